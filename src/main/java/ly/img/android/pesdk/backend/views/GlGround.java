package ly.img.android.pesdk.backend.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;

import ly.img.android.PESDK;
import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.opengl.renderer.GlRenderer;
import ly.img.android.pesdk.backend.layer.WatermarkGlLayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.preview.GlAdjustOperation;
import ly.img.android.pesdk.backend.operator.preview.GlClarityOperation;
import ly.img.android.pesdk.backend.operator.preview.GlFilterOperation;
import ly.img.android.pesdk.backend.operator.preview.GlFocusOperation;
import ly.img.android.pesdk.backend.operator.preview.GlLayerOperation;
import ly.img.android.pesdk.backend.operator.preview.GlLoadOperation;
import ly.img.android.pesdk.backend.operator.preview.GlOperator;
import ly.img.android.pesdk.backend.operator.preview.GlSharpnessOperation;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

/**
 * The editor's preview. It draws the photo of the editor with OpenGL, through the passes of its
 * {@link GlOperator}, fitted into the view, and the layers of {@link LayerListSettings} over it,
 * bottom first; a {@link WatermarkGlLayer} stays on top while {@link PESDK#hasWatermark()}. A
 * frame is drawn when one is asked for. Over the GL surface it draws the UI overlay of the layers.
 * <p>
 * Its context must belong to an editor, see {@link StateHandler#findInViewContext(Context)}.
 */
@SuppressLint("ViewConstructor")
public class GlGround extends GLSurfaceView {

    @NonNull
    private final EditorShowState showState;
    @NonNull
    private final LayerListSettings layerListSettings;
    @NonNull
    private final StateHandler stateHandler;
    @NonNull
    final GlOperator glOperator;
    @NonNull
    private final GlLayerOperation layerOperation;
    @Nullable
    private final WatermarkGlLayer watermarkLayer;
    /**
     * The clear colour: red, green, blue and alpha from 0 to 1.
     */
    @NonNull
    private volatile float[] backgroundColor = new float[4];

    public GlGround(@NonNull Context context) {
        super(context);
        stateHandler = StateHandler.findInViewContext(context);
        showState = stateHandler.getStateModel(EditorShowState.class);
        layerListSettings = stateHandler.getStateModel(LayerListSettings.class);
        glOperator = new GlOperator(stateHandler, 0, 0);
        glOperator.setGlOperation(GlLoadOperation.class, GlAdjustOperation.class, GlClarityOperation.class,
                GlSharpnessOperation.class, GlFilterOperation.class, GlFocusOperation.class, GlLayerOperation.class);
        layerOperation = glOperator.getOperation(GlLayerOperation.class);
        watermarkLayer = PESDK.hasWatermark() ? new WatermarkGlLayer(stateHandler) : null;

        setEGLContextClientVersion(2);
        setRenderer(new GroundRenderer());
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        onSetBackgroundColor(layerListSettings);
        // The UI overlay is drawn by onDraw.
        setWillNotDraw(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        onAttachLayer();
        stateHandler.registerSettingsEventListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        stateHandler.unregisterSettingsEventListener(this);
        for (LayerI layer : layerOperation.getLayers()) {
            layer.onDetached();
        }
        layerOperation.setLayers(Collections.emptyList());
        super.onDetachedFromWindow();
    }

    /**
     * Attaches each layer of LayerListSettings that it does not have yet, and the watermark on top.
     */
    @AnyThread
    public synchronized void onAttachLayer() {
        List<LayerI> attached = layerOperation.getLayers();
        ArrayList<LayerI> layers = new ArrayList<>();
        for (LayerListSettings.LayerSettings settings : layerListSettings.getLayerSettingsList()) {
            layers.add(settings.getLayer());
        }
        if (watermarkLayer != null) {
            layers.add(watermarkLayer);
        }
        for (LayerI layer : layers) {
            if (!attached.contains(layer)) {
                layer.onAttached();
                layer.setTransformation(showState.getTransformation());
                layer.onSizeChanged(getWidth(), getHeight());
            }
        }
        layerOperation.setLayers(Collections.unmodifiableList(layers));
    }

    /**
     * Asks for a new frame.
     */
    @AnyThread
    public void previewForceRendering() {
        requestRender();
    }

    /**
     * Fits the image again into the part of the view the tool panels leave free.
     */
    @MainThread
    public void updateStageOverlap() {
        onTransformationChanges(showState);
    }

    /**
     * Fits the image into the view: the transformation of the show state maps the image rect onto
     * the largest centred rect of the free part of the view. When it already does, the layers get
     * it.
     */
    @MainThread
    public void onTransformationChanges(@NonNull EditorShowState showState) {
        Transformation fit = Transformation.obtain();
        Rect imageRect = showState.getImageRect();
        int freeHeight = getHeight();
        int overlap = showState.getStageOverlapping();
        if (overlap >= 0) {
            int[] location = new int[2];
            getLocationOnScreen(location);
            freeHeight = Math.min(freeHeight, overlap - location[1]);
        }
        if (!imageRect.isEmpty() && getWidth() > 0 && freeHeight > 0) {
            fit.setRectToRect(new RectF(imageRect), new RectF(0, 0, getWidth(), freeHeight), Matrix.ScaleToFit.CENTER);
        }
        if (!fit.equals(showState.getTransformation())) {
            // The change comes back here through the TRANSFORMATION event.
            showState.setTransformation(fit);
        } else {
            for (LayerI layer : layerOperation.getLayers()) {
                layer.setTransformation(showState.getTransformation());
            }
        }
        fit.recycle();
    }

    /**
     * Takes the background colour of the layer list as clear colour.
     */
    @AnyThread
    public void onSetBackgroundColor(@NonNull LayerListSettings layerListSettings) {
        int color = layerListSettings.getBackgroundColor();
        backgroundColor = new float[]{
                Color.red(color) / 255f, Color.green(color) / 255f, Color.blue(color) / 255f, Color.alpha(color) / 255f
        };
        requestRender();
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        for (LayerI layer : layerOperation.getLayers()) {
            layer.onSizeChanged(width, height);
        }
        onTransformationChanges(showState);
    }

    /**
     * Draws the UI overlay of the layers; {@link #invalidate()} asks for it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        showState.drawUiOverlay(canvas);
    }

    /**
     * Passes the touch to the selected layer, in image coordinates, and tells the show state when
     * it ends or is cancelled.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        LayerListSettings.LayerSettings selected = layerListSettings.getSelected();
        if (selected != null) {
            Transformation toImage = showState.getTransformation().obtainInverted();
            selected.getLayer().onMotionEvent(new TransformedMotionEvent(event, toImage));
            toImage.recycle();
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            showState.notifyLayerTouchEnd();
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            showState.notifyLayerTouchCanceled();
        }
        return true;
    }

    /**
     * Draws the frames on the GL thread.
     */
    private final class GroundRenderer extends GlRenderer {

        @Override
        public void onSurfaceCreated(EGLConfig config) {
            // The GL objects are made on their first use.
        }

        @Override
        public void onSurfaceChanged(int width, int height) {
            GlObject.setDisplayViewPort(0, 0, width, height);
            glOperator.setStageSize(width, height);
        }

        @WorkerThread
        @Override
        public void onDrawFrame() {
            float[] color = backgroundColor;
            GLES20.glClearColor(color[0], color[1], color[2], color[3]);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            glOperator.render(null, false);
        }
    }
}
