/*
 * Connects a MenuToolPanel to history and menu events. History creation, redo, revert and undo
 * each pass the accessor's HistoryState to onHistoryChanged. Menu reverts and tool-stack changes
 * arm a shared TimeOutObject whose callback changes the quick option visibility from the current
 * UiStateMenu. add registers the panel and then replays the flagged tool-stack and history events
 * through the main thread.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.pesdk.ui.all.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

// @formatter:off
@Deprecated
public class $MenuToolPanel_EventAccessor extends $EventSet implements $EventCall_HistoryState_STATE_REVERTED_MainThread<MenuToolPanel>,$EventCall_HistoryState_REDO_MainThread<MenuToolPanel>,$EventCall_UiStateMenu_STATE_REVERTED_MainThread<MenuToolPanel>,$EventCall_HistoryState_HISTORY_CREATED_MainThread<MenuToolPanel>,$EventCall_HistoryState_UNDO_MainThread<MenuToolPanel>,$EventCall_UiStateMenu_TOOL_STACK_CHANGED_MainThread<MenuToolPanel> {
	/**
	 * The callback reads getUiStateMenu only when the timeout fires. Both menu handlers and the
	 * replay in add arm this same object.
	 */
	private TimeOutObject<MenuToolPanel> changeQuickOptionVisibility = new TimeOutObject<MenuToolPanel>().setCallback(new TimeOutObject.Callback<MenuToolPanel>() {
		@Override
		public void onTimeOut(MenuToolPanel o) {
			o.changeQuickOptionVisibility(getUiStateMenu());
		}
	});

	/**
	 * All four history events make the same call, so the panel sees the same HistoryState
	 * whichever event changed it.
	 */
	@Override
	public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(
			MenuToolPanel subscriber) {
		subscriber.onHistoryChanged(getHistoryState());
	}

	@Override
	public void $callEvent_HistoryState_REDO_MainThread(MenuToolPanel subscriber) {
		subscriber.onHistoryChanged(getHistoryState());
	}

	@Override
	public void $callEvent_HistoryState_STATE_REVERTED_MainThread(
			MenuToolPanel subscriber) {
		subscriber.onHistoryChanged(getHistoryState());
	}

	@Override
	public void $callEvent_HistoryState_UNDO_MainThread(MenuToolPanel subscriber) {
		subscriber.onHistoryChanged(getHistoryState());
	}

	/**
	 * A menu revert and a tool-stack change both take the delayed visibility path with a timeout
	 * of 30.
	 */
	@Override
	public void $callEvent_UiStateMenu_STATE_REVERTED_MainThread(
			MenuToolPanel subscriber) {
		this.changeQuickOptionVisibility.setTimeOut(30, subscriber);
	}

	@Override
	public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MainThread(
			MenuToolPanel subscriber) {
		this.changeQuickOptionVisibility.setTimeOut(30, subscriber);
	}

	/**
	 * super.add registers the panel first. The tool-stack runnable is posted before the history
	 * runnable, but the visibility change still waits for the timeout after its runnable runs.
	 */
	@Override
	public synchronized void add(final Object object) {
		final MenuToolPanel o = (MenuToolPanel) object;
		super.add(o);

		// The timeout is armed from inside a main-thread runnable, not directly on the thread that
		// called add.
		if (initStates[findId("UiStateMenu_TOOL_STACK_CHANGED")]) {
			ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
				@Override
				public void run() {
					changeQuickOptionVisibility.setTimeOut(30, o);
				}
			});
		}
		// Any one of the three history flags triggers a single onHistoryChanged; STATE_REVERTED is
		// not checked.
		if (initStates[findId("HistoryState_UNDO")] || initStates[findId("HistoryState_REDO")] || initStates[findId("HistoryState_HISTORY_CREATED")]) {
			ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
				@Override
				public void run() {
					o.onHistoryChanged(getHistoryState());
				}
			});
		}
	}
}
// @formatter:on
