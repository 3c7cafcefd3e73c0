/*
 * Routes the color-adjustment preview-dirty and state-reverted events to
 * GlAdjustOperation.flagAsDirty. When an instance is registered, it is marked dirty at once if the
 * preview-dirty flag is already set in initStates.
 */
package ly.img.android.pesdk.backend.operator.preview;

import ly.img.android.events.$EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_ColorAdjustmentSettings_STATE_REVERTED;
import ly.img.android.pesdk.backend.adjustment.events.$EventSet;

@SuppressWarnings("ALL")
@Deprecated
public class $GlAdjustOperation_EventAccessor extends $EventSet
    implements $EventCall_ColorAdjustmentSettings_PREVIEW_DIRTY<GlAdjustOperation>, $EventCall_ColorAdjustmentSettings_STATE_REVERTED<GlAdjustOperation> {
  @Override
  public void $callEvent_ColorAdjustmentSettings_PREVIEW_DIRTY(GlAdjustOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_ColorAdjustmentSettings_STATE_REVERTED(GlAdjustOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public synchronized void add(Object forInstance) {
    // Casting before super.add means an object of another type throws before it is registered.
    GlAdjustOperation castedForInstance = (GlAdjustOperation) forInstance;
    super.add(forInstance);
    if (initStates[findId("ColorAdjustmentSettings_PREVIEW_DIRTY")]) {
      castedForInstance.flagAsDirty();
    }
  }
}
