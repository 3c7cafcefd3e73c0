/*
 * Forwards the color-adjustment clarity and state-reverted events to
 * GlClarityOperation.flagAsDirty. Registering an instance also flags it right away when the
 * clarity entry of initStates is set.
 */
package ly.img.android.pesdk.backend.operator.preview;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_CLARITY;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED;
import ly.img.android.pesdk.backend.adjustment.events.$EventSet;

@SuppressWarnings("ALL")
@Deprecated
public class $GlClarityOperation_EventAccessor extends $EventSet
    implements $EventCall_ColorAdjustmentSettings_CLARITY<GlClarityOperation>, $EventCall_ColorAdjustmentSettings_STATE_REVERTED<GlClarityOperation> {
  @Override
  public void $callEvent_ColorAdjustmentSettings_CLARITY(GlClarityOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_ColorAdjustmentSettings_STATE_REVERTED(GlClarityOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public synchronized void add(Object forInstance) {
    GlClarityOperation castedForInstance = (GlClarityOperation) forInstance;
    super.add(forInstance);
    // Only the clarity flag is checked here, so a pending state-reverted flag does not mark a
    // newly added instance dirty.
    if (initStates[findId("ColorAdjustmentSettings_CLARITY")]) {
      castedForInstance.flagAsDirty();
    }
  }
}
