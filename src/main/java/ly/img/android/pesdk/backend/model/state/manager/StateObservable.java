package ly.img.android.pesdk.backend.model.state.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A state model of the editor. It raises its events through the {@link StateHandler} it is bound to;
 * each event {@code X} of the model {@code M} is raised as {@code M_X}.
 *
 * @param <E> the event enum of the model.
 */
public abstract class StateObservable<E extends Enum<E>> {

  @Nullable
  private StateHandler stateHandler;

  public StateObservable() {
  }

  public StateObservable(@NonNull Class<E> eventClass) {
  }

  /**
   * Binds the model to its handler, then calls {@link #onBind(StateHandler)}. The handler binds the
   * models it creates; {@code LayerListSettings} binds the layer settings a caller made.
   */
  public final void bindStateHandler(@NonNull StateHandler stateHandler) {
    this.stateHandler = stateHandler;
    onBind(stateHandler);
  }

  /**
   * Called once the model is bound to its handler.
   */
  protected void onBind(@NonNull StateHandler stateHandler) {
  }

  /**
   * @return the handler the model is bound to, or null while it is not bound.
   */
  public StateHandler getSettingsHandler() {
    return stateHandler;
  }

  /**
   * @return the model of the given class from the same handler.
   */
  public <T extends StateObservable> T getStateModel(@NonNull Class<T> stateClass) {
    return stateHandler.getStateModel(stateClass);
  }

  /**
   * Raises the event on the handler. Does nothing while the model is not bound.
   */
  protected void notifyPropertyChanged(@NonNull E event) {
    notifyPropertyChanged(event.name());
  }

  /**
   * Raises the event with the given name of this model, also one its enum lacks.
   */
  protected void notifyPropertyChanged(@NonNull String eventName) {
    if (stateHandler != null) {
      stateHandler.notifyPropertyChanged(getClass().getSimpleName() + "_" + eventName);
    }
  }
}
