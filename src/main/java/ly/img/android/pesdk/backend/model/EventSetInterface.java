package ly.img.android.pesdk.backend.model;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * An event set binds the subscribers of one class to the state models of one handler.
 */
public interface EventSetInterface {

    /**
     * @param handler    the handler whose models and events the set serves.
     * @param initStates the handler's flags of events already raised, shared by reference.
     */
    void setHandler(StateHandler handler, boolean[] initStates);
}
