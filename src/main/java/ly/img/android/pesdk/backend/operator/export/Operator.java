package ly.img.android.pesdk.backend.operator.export;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ly.img.android.pesdk.backend.model.chunk.Request;
import ly.img.android.pesdk.backend.model.chunk.RequestI;
import ly.img.android.pesdk.backend.model.chunk.RequestResultI;
import ly.img.android.pesdk.backend.model.chunk.SourceRequestAnswerI;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;
import ly.img.android.pesdk.backend.operator.Priority;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Operator is the Collection class where {@link Operation} are stored.
 */
@SuppressWarnings("Recycle")
public class Operator extends ArrayList<Operation> {
  /**
   * The priority table that is set when the Operator is created.
   */
  private static final Class<? extends Enum> DEFAULT_PRIORITY_TABLE = Priority.class;


  private final boolean isPreviewOperator;
  /**
   * The identity hash gives each Operator its own task id, and every BackgroundRunner of this
   * instance passes that same id to ReplaceThreadRunnable.
   */
  private final String taskId = "Operator" + System.identityHashCode(this);
  private Class<? extends Enum> priorityTableClass;
  /**
   * Provides the frozen state models used by the operations.
   */
  private StateHandler stateHandler;

  /**
   * Creates a new Operator.
   *
   * @param stateHandler       The state handler that provides the state models to the
   *                           {@link Operation}s.
   * @param isPreviewRendering true if this Operator renders the preview.
   * @see StateHandler,Operation
   */
  public Operator(StateHandler stateHandler, boolean isPreviewRendering) {
    this.stateHandler = stateHandler;
    this.isPreviewOperator = isPreviewRendering;

    // The list is still empty here, so the remap binds no operation and only the table class is
    // stored.
    setPriorityTableClass(DEFAULT_PRIORITY_TABLE);
  }

  private void remapPriorityTable() {
    for (Operation operation : new ArrayList<>(this)) {
      bindOperation(operation);
    }
  }

  /**
   * This will instantiate the {@link Operation} and add it to the Operator.
   *
   * @param operationClass A Class that is a sub of {@link Operation}
   * @return true if the operation was instantiated and added.
   */
  @Deprecated
  protected boolean add(@NonNull Class<? extends Operation> operationClass) {
    // The class needs an accessible no-arg constructor. A failed reflective instantiation prints a
    // stack trace and makes this return false instead of throwing.
    Operation operation = null;
    try {
      operation = operationClass.newInstance();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return operation != null && add(operation);
  }

  /**
   * This will instantiate the {@link Operation} and add it to the Operator.
   * e.g: {@code add("MyCool.ChemOp")}
   *
   * @param fullQualifiedClassName A fully qualified class name. e.g:
   *                               {@code "MyCool.ChemOp"}
   * @return true if the operation was instantiated and added.
   * @throws RuntimeException if the class is not a sub of {@link Operation}.
   */
  @Deprecated
  protected boolean add(@NonNull String fullQualifiedClassName) {
    Operation operation = null;
    Object obj = null;

    try {
      // The class is loaded through the class loader of Operation, and passing true runs its
      // static initializers.
      Class<?> clazz =
          Class.forName(fullQualifiedClassName, true, Operation.class.getClassLoader());

      obj = clazz.newInstance();

      // A class that loads but is not an Operation throws instead of returning false.
      if (!(obj instanceof Operation)) {
        throw new RuntimeException(
            "Operation: \""
                + fullQualifiedClassName
                + "\" do not extend ly.img.android.pesdk.backend.operator.export"
        );
      }
      operation = (Operation) obj;

    } catch (ClassNotFoundException e) {
      // A missing class only logs at info level and returns false, so an absent optional operation
      // is not treated as an error.
      Log.i("PESDK", "Info: \"" + fullQualifiedClassName + "\" not Found");
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    }
    return operation != null && add(operation);
  }

  /**
   * Add a new Operation into this list.
   * If the Operation is already in the list, it is removed, and added again to the end of this
   * list.
   *
   * @param operation An Operation that will be added at the end of the list
   * @return true after adding
   */
  @Deprecated
  @Override
  public boolean add(@NonNull Operation operation) {
    // Removing first means an equal operation is held at most once, and adding it again moves it
    // to the end. This always returns true.
    super.remove(operation);

    return super.add(operation);
  }

  @Override
  @Deprecated
  public boolean addAll(Collection<? extends Operation> collection) {
    return super.addAll(collection);
  }


  /**
   * Instantiates each given class and adds it to this Operator.
   *
   * @param operationClasses Classes that are a subtype of {@link Operation}
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void bindOperation(@NonNull @Size(min = 1) Class<? extends Operation>... operationClasses) {
    for (Class<? extends Operation> operationClass : operationClasses) {
      add(operationClass);
    }
  }

  /**
   * Instantiates each class with the given name and adds it to this Operator.
   *
   * @param classNames Fully qualified names of classes that are a subtype of {@link Operation}
   */
  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public void bindOperation(@NonNull @Size(min = 1) String... classNames) {
    for (String className : classNames) {
      add(className);
    }
  }

  /**
   * Adds each given operation to this Operator.
   *
   * @param operations The operations to add.
   */
  public void bindOperation(@NonNull @Size(min = 1) Operation... operations) {
    for (Operation operation : operations) {
      add(operation);
    }
  }

  /**
   * @return Returns the first operation of this.
   */
  public Operation first() {
    // Throws IndexOutOfBoundsException when the Operator is empty.
    return get(0);
  }


  /**
   * Freezes the states of the state handler.
   */
  void freezeSettings() {
    stateHandler.freezeStates();
  }

  /**
   * With this you can get a state from the {@link StateHandler}.
   *
   * @param tClass The Class Type which want to get conform with <b>State</b>.
   * @param <StateClass>      The Class which inherits form {@link StateObservable}
   * @return Returns the frozen Settings instance for the class type.
   */
  <StateClass extends StateObservable> StateClass getState(Class<StateClass> tClass) {
    return stateHandler.getFrozenStateModel(tClass);
  }

  public StateHandler getStateHandler() {
    return stateHandler;
  }

  /**
   * @return It returns the last Operation of this list.
   */
  public Operation last() {
    // Throws IndexOutOfBoundsException when the Operator is empty.
    return get(size() - 1);
  }

  /**
   * Returns the Operation positioned directly before the given operation.
   *
   * @param operation The operation whose predecessor will be selected.
   * @return The predecessor, or null if there is none.
   */
  public Operation lower(Operation operation) {
    // indexOf returns -1 for an unknown operation, giving -2 here. The first operation gives -1.
    // Both return null.
    int lowerIndex = indexOf(operation) - 1;
    if (lowerIndex >= 0) {
      return get(lowerIndex);
    }
    return null;
  }

  public void release() {
  }

  /**
   * Remove the operation from this Operator.
   *
   * @param operation The operation to remove.
   */
  @Override
  @Deprecated
  public boolean remove(Object operation) {
    return super.remove(operation);
  }

  /**
   * Removes all operations contained in the given collection.
   * Objects that are not inserted are simply ignored.
   *
   * @param removeOperationList The operations to remove.
   */
  @Override
  @Deprecated
  public boolean removeAll(Collection<?> removeOperationList) {
    return super.removeAll(removeOperationList);
  }

  /**
   * This will render the Operator Result.
   *
   * @param callback This callback is called on the worker thread.
   */
  public void renderResult(final Operator.Callback callback) {

    BackgroundRunner runner = new BackgroundRunner(callback);
    // The callback runs on the worker thread, not on the caller's thread.
    ThreadUtils.getWorker().addTask(runner);
  }

  @WorkerThread
  SourceRequestAnswerI renderResultOnWorker(boolean needFastResult) {
    // The preview flag is fixed at construction, and needFastResult only marks the request as
    // imprecise.
    RequestI request = new Request(isPreviewOperator);
    request.setImpreciseRequest(needFastResult);
    // The render starts at the last operation, so an empty Operator throws here.
    RequestResultI resultRequest = last().runAndDelegate(this, request.getResultRegion());

    // A null result from the chain reaches the callback as a null answer.
    return resultRequest != null ? resultRequest.getRequestAnswer() : null;
  }

  /**
   * With this you can set the enumeration class that holds the priorities of each operation, which
   * can be added to the operator. The operations already added are bound again, in their order.
   *
   * @param clazz The new enumeration class that holds the priorities
   */
  public void setPriorityTableClass(@NonNull Class<? extends Enum> clazz) {
    priorityTableClass = clazz;
    remapPriorityTable();
  }

  /**
   * Enable State-changes after this instance was freezes.
   *
   * @see #freezeSettings()
   */
  void unfreezeSettings() {
    stateHandler.unfreezeStates();
  }

  /**
   * This interface could be used to get the result from a separate thread.
   */
  public interface Callback {
    void onOperatorResult(Operator operator, SourceRequestAnswerI requestResult);
  }

  private class BackgroundRunner extends ThreadUtils.ReplaceThreadRunnable {
    private Callback callback;

    BackgroundRunner(Callback callback) {
      super(taskId);
      this.callback = callback;
    }

    @Override
    public final void run() {
      // Renders started through renderResult always ask for the precise result, never the fast
      // one.
      callback.onOperatorResult(Operator.this, renderResultOnWorker(false));
    }
  }
}
