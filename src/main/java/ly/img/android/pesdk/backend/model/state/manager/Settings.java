package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;

import ly.img.android.pesdk.backend.model.constant.RevertStrategy;

/**
 * A state model that can be saved to a parcel and whose {@link RevertibleField}s can be saved and
 * reverted. A revert raises {@code STATE_REVERTED} of the model.
 *
 * @param <E> the event enum of the model.
 */
public abstract class Settings<E extends Enum<E>> extends StateObservable<E> implements Parcelable {

  /**
   * Marks a field that {@link #createSaveState()} saves and a revert restores.
   */
  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.FIELD)
  public @interface RevertibleField {
    RevertStrategy strategy() default RevertStrategy.PRIMITIVE;
  }

  /**
   * The values of the revertible fields of one settings instance at one moment.
   */
  public static class SaveState {
    private final HashMap<Field, Object> values = new HashMap<>();
  }

  /**
   * The state that {@link #revertState()} goes back to.
   */
  @Nullable
  private SaveState revertPoint;

  public Settings(@NonNull Class<E> eventClass) {
    super(eventClass);
  }

  protected Settings(Parcel in) {
    super();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * @return true if the settings differ from their defaults.
   */
  public abstract boolean hasNonDefaults();

  /**
   * @return true if the settings have changes to apply; that is, if they differ from their defaults.
   */
  public boolean hasChanges() {
    return hasNonDefaults();
  }

  /**
   * Saves the revertible fields; the saved state is also the one {@link #revertState()} goes back to.
   */
  @NonNull
  public SaveState createSaveState() {
    SaveState state = new SaveState();
    for (Field field : revertibleFields(getClass())) {
      try {
        Object value = field.get(this);
        state.values.put(field, field.getAnnotation(RevertibleField.class).strategy() == RevertStrategy.CLONE_REVERT ? copy(value) : value);
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    revertPoint = state;
    return state;
  }

  /**
   * Restores the revertible fields from the state and raises STATE_REVERTED.
   */
  public void revertState(@NonNull SaveState state) {
    for (Field field : revertibleFields(getClass())) {
      if (!state.values.containsKey(field)) {
        continue;
      }
      Object value = state.values.get(field);
      try {
        field.set(this, field.getAnnotation(RevertibleField.class).strategy() == RevertStrategy.CLONE_REVERT ? copy(value) : value);
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    notifyPropertyChanged("STATE_REVERTED");
  }

  /**
   * Goes back to the state last saved by {@link #createSaveState()}, if there is one.
   */
  protected void revertState() {
    if (revertPoint != null) {
      revertState(revertPoint);
    }
  }

  /**
   * The non-final revertible fields of the class and its super classes.
   */
  private static ArrayList<Field> revertibleFields(Class<?> type) {
    ArrayList<Field> fields = new ArrayList<>();
    for (; type != null; type = type.getSuperclass()) {
      for (Field field : type.getDeclaredFields()) {
        if (field.isAnnotationPresent(RevertibleField.class) && !Modifier.isFinal(field.getModifiers())) {
          field.setAccessible(true);
          fields.add(field);
        }
      }
    }
    return fields;
  }

  /**
   * A parcel copy of a parcelable value; other values are kept as they are.
   */
  private static Object copy(Object value) {
    if (!(value instanceof Parcelable)) {
      return value;
    }
    Parcel parcel = Parcel.obtain();
    try {
      parcel.writeParcelable((Parcelable) value, 0);
      parcel.setDataPosition(0);
      return parcel.readParcelable(value.getClass().getClassLoader());
    } finally {
      parcel.recycle();
    }
  }
}
