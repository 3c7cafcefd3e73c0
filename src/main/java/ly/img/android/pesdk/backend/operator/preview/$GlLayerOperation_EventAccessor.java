/*
 * Marks GlLayerOperation dirty on nine events spread over four state models: color pipette
 * position and revert, editor canvas mode and revert, history creation and revert, and layer list
 * change, preview-dirty and revert. Every handler has the same body, so the kind of event never
 * changes what happens. A newly registered instance is flagged at once if any of five of these
 * flags is already set in initStates.
 */
package ly.img.android.pesdk.backend.operator.preview;

import ly.img.android.events.$EventCall_ColorPipetteState_POSITION;
import ly.img.android.events.$EventCall_ColorPipetteState_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorShowState_CANVAS_MODE;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_LayerListSettings_STATE_REVERTED;
import ly.img.android.events.$EventSet;

@SuppressWarnings("ALL")
@Deprecated
public class $GlLayerOperation_EventAccessor extends $EventSet
    implements $EventCall_HistoryState_HISTORY_CREATED<GlLayerOperation>, $EventCall_ColorPipetteState_STATE_REVERTED<GlLayerOperation>, $EventCall_HistoryState_STATE_REVERTED<GlLayerOperation>, $EventCall_LayerListSettings_PREVIEW_DIRTY<GlLayerOperation>, $EventCall_EditorShowState_CANVAS_MODE<GlLayerOperation>, $EventCall_ColorPipetteState_POSITION<GlLayerOperation>, $EventCall_EditorShowState_STATE_REVERTED<GlLayerOperation>, $EventCall_LayerListSettings_LAYER_LIST<GlLayerOperation>, $EventCall_LayerListSettings_STATE_REVERTED<GlLayerOperation> {
  /**
   * A pipette position change marks the layers dirty in the same way as a layer-list change.
   */
  @Override
  public void $callEvent_ColorPipetteState_POSITION(GlLayerOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_ColorPipetteState_STATE_REVERTED(GlLayerOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_EditorShowState_CANVAS_MODE(GlLayerOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_EditorShowState_STATE_REVERTED(GlLayerOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED(GlLayerOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_HistoryState_STATE_REVERTED(GlLayerOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_LayerListSettings_LAYER_LIST(GlLayerOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_LayerListSettings_PREVIEW_DIRTY(GlLayerOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_LayerListSettings_STATE_REVERTED(GlLayerOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public synchronized void add(Object forInstance) {
    // The cast comes before super.add, so an object of another type throws before it is
    // registered.
    GlLayerOperation castedForInstance = (GlLayerOperation) forInstance;
    super.add(forInstance);
    // The five flags checked are canvas mode, history created, layer list, preview dirty and
    // pipette position. None of the three state-reverted flags is consulted, and the first true
    // entry ends the check, so flagAsDirty runs at most once here.
    if (initStates[findId("EditorShowState_CANVAS_MODE")] || initStates[findId("HistoryState_HISTORY_CREATED")] || initStates[findId("LayerListSettings_LAYER_LIST")] || initStates[findId("LayerListSettings_PREVIEW_DIRTY")] || initStates[findId("ColorPipetteState_POSITION")]) {
      castedForInstance.flagAsDirty();
    }
  }
}
