/*
 * Connects a FrameOptionToolPanel to frame, menu and history events. Frame config changes and
 * frame reverts call refresh. History events pass the accessor's HistoryState to onHistoryChanged,
 * and all but history creation also update the seek bar. Menu reverts and tool-stack changes arm a
 * shared TimeOutObject whose callback changes the quick option visibility. add registers the panel
 * and then replays the flagged history, frame and tool-stack events.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_FrameSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.pesdk.ui.frame.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

// @formatter:off
@Deprecated
public class $FrameOptionToolPanel_EventAccessor extends $EventSet implements $EventCall_HistoryState_STATE_REVERTED_MainThread<FrameOptionToolPanel>,$EventCall_HistoryState_REDO_MainThread<FrameOptionToolPanel>,$EventCall_HistoryState_HISTORY_CREATED_MainThread<FrameOptionToolPanel>,$EventCall_UiStateMenu_STATE_REVERTED_MainThread<FrameOptionToolPanel>,$EventCall_HistoryState_UNDO_MainThread<FrameOptionToolPanel>,$EventCall_UiStateMenu_TOOL_STACK_CHANGED_MainThread<FrameOptionToolPanel>,$EventCall_FrameSettings_FRAME_CONFIG<FrameOptionToolPanel>,$EventCall_FrameSettings_STATE_REVERTED<FrameOptionToolPanel> {
	/**
	 * The UiStateMenu is read when the timeout fires, not when it is armed. The menu-revert
	 * handler, the tool-stack handler and the replay in add all arm this same object.
	 */
	private TimeOutObject<FrameOptionToolPanel> changeQuickOptionVisibility = new TimeOutObject<FrameOptionToolPanel>().setCallback(new TimeOutObject.Callback<FrameOptionToolPanel>() {
		@Override
		public void onTimeOut(FrameOptionToolPanel o) {
			o.changeQuickOptionVisibility(getUiStateMenu());
		}
	});

	/**
	 * A new frame config and a frame-settings revert both end in a full refresh of the panel.
	 */
	@Override
	public void $callEvent_FrameSettings_FRAME_CONFIG(FrameOptionToolPanel subscriber) {
		subscriber.refresh();
	}

	@Override
	public void $callEvent_FrameSettings_STATE_REVERTED(FrameOptionToolPanel subscriber) {
		subscriber.refresh();
	}

	/**
	 * History creation only updates the history state. Redo, revert and undo also call
	 * updateSeekBarView after onHistoryChanged.
	 */
	@Override
	public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(
			FrameOptionToolPanel subscriber) {
		subscriber.onHistoryChanged(getHistoryState());
	}

	@Override
	public void $callEvent_HistoryState_REDO_MainThread(
			FrameOptionToolPanel subscriber) {
		subscriber.onHistoryChanged(getHistoryState());
		subscriber.updateSeekBarView();
	}

	@Override
	public void $callEvent_HistoryState_STATE_REVERTED_MainThread(
			FrameOptionToolPanel subscriber) {
		subscriber.onHistoryChanged(getHistoryState());
		subscriber.updateSeekBarView();
	}

	@Override
	public void $callEvent_HistoryState_UNDO_MainThread(
			FrameOptionToolPanel subscriber) {
		subscriber.onHistoryChanged(getHistoryState());
		subscriber.updateSeekBarView();
	}

	/**
	 * A menu revert and a tool-stack change take the same delayed path, so the visibility update
	 * happens only after the timeout of 30 fires.
	 */
	@Override
	public void $callEvent_UiStateMenu_STATE_REVERTED_MainThread(
			FrameOptionToolPanel subscriber) {
		this.changeQuickOptionVisibility.setTimeOut(30, subscriber);
	}

	@Override
	public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MainThread(
			FrameOptionToolPanel subscriber) {
		this.changeQuickOptionVisibility.setTimeOut(30, subscriber);
	}

	/**
	 * super.add runs first so the panel is registered before any catch-up. The three checks below
	 * differ in how the panel is reached: history through a posted runnable, frame config
	 * directly, and the tool stack through a posted runnable that in turn arms the timeout.
	 */
	@Override
	public synchronized void add(final Object object) {
		final FrameOptionToolPanel o = (FrameOptionToolPanel) object;
		super.add(o);

		// One notification covers any of the three flagged history events; STATE_REVERTED is not
		// checked.
		if (initStates[findId("HistoryState_UNDO")] || initStates[findId("HistoryState_REDO")] || initStates[findId("HistoryState_HISTORY_CREATED")]) {
			ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
				@Override
				public void run() {
					o.onHistoryChanged(getHistoryState());
				}
			});
		}
		// The frame config replay calls refresh directly on the thread that called add, without
		// runOnMainThread.
		if (initStates[findId("FrameSettings_FRAME_CONFIG")]) {
			o.refresh();
		}
		// Only UiStateMenu_TOOL_STACK_CHANGED is checked. Because the timeout is armed from inside
		// a main-thread runnable, the visibility change comes after both the post and the delay.
		if (initStates[findId("UiStateMenu_TOOL_STACK_CHANGED")]) {
			ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
				@Override
				public void run() {
					changeQuickOptionVisibility.setTimeOut(30, o);
				}
			});
		}
	}
}
// @formatter:on
