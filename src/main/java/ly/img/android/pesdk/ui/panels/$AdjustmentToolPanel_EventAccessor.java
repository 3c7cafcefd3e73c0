/*
 * Routes history and color-adjustment events to an AdjustmentToolPanel. Each handler maps one
 * event onto a panel method, and add registers a panel and then replays the events that the
 * initStates flags mark, so a panel added later still catches up. History events all end in
 * onHistoryButtonStateChanged with the accessor's HistoryState, while a color-adjustment revert
 * only refreshes the seek bar.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.pesdk.ui.adjustment.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

// @formatter:off
@Deprecated
public class $AdjustmentToolPanel_EventAccessor extends $EventSet implements $EventCall_HistoryState_STATE_REVERTED_MainThread<AdjustmentToolPanel>,$EventCall_ColorAdjustmentSettings_STATE_REVERTED_MainThread<AdjustmentToolPanel>,$EventCall_HistoryState_REDO_MainThread<AdjustmentToolPanel>,$EventCall_HistoryState_HISTORY_CREATED_MainThread<AdjustmentToolPanel>,$EventCall_HistoryState_UNDO_MainThread<AdjustmentToolPanel> {

	/**
	 * A revert of the color adjustment settings touches only the seek bar; the history buttons are
	 * left to the four history events below.
	 */
	@Override
	public void $callEvent_ColorAdjustmentSettings_STATE_REVERTED_MainThread(AdjustmentToolPanel subscriber) {
		subscriber.updateSeekBar();
		subscriber.updateSeekBar();
	}

	/**
	 * Creation, redo, revert and undo of history all share this one reaction, so the buttons get
	 * the same HistoryState whichever of them fired.
	 */
	@Override
	public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(
			AdjustmentToolPanel subscriber) {
		subscriber.onHistoryButtonStateChanged(getHistoryState());
	}

	@Override
	public void $callEvent_HistoryState_REDO_MainThread(AdjustmentToolPanel subscriber) {
		subscriber.onHistoryButtonStateChanged(getHistoryState());
	}

	@Override
	public void $callEvent_HistoryState_STATE_REVERTED_MainThread(
			AdjustmentToolPanel subscriber) {
		subscriber.onHistoryButtonStateChanged(getHistoryState());
	}

	@Override
	public void $callEvent_HistoryState_UNDO_MainThread(AdjustmentToolPanel subscriber) {
		subscriber.onHistoryButtonStateChanged(getHistoryState());
	}

	/**
	 * super.add runs first so the panel is registered before any replay, and each catch-up call is
	 * posted through ThreadUtils.runOnMainThread instead of being made directly under this
	 * synchronized lock.
	 */
	@Override
	public synchronized void add(final Object object) {
		final AdjustmentToolPanel o = (AdjustmentToolPanel) object;
		super.add(o);

		// Any one of the three history flags is enough, and the panel is notified once rather than
		// once per flag; HistoryState_STATE_REVERTED is not part of this check.
		if (initStates[findId("HistoryState_UNDO")] || initStates[findId("HistoryState_REDO")] || initStates[findId("HistoryState_HISTORY_CREATED")]) {
			ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
				@Override
				public void run() {
					o.onHistoryButtonStateChanged(getHistoryState());
				}
			});
		}
		// The seek bar is replayed only when ColorAdjustmentSettings_STATE_REVERTED is flagged,
		// since that is the only non-history event this accessor handles.
		if (initStates[findId("ColorAdjustmentSettings_STATE_REVERTED")]) {
			ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
				@Override
				public void run() {
					o.updateSeekBar();
				}
			});
		}
	}
}
// @formatter:on
