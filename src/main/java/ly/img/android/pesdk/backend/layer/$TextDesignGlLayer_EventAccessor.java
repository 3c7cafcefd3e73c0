/*
 * Keeps a TextDesignGlLayer in step with horizontal flipping: a flip event and a
 * transform-settings revert both pass the current TransformSettings to onFlipImage. Adding a layer
 * registers it with the inherited event set. If the HORIZONTAL_FLIP flag in initStates is already
 * set, add calls onFlipImage at once on the calling thread, so the layer starts with the current
 * flip; the revert flag is not consulted.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_TransformSettings_HORIZONTAL_FLIP;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.pesdk.backend.text_design.events.$EventSet;

@Deprecated
public class $TextDesignGlLayer_EventAccessor extends $EventSet
  implements $EventCall_TransformSettings_STATE_REVERTED<TextDesignGlLayer>,  $EventCall_TransformSettings_HORIZONTAL_FLIP
<TextDesignGlLayer> {

    @Override
    public void $callEvent_TransformSettings_HORIZONTAL_FLIP(final TextDesignGlLayer target) {
        target.onFlipImage(getTransformSettings());
    }

    @Override
    public void $callEvent_TransformSettings_STATE_REVERTED(final TextDesignGlLayer target) {
        target.onFlipImage(getTransformSettings());
    }

    @Override
    public synchronized void add(Object s) {
        final TextDesignGlLayer object = (TextDesignGlLayer) s;
        super.add(object);
        if (initStates[findId("TransformSettings_HORIZONTAL_FLIP")]){
            object.onFlipImage(getTransformSettings());
        }
    }
}
