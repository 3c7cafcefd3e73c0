/*
 * Records UiStateMenu events as plain strings. Each method appends one event name to the
 * subscriber's events list, so the list keeps the events in the order the methods are called,
 * repeats included. EditorActivityTest registers a MenuEvents with the state handler and compares
 * that list with the sequence it expects.
 */
package com.altedor.picsa;

import ly.img.android.events.$EventSet;

/**
 * The accessor of {@link MenuEvents}, in the form of the generated ones.
 */
public class $MenuEvents_EventAccessor extends $EventSet {

    /**
     * Only the name is stored, so the same event raised twice adds two equal entries.
     */
    public void $callEvent_UiStateMenu_ACCEPT_AND_LEAVE(MenuEvents subscriber) {
        subscriber.events.add("ACCEPT_AND_LEAVE");
    }

    public void $callEvent_UiStateMenu_CANCEL_AND_LEAVE(MenuEvents subscriber) {
        subscriber.events.add("CANCEL_AND_LEAVE");
    }

    public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED(MenuEvents subscriber) {
        subscriber.events.add("TOOL_STACK_CHANGED");
    }

    public void $callEvent_UiStateMenu_ENTER_GROUND(MenuEvents subscriber) {
        subscriber.events.add("ENTER_GROUND");
    }

    public void $callEvent_UiStateMenu_ENTER_TOOL(MenuEvents subscriber) {
        subscriber.events.add("ENTER_TOOL");
    }

    public void $callEvent_UiStateMenu_LEAVE_TOOL(MenuEvents subscriber) {
        subscriber.events.add("LEAVE_TOOL");
    }

    public void $callEvent_UiStateMenu_LEAVE_AND_REVERT_TOOL(MenuEvents subscriber) {
        subscriber.events.add("LEAVE_AND_REVERT_TOOL");
    }

    public void $callEvent_UiStateMenu_REFRESH_PANEL(MenuEvents subscriber) {
        subscriber.events.add("REFRESH_PANEL");
    }
}
