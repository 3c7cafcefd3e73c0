/*
 * Routes two editor-show-state events, a cancelled layer event and a state revert, to
 * PaintGlLayer.onTouchEnd. Adding a layer registers it with the inherited event set. If the
 * cancelled-layer-event flag is already set in initStates, onTouchEnd runs at once on the calling
 * thread; the revert flag is not checked on add.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_EditorShowState_CANCELED_LAYER_EVENT;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.pesdk.backend.brush.events.$EventSet;

@Deprecated
public class $PaintGlLayer_EventAccessor extends $EventSet
  implements $EventCall_EditorShowState_CANCELED_LAYER_EVENT<PaintGlLayer>,  $EventCall_EditorShowState_STATE_REVERTED
<PaintGlLayer> {

    @Override
    public void $callEvent_EditorShowState_CANCELED_LAYER_EVENT(final PaintGlLayer target) {
        target.onTouchEnd();
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED(final PaintGlLayer target) {
        target.onTouchEnd();
    }

    @Override
    public synchronized void add(Object s) {
        final PaintGlLayer object = (PaintGlLayer) s;
        super.add(object);
        if (initStates[findId("EditorShowState_CANCELED_LAYER_EVENT")]){
            object.onTouchEnd();
        }
    }
}
