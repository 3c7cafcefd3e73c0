/*
 * The five methods each implement one per-event call interface of the base event set, typed to
 * OverlayGlLayer, so the dispatcher of these events can hand in the subscribed layer as target.
 * The accessor keeps no state of its own; every method forwards straight to the layer and returns.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_OverlaySettings_BACKDROP;
import ly.img.android.events.$EventCall_OverlaySettings_BLEND_MODE;
import ly.img.android.events.$EventCall_OverlaySettings_INTENSITY;
import ly.img.android.events.$EventCall_OverlaySettings_POSITION;
import ly.img.android.events.$EventCall_OverlaySettings_STATE_REVERTED;
import ly.img.android.events.$EventSet;

/**
 * Routes overlay setting events to an OverlayGlLayer, on the thread that raised them: a new or
 * reverted asset is loaded again, any other change redraws the layer.
 */
@Deprecated
public class $OverlayGlLayer_EventAccessor extends $EventSet
  implements $EventCall_OverlaySettings_BACKDROP<OverlayGlLayer>, $EventCall_OverlaySettings_BLEND_MODE<OverlayGlLayer>,
    $EventCall_OverlaySettings_INTENSITY<OverlayGlLayer>, $EventCall_OverlaySettings_POSITION<OverlayGlLayer>,
    $EventCall_OverlaySettings_STATE_REVERTED<OverlayGlLayer> {

    @Override
    public void $callEvent_OverlaySettings_BACKDROP(final OverlayGlLayer target) {
        // Backdrop shares its handler with the state revert below, while blend mode, intensity and
        // position only ask the layer to render again.
        target.onOverlayAssetChanged();
    }

    @Override
    public void $callEvent_OverlaySettings_BLEND_MODE(final OverlayGlLayer target) {
        target.render();
    }

    @Override
    public void $callEvent_OverlaySettings_INTENSITY(final OverlayGlLayer target) {
        target.render();
    }

    @Override
    public void $callEvent_OverlaySettings_POSITION(final OverlayGlLayer target) {
        target.render();
    }

    @Override
    public void $callEvent_OverlaySettings_STATE_REVERTED(final OverlayGlLayer target) {
        target.onOverlayAssetChanged();
    }
}
