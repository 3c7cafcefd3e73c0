/*
 * Routes editor-show-state, transform-settings and frame-settings events to a FrameGlLayer through
 * three layer hooks plus setImageRect. onLayerDirty follows opacity, aspect and crop changes, and
 * onSettingsChangeEvent follows frame scale, frame config and the crop rectangle.
 * onConfigChangeEvent follows frame config only, and image-rect events pass the current
 * EditorShowState to setImageRect. Each revert event calls every hook its settings group feeds.
 * The add method registers a layer and replays these hooks for events already flagged in
 * initStates, all on the calling thread.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_CONFIG;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_OPACITY;
import ly.img.android.events.$EventCall_FrameSettings_FRAME_SCALE;
import ly.img.android.events.$EventCall_FrameSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_TransformSettings_ASPECT;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_TRANSLATE;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.pesdk.backend.frame.events.$EventSet;

@Deprecated
public class $FrameGlLayer_EventAccessor extends $EventSet
  implements $EventCall_EditorShowState_IMAGE_RECT<FrameGlLayer>,  $EventCall_TransformSettings_STATE_REVERTED
<FrameGlLayer>,  $EventCall_TransformSettings_CROP_RECT<FrameGlLayer>,  $EventCall_FrameSettings_FRAME_OPACITY<FrameGlLayer>,  $EventCall_TransformSettings_CROP_RECT_TRANSLATE
<FrameGlLayer>,  $EventCall_EditorShowState_STATE_REVERTED<FrameGlLayer>,  $EventCall_TransformSettings_ASPECT<FrameGlLayer>,  $EventCall_FrameSettings_FRAME_SCALE
<FrameGlLayer>,  $EventCall_FrameSettings_STATE_REVERTED<FrameGlLayer>,  $EventCall_FrameSettings_FRAME_CONFIG<FrameGlLayer> {

    @Override
    public void $callEvent_EditorShowState_IMAGE_RECT(final FrameGlLayer target) {
        target.setImageRect(getEditorShowState());
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED(final FrameGlLayer target) {
        target.setImageRect(getEditorShowState());
    }

    @Override
    public void $callEvent_FrameSettings_FRAME_CONFIG(final FrameGlLayer target) {
        // Settings are refreshed before the config hook runs, and add keeps the same order.
        target.onSettingsChangeEvent();
        target.onConfigChangeEvent();
    }

    @Override
    public void $callEvent_FrameSettings_FRAME_OPACITY(final FrameGlLayer target) {
        target.onLayerDirty();
    }

    @Override
    public void $callEvent_FrameSettings_FRAME_SCALE(final FrameGlLayer target) {
        target.onSettingsChangeEvent();
    }

    @Override
    public void $callEvent_FrameSettings_STATE_REVERTED(final FrameGlLayer target) {
        target.onLayerDirty();
        target.onSettingsChangeEvent();
        target.onConfigChangeEvent();
    }

    @Override
    public void $callEvent_TransformSettings_ASPECT(final FrameGlLayer target) {
        target.onLayerDirty();
    }

    /**
     * A crop rectangle change both marks the layer dirty and refreshes its settings, so CROP_RECT
     * appears in two of add's checks.
     */
    @Override
    public void $callEvent_TransformSettings_CROP_RECT(final FrameGlLayer target) {
        target.onLayerDirty();
        target.onSettingsChangeEvent();
    }

    @Override
    public void $callEvent_TransformSettings_CROP_RECT_TRANSLATE(final FrameGlLayer target) {
        target.onLayerDirty();
    }

    @Override
    public void $callEvent_TransformSettings_STATE_REVERTED(final FrameGlLayer target) {
        target.onLayerDirty();
        target.onSettingsChangeEvent();
    }

    @Override
    public synchronized void add(Object s) {
        final FrameGlLayer object = (FrameGlLayer) s;
        super.add(object);
        // The flags are ORed so that onLayerDirty runs once however many of these events are
        // flagged; for example, with CROP_RECT and FRAME_OPACITY both set it still runs a single
        // time.
        if (initStates[findId("TransformSettings_ASPECT")]
            || initStates[findId("TransformSettings_CROP_RECT")]
            || initStates[findId("TransformSettings_CROP_RECT_TRANSLATE")]
            || initStates[findId("FrameSettings_FRAME_OPACITY")]){
            object.onLayerDirty();
        }
        if (initStates[findId("EditorShowState_IMAGE_RECT")]){
            object.setImageRect(getEditorShowState());
        }
        // CROP_RECT is checked here as well as above, so a flagged crop rectangle alone triggers
        // both onLayerDirty and onSettingsChangeEvent.
        if (initStates[findId("FrameSettings_FRAME_SCALE")]
            || initStates[findId("FrameSettings_FRAME_CONFIG")]
            || initStates[findId("TransformSettings_CROP_RECT")]){
            object.onSettingsChangeEvent();
        }
        // Example: with only FRAME_CONFIG flagged, add calls onSettingsChangeEvent and then
        // onConfigChangeEvent, and skips onLayerDirty and setImageRect.
        if (initStates[findId("FrameSettings_FRAME_CONFIG")]){
            object.onConfigChangeEvent();
        }
    }
}
