/*
 * Hands the editor load settings and show state from the event set to GlLoadOperation.onSetBitmap
 * whenever the editor image rectangle changes or the show state is reverted. A newly registered
 * instance gets the same call at once if the image-rect flag in initStates is already set; no
 * dirty flag is involved.
 */
package ly.img.android.pesdk.backend.operator.preview;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventSet;

@SuppressWarnings("ALL")
@Deprecated
public class $GlLoadOperation_EventAccessor extends $EventSet
    implements $EventCall_EditorShowState_IMAGE_RECT<GlLoadOperation>, $EventCall_EditorShowState_STATE_REVERTED<GlLoadOperation> {
  @Override
  public void $callEvent_EditorShowState_IMAGE_RECT(GlLoadOperation forInstance) {
    forInstance.onSetBitmap(getEditorLoadSettings(),getEditorShowState());
  }

  @Override
  public void $callEvent_EditorShowState_STATE_REVERTED(GlLoadOperation forInstance) {
    forInstance.onSetBitmap(getEditorLoadSettings(),getEditorShowState());
  }

  @Override
  public synchronized void add(Object forInstance) {
    GlLoadOperation castedForInstance = (GlLoadOperation) forInstance;
    super.add(forInstance);
    if (initStates[findId("EditorShowState_IMAGE_RECT")]) {
      castedForInstance.onSetBitmap(getEditorLoadSettings(),getEditorShowState());
    }
  }
}
