package ly.img.android.pesdk.backend.model.state.manager;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Holds the state models of one editor and dispatches their events.
 * <p>
 * Every model is created once, on first request. An event {@code X} of the model {@code M} has the
 * id {@code M_X}. A subscriber gets the events through its accessor, the class
 * {@code $<SubscriberSimpleName>_EventAccessor} in the subscriber's package: the handler calls the
 * accessor's {@code $callEvent_M_X} on the raising thread and its {@code $callEvent_M_X_MainThread}
 * on the main thread, once for each live subscriber.
 */
public class StateHandler {

  /**
   * Slots for event ids; far more than all models together raise.
   */
  private static final int MAX_EVENT_IDS = 1024;

  /**
   * Accessor class of each subscriber class, or none.
   */
  private static final HashMap<Class<?>, Class<?>> accessorClasses = new HashMap<>();
  /**
   * Handler method of each accessor class for each event id and thread suffix, or none.
   */
  private static final HashMap<Class<?>, HashMap<String, Method>> eventMethods = new HashMap<>();

  private final HashMap<Class<?>, StateObservable> models = new HashMap<>();
  private final HashMap<Class<?>, WeakCallSet<Object>> accessors = new HashMap<>();
  private final HashMap<String, Integer> eventIds = new HashMap<>();
  /**
   * Flags of the events raised at least once, by id; shared with every accessor.
   */
  private final boolean[] initStates = new boolean[MAX_EVENT_IDS];

  /**
   * Finds the handler of the editor whose views use this context.
   *
   * @param context a context of the editor's views.
   * @return the handler, or null if the context does not belong to an editor.
   */
  @Nullable
  public static StateHandler findInViewContext(Context context) {
    while (context != null) {
      if (context instanceof StateHandlerContext) {
        return ((StateHandlerContext) context).getStateHandler();
      }
      context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
    }
    return null;
  }

  /**
   * Returns the model of the class, created and bound on the first request.
   *
   * @return the model, or null if the class can't be built by its no-arg constructor.
   */
  public synchronized <T extends StateObservable> T getStateModel(@NonNull Class<T> stateClass) {
    StateObservable model = models.get(stateClass);
    if (model == null) {
      try {
        model = stateClass.getConstructor().newInstance();
      } catch (NoSuchMethodException | InstantiationException | IllegalAccessException e) {
        return null;
      } catch (InvocationTargetException e) {
        throw new IllegalStateException(e.getCause());
      }
      // Stored before binding, because binding may ask for this model again.
      models.put(stateClass, model);
      model.bindStateHandler(this);
      registerSettingsEventListener(model);
    }
    return stateClass.cast(model);
  }

  /**
   * Same as {@link #getStateModel(Class)}, for settings.
   */
  public <T extends StateObservable> T getSettingsModel(@NonNull Class<T> settingsClass) {
    return getStateModel(settingsClass);
  }

  /**
   * Returns the frozen Settings instance. The models are not copied: the frozen instance is the live
   * one, so the states must not change while frozen.
   */
  public <T extends StateObservable> T getFrozenStateModel(@NonNull Class<T> stateClass) {
    return getStateModel(stateClass);
  }

  /**
   * Marks the start of work that reads the frozen states; see {@link #getFrozenStateModel(Class)}.
   */
  public void freezeStates() {
  }

  /**
   * Marks the end of work that reads the frozen states.
   */
  public void unfreezeStates() {
  }

  /**
   * @return the slot of the event id in the flags of raised events; a new id gets the next slot.
   */
  public synchronized int findId(@NonNull String id) {
    Integer index = eventIds.get(id);
    if (index == null) {
      index = eventIds.size();
      eventIds.put(id, index);
    }
    return index;
  }

  /**
   * Lets the object receive events through its accessor, and replays to it the events already
   * raised. An object without an accessor receives no events.
   */
  public void registerSettingsEventListener(@NonNull Object listener) {
    WeakCallSet<Object> accessor = getAccessor(listener.getClass());
    if (accessor != null) {
      accessor.add(listener);
    }
  }

  public void unregisterSettingsEventListener(@NonNull Object listener) {
    WeakCallSet<Object> accessor = getAccessor(listener.getClass());
    if (accessor != null) {
      accessor.remove(listener);
    }
  }

  /**
   * Raises the event: flags it and calls each subscriber's handlers of it.
   *
   * @param id the event id, {@code <ModelSimpleName>_<EVENT>}.
   */
  public void notifyPropertyChanged(@NonNull String id) {
    ArrayList<WeakCallSet<Object>> sets;
    synchronized (this) {
      initStates[findId(id)] = true;
      sets = new ArrayList<>(accessors.values());
    }
    // The raising thread's handlers of every set run before any main thread handler.
    for (WeakCallSet<Object> set : sets) {
      dispatch(set, eventMethod(set.getClass(), "$callEvent_" + id), false);
    }
    for (WeakCallSet<Object> set : sets) {
      dispatch(set, eventMethod(set.getClass(), "$callEvent_" + id + "_MainThread"), true);
    }
  }

  @Nullable
  private synchronized WeakCallSet<Object> getAccessor(Class<?> listenerClass) {
    Class<?> accessorClass = accessorClass(listenerClass);
    if (accessorClass == null) {
      return null;
    }
    WeakCallSet<Object> accessor = accessors.get(accessorClass);
    if (accessor == null) {
      try {
        //noinspection unchecked
        accessor = (WeakCallSet<Object>) accessorClass.getConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException(e);
      }
      ((EventSetInterface) accessor).setHandler(this, initStates);
      accessors.put(accessorClass, accessor);
    }
    return accessor;
  }

  @Nullable
  private static Class<?> accessorClass(Class<?> listenerClass) {
    synchronized (accessorClasses) {
      if (!accessorClasses.containsKey(listenerClass)) {
        Class<?> accessorClass;
        try {
          accessorClass = Class.forName(listenerClass.getPackage().getName() + ".$" + listenerClass.getSimpleName() + "_EventAccessor", true, listenerClass.getClassLoader());
        } catch (ClassNotFoundException e) {
          accessorClass = null;
        }
        accessorClasses.put(listenerClass, accessorClass);
      }
      return accessorClasses.get(listenerClass);
    }
  }

  @Nullable
  private static Method eventMethod(Class<?> accessorClass, String name) {
    synchronized (eventMethods) {
      HashMap<String, Method> methods = eventMethods.get(accessorClass);
      if (methods == null) {
        methods = new HashMap<>();
        eventMethods.put(accessorClass, methods);
      }
      if (!methods.containsKey(name)) {
        Method method = null;
        for (Method candidate : accessorClass.getMethods()) {
          if (candidate.getName().equals(name) && !candidate.isBridge()) {
            method = candidate;
          }
        }
        methods.put(name, method);
      }
      return methods.get(name);
    }
  }

  private static void dispatch(final WeakCallSet<Object> set, @Nullable final Method method, boolean onMainThread) {
    if (method == null) {
      return;
    }
    for (final Object subscriber : set) {
      if (onMainThread) {
        ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
          @Override
          public void run() {
            invoke(set, method, subscriber);
          }
        });
      } else {
        invoke(set, method, subscriber);
      }
    }
  }

  private static void invoke(Object accessor, Method method, Object subscriber) {
    try {
      method.invoke(accessor, subscriber);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof RuntimeException) {
        throw (RuntimeException) cause;
      }
      throw new IllegalStateException(cause);
    }
  }

  /**
   * A context that belongs to an editor and hands out its handler.
   */
  public interface StateHandlerContext {
    @NonNull
    StateHandler getStateHandler();
  }
}
