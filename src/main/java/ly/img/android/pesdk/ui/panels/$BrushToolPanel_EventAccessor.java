/*
 * Connects a BrushToolPanel to brush, editor and history events. Color changes and brush reverts
 * rebuild the color item, and history events pass the accessor's HistoryState to
 * onHistoryButtonStateChanged. Touch ends and editor reverts do not save at once: they arm a
 * shared TimeOutObject whose callback calls saveHistoryOnTouchEnd. add registers the panel and
 * then replays the flagged events, mostly through the main thread.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_BrushSettings_COLOR_MainThread;
import ly.img.android.events.$EventCall_BrushSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_LAYER_TOUCH_END;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.pesdk.ui.brush.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

// @formatter:off
@Deprecated
public class $BrushToolPanel_EventAccessor extends $EventSet implements $EventCall_HistoryState_STATE_REVERTED_MainThread<BrushToolPanel>,$EventCall_HistoryState_REDO_MainThread<BrushToolPanel>,$EventCall_BrushSettings_STATE_REVERTED_MainThread<BrushToolPanel>,$EventCall_BrushSettings_COLOR_MainThread<BrushToolPanel>,$EventCall_EditorShowState_LAYER_TOUCH_END<BrushToolPanel>,$EventCall_HistoryState_HISTORY_CREATED_MainThread<BrushToolPanel>,$EventCall_EditorShowState_STATE_REVERTED<BrushToolPanel>,$EventCall_HistoryState_UNDO_MainThread<BrushToolPanel> {
	/**
	 * The callback receives the panel that was handed to setTimeOut. The touch-end handler, the
	 * editor-revert handler and the replay in add all arm this same object.
	 */
	private TimeOutObject<BrushToolPanel> saveHistoryOnTouchEnd = new TimeOutObject<BrushToolPanel>().setCallback(new TimeOutObject.Callback<BrushToolPanel>() {
		@Override
		public void onTimeOut(BrushToolPanel o) {
			o.saveHistoryOnTouchEnd();
		}
	});

	/**
	 * A newly picked color and a brush-settings revert both go through updateColorItem, so a
	 * reverted color is shown the same way as a fresh pick.
	 */
	@Override
	public void $callEvent_BrushSettings_COLOR_MainThread(BrushToolPanel subscriber) {
		subscriber.updateColorItem();
	}

	@Override
	public void $callEvent_BrushSettings_STATE_REVERTED_MainThread(
			BrushToolPanel subscriber) {
		subscriber.updateColorItem();
	}

	/**
	 * The history save waits until the timeout set here with 30 fires onTimeOut, which then calls
	 * saveHistoryOnTouchEnd on this subscriber.
	 */
	@Override
	public void $callEvent_EditorShowState_LAYER_TOUCH_END(
			BrushToolPanel subscriber) {
		this.saveHistoryOnTouchEnd.setTimeOut(30, subscriber);
	}

	/**
	 * An editor state revert takes the same delayed save path as a touch end.
	 */
	@Override
	public void $callEvent_EditorShowState_STATE_REVERTED(BrushToolPanel subscriber) {
		this.saveHistoryOnTouchEnd.setTimeOut(30, subscriber);
	}

	/**
	 * All four history events report the current HistoryState so the panel can update its history
	 * buttons.
	 */
	@Override
	public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(
			BrushToolPanel subscriber) {
		subscriber.onHistoryButtonStateChanged(getHistoryState());
	}

	@Override
	public void $callEvent_HistoryState_REDO_MainThread(BrushToolPanel subscriber) {
		subscriber.onHistoryButtonStateChanged(getHistoryState());
	}

	@Override
	public void $callEvent_HistoryState_STATE_REVERTED_MainThread(
			BrushToolPanel subscriber) {
		subscriber.onHistoryButtonStateChanged(getHistoryState());
	}

	@Override
	public void $callEvent_HistoryState_UNDO_MainThread(BrushToolPanel subscriber) {
		subscriber.onHistoryButtonStateChanged(getHistoryState());
	}

	/**
	 * super.add registers the panel before the catch-up checks. Two of the three checks post work
	 * to the main thread instead of calling the panel directly.
	 */
	@Override
	public synchronized void add(final Object object) {
		final BrushToolPanel o = (BrushToolPanel) object;
		super.add(o);

		if (initStates[findId("HistoryState_UNDO")] || initStates[findId("HistoryState_REDO")] || initStates[findId("HistoryState_HISTORY_CREATED")]) {
			ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
				@Override
				public void run() {
					o.onHistoryButtonStateChanged(getHistoryState());
				}
			});
		}
		// The touch-end replay arms the timeout straight away on the calling thread. Unlike the
		// other two catch-ups, it is not wrapped in runOnMainThread.
		if (initStates[findId("EditorShowState_LAYER_TOUCH_END")]) {
			this.saveHistoryOnTouchEnd.setTimeOut(30, o);
		}
		// Only BrushSettings_COLOR is checked, so a brush-settings revert flagged before add does
		// not refresh the color item here.
		if (initStates[findId("BrushSettings_COLOR")]) {
			ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
				@Override
				public void run() {
					o.updateColorItem();
				}
			});
		}
	}
}
// @formatter:on
