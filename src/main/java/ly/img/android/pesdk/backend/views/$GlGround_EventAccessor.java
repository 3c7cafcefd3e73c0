/*
 * Forwards editor events to a GlGround observer. Each $callEvent method turns one event into one
 * or more observer calls, reading models through the base class's getters where needed. add
 * registers an observer and then replays the events that the initStates flags mark as already
 * dispatched, so an observer added late catches up. Replays of events with a main-thread handler
 * are posted through ThreadUtils; the others run on the thread that called add.
 */
package ly.img.android.pesdk.backend.views;

import ly.img.android.events.$EventCall_EditorShowState_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_EditorShowState_STAGE_OVERLAP_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION;
import ly.img.android.events.$EventCall_EditorShowState_TRANSFORMATION_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread;
import ly.img.android.events.$EventCall_LayerListSettings_BACKGROUND_COLOR;
import ly.img.android.events.$EventCall_LayerListSettings_LAYER_LIST;
import ly.img.android.events.$EventCall_LayerListSettings_PREVIEW_DIRTY;
import ly.img.android.events.$EventCall_LayerListSettings_STATE_REVERTED;
import ly.img.android.events.$EventCall_TransformSettings_CROP_RECT_TRANSLATE;
import ly.img.android.events.$EventCall_TransformSettings_STATE_REVERTED;
import ly.img.android.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class $GlGround_EventAccessor extends $EventSet implements $EventCall_EditorShowState_TRANSFORMATION<GlGround>
        , $EventCall_EditorShowState_PREVIEW_DIRTY<GlGround>
        , $EventCall_TransformSettings_CROP_RECT_TRANSLATE<GlGround>
        , $EventCall_EditorShowState_UI_OVERLAY_INVALID_MainThread<GlGround>
        , $EventCall_LayerListSettings_STATE_REVERTED<GlGround>
        , $EventCall_EditorShowState_TRANSFORMATION_MainThread<GlGround>
        , $EventCall_LayerListSettings_LAYER_LIST<GlGround>
        , $EventCall_TransformSettings_STATE_REVERTED<GlGround>
        , $EventCall_LayerListSettings_BACKGROUND_COLOR<GlGround>
        , $EventCall_EditorShowState_STATE_REVERTED_MainThread<GlGround>
        , $EventCall_LayerListSettings_PREVIEW_DIRTY<GlGround>
        , $EventCall_EditorShowState_STATE_REVERTED<GlGround>
        , $EventCall_EditorShowState_STAGE_OVERLAP_MainThread<GlGround>
{


    /**
     * Without the MainThread suffix, this runs on whatever thread dispatches the event and only
     * asks for a forced preview render.
     */
    @Override
    public void $callEvent_EditorShowState_PREVIEW_DIRTY(GlGround observer) {
        observer.previewForceRendering();
    }

    @Override
    public void $callEvent_EditorShowState_STAGE_OVERLAP_MainThread(GlGround observer) {
        observer.updateStageOverlap();
    }

    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED(GlGround observer) {
        observer.previewForceRendering();
    }

    /**
     * A revert on the main thread redraws the view, reapplies the transformation read from
     * EditorShowState, and recomputes the stage overlap.
     */
    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(GlGround observer) {
        observer.invalidate();
        observer.onTransformationChanges(getEditorShowState());
        observer.updateStageOverlap();
    }

    @Override
    public void $callEvent_EditorShowState_TRANSFORMATION(GlGround observer) {
        observer.previewForceRendering();
    }

    @Override
    public void $callEvent_EditorShowState_TRANSFORMATION_MainThread(GlGround observer) {
        observer.onTransformationChanges(getEditorShowState());
    }

    @Override
    public void $callEvent_EditorShowState_UI_OVERLAY_INVALID_MainThread(GlGround observer) {
        observer.invalidate();
    }

    @Override
    public void $callEvent_LayerListSettings_BACKGROUND_COLOR(GlGround observer) {
        // The observer receives the whole LayerListSettings model rather than just a color value.
        observer.onSetBackgroundColor(getLayerListSettings());
    }

    @Override
    public void $callEvent_LayerListSettings_LAYER_LIST(GlGround observer) {
        // Layers are attached before the forced render is requested.
        observer.onAttachLayer();
        observer.previewForceRendering();
    }

    @Override
    public void $callEvent_LayerListSettings_PREVIEW_DIRTY(GlGround observer) {
        observer.previewForceRendering();
    }

    /**
     * Does the same work as the BACKGROUND_COLOR handler followed by the LAYER_LIST handler.
     */
    @Override
    public void $callEvent_LayerListSettings_STATE_REVERTED(GlGround observer) {
        observer.onSetBackgroundColor(getLayerListSettings());
        observer.onAttachLayer();
        observer.previewForceRendering();
    }

    @Override
    public void $callEvent_TransformSettings_CROP_RECT_TRANSLATE(GlGround observer) {
        observer.previewForceRendering();
    }

    @Override
    public void $callEvent_TransformSettings_STATE_REVERTED(GlGround observer) {
        observer.previewForceRendering();
    }

    @Override
    public synchronized void add(Object e) {
        // Any argument that is not a GlGround throws ClassCastException here, before it is
        // registered.
        final GlGround object = (GlGround) e;


        // The observer is registered before the replay. setHandler must have been called first,
        // because findId goes through the handler and the flags come from initStates.
        super.add(object);
        if (initStates[findId("EditorShowState_UI_OVERLAY_INVALID")]) {
            // The overlay invalidation is posted to the main thread, matching its MainThread
            // handler.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.invalidate();
                }
            });
        }
        // The background color and layer list replays run directly on the calling thread, matching
        // their handlers, which have no MainThread suffix.
        if (initStates[findId("LayerListSettings_BACKGROUND_COLOR")]) {
            object.onSetBackgroundColor(getLayerListSettings());
        }
        if (initStates[findId("EditorShowState_TRANSFORMATION")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onTransformationChanges(getEditorShowState());
                }
            });
        }
        if (initStates[findId("LayerListSettings_LAYER_LIST")]) {
            object.onAttachLayer();
        }
        // The STATE_REVERTED events have no flag check in add, so they are never replayed.
        if (initStates[findId("EditorShowState_STAGE_OVERLAP")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.updateStageOverlap();
                }
            });
        }

        // One check covers every event whose handler forces a render. For example, if both
        // TRANSFORMATION and LAYER_LIST were dispatched, previewForceRendering runs once, not
        // twice.
        if (initStates[findId("EditorShowState_TRANSFORMATION")]
                || initStates[findId("EditorShowState_PREVIEW_DIRTY")]
                || initStates[findId("LayerListSettings_LAYER_LIST")]
                || initStates[findId("LayerListSettings_PREVIEW_DIRTY")]
                || initStates[findId("TransformSettings_CROP_RECT_TRANSLATE")]
                ) {
            object.previewForceRendering();
        }
    }
}
