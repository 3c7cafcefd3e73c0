/*
 * Keeps a ColorOptionToolPanel's pipette color in step. Both the pipette COLOR event and a pipette
 * state revert call setPipetteColor, and add replays that call on the main thread when the
 * ColorPipetteState_COLOR flag in initStates is set.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_ColorPipetteState_COLOR_MainThread;
import ly.img.android.events.$EventCall_ColorPipetteState_STATE_REVERTED_MainThread;
import ly.img.android.pesdk.ui.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

// @formatter:off
@Deprecated
public class $ColorOptionToolPanel_EventAccessor extends $EventSet implements $EventCall_ColorPipetteState_STATE_REVERTED_MainThread<ColorOptionToolPanel>,$EventCall_ColorPipetteState_COLOR_MainThread<ColorOptionToolPanel> {

	@Override
	public void $callEvent_ColorPipetteState_COLOR_MainThread(ColorOptionToolPanel subscriber) {
		subscriber.setPipetteColor();
	}

	@Override
	public void $callEvent_ColorPipetteState_STATE_REVERTED_MainThread(
			ColorOptionToolPanel subscriber) {
		subscriber.setPipetteColor();
	}

	/**
	 * super.add registers the panel first. A flagged pipette revert alone does not trigger the
	 * replay; only ColorPipetteState_COLOR does.
	 */
	@Override
	public synchronized void add(final Object object) {
		final ColorOptionToolPanel o = (ColorOptionToolPanel) object;
		super.add(o);

		if (initStates[findId("ColorPipetteState_COLOR")]) {
			ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
				@Override
				public void run() {
					o.setPipetteColor();
				}
			});
		}
	}
}
// @formatter:on
