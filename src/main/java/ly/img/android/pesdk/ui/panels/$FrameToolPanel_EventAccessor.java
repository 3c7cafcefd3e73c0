/*
 * Forwards aspect changes to a FrameToolPanel. The TransformSettings ASPECT event and a transform
 * revert both call onAspectChange with the accessor's TransformSettings. add makes the same call
 * straight away, on the calling thread, when the TransformSettings_ASPECT flag in initStates is
 * set.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.pesdk.ui.frame.events.$EventSet;

// @formatter:off
@Deprecated
public class $FrameToolPanel_EventAccessor extends $EventSet implements $EventCall_TransformSettings_STATE_REVERTED<FrameToolPanel>,$EventCall_TransformSettings_ASPECT<FrameToolPanel> {

	@Override
	public void $callEvent_TransformSettings_ASPECT(FrameToolPanel subscriber) {
		subscriber.onAspectChange(getTransformSettings());
	}

	@Override
	public void $callEvent_TransformSettings_STATE_REVERTED(FrameToolPanel subscriber) {
		subscriber.onAspectChange(getTransformSettings());
	}

	@Override
	public synchronized void add(final Object object) {
		final FrameToolPanel o = (FrameToolPanel) object;
		super.add(o);

		if (initStates[findId("TransformSettings_ASPECT")]) {
			o.onAspectChange(getTransformSettings());
		}
	}
}
// @formatter:on
