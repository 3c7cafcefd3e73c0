/*
 * Forwards the color-adjustment sharpness and state-reverted events to
 * GlSharpnessOperation.flagAsDirty. On registration it flags the instance immediately if the
 * sharpness entry of initStates is set.
 */
package ly.img.android.pesdk.backend.operator.preview;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_SHARPNESS;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED;
import ly.img.android.pesdk.backend.adjustment.events.$EventSet;

@SuppressWarnings("ALL")
@Deprecated
public class $GlSharpnessOperation_EventAccessor extends $EventSet
    implements $EventCall_ColorAdjustmentSettings_SHARPNESS<GlSharpnessOperation>, $EventCall_ColorAdjustmentSettings_STATE_REVERTED<GlSharpnessOperation> {
  @Override
  public void $callEvent_ColorAdjustmentSettings_SHARPNESS(GlSharpnessOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_ColorAdjustmentSettings_STATE_REVERTED(GlSharpnessOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public synchronized void add(Object forInstance) {
    // The cast precedes super.add, so an object of the wrong type throws before it is registered.
    // Only the sharpness flag, not the state-reverted flag, is checked below.
    GlSharpnessOperation castedForInstance = (GlSharpnessOperation) forInstance;
    super.add(forInstance);
    if (initStates[findId("ColorAdjustmentSettings_SHARPNESS")]) {
      castedForInstance.flagAsDirty();
    }
  }
}
