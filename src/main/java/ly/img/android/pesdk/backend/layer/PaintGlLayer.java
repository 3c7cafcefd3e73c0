package ly.img.android.pesdk.backend.layer;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.view.MotionEvent;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.util.List;

import ly.img.android.opengl.canvas.GlLayerShape;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.pesdk.backend.layer.base.GlLayer;
import ly.img.android.pesdk.backend.layer.base.RenderToBitmapLayerI;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

/**
 * The brush layer: a finger paints strokes on the image in the brush colour of
 * {@link BrushSettings}, which holds them. The strokes are drawn onto a bitmap of the image, which
 * the preview shows over the image, and into the exported image. While the pipette is in use, a
 * touch moves the pipette instead.
 */
@SuppressLint("ViewConstructor")
public class PaintGlLayer extends GlLayer implements RenderToBitmapLayerI {

    /**
     * Stroke width relative to the shorter image side.
     */
    private static final float STROKE_WIDTH = 0.02f;
    /**
     * Longest side of the paint bitmap, at most.
     */
    private static final int MAX_PAINT_SIZE = 1024;

    private final float[] texturePosData = new float[]{
            0f, 0f,
            0f, 1f,
            1f, 0f,
            1f, 1f
    };
    private final float[] layerPosData = new float[8];

    @NonNull
    private final BrushSettings brushSettings;
    @NonNull
    private final ColorPipetteState colorPipetteState;
    /**
     * The path of the stroke the finger paints; paths change and are drawn only while holding
     * {@link #strokeLock}.
     */
    @Nullable
    private Path currentStroke;
    private final Object strokeLock = new Object();
    /**
     * The strokes the paint texture shows; others, as after a revert, are drawn anew.
     */
    @Nullable
    private List<BrushSettings.Stroke> drawnStrokes;
    private volatile boolean isPaintDirty = true;

    private GlLayerShape layerShape;
    private GlProgramShapeDraw program;
    private GlImageTexture texture;

    public PaintGlLayer(@NonNull StateHandler stateHandler) {
        super(stateHandler);
        brushSettings = stateHandler.getStateModel(BrushSettings.class);
        colorPipetteState = stateHandler.getStateModel(ColorPipetteState.class);
        setWillDrawUi(false);
    }

    @MainThread
    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent event) {
        float x = event.getX(0);
        float y = event.getY(0);
        if (colorPipetteState.isInUse()) {
            Rect imageRect = showState.getImageRect();
            colorPipetteState.setPosition((x - imageRect.left) / imageRect.width(), (y - imageRect.top) / imageRect.height());
            return;
        }
        synchronized (strokeLock) {
            switch (event.getMotionEvent().getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    currentStroke = new Path();
                    currentStroke.moveTo(x, y);
                    brushSettings.addStroke(new BrushSettings.Stroke(currentStroke, brushSettings.getBrushColor()));
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (currentStroke != null) {
                        currentStroke.lineTo(x, y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    currentStroke = null;
                    break;
            }
        }
        isPaintDirty = true;
        render();
    }

    /**
     * Ends the stroke the finger draws, if any; what is drawn of it stays.
     */
    @AnyThread
    public void onTouchEnd() {
        synchronized (strokeLock) {
            currentStroke = null;
        }
    }

    @Override
    @WorkerThread
    public void glSetup() {
        layerShape = new GlLayerShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
        program = new GlProgramShapeDraw();
        texture = new GlImageTexture();
        texture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
    }

    @Override
    @WorkerThread
    protected void onDrawLayer() {
        List<BrushSettings.Stroke> strokes = brushSettings.getStrokes();
        if (isPaintDirty || drawnStrokes != strokes) {
            isPaintDirty = false;
            drawnStrokes = strokes;
            Bitmap paint = drawPaint(strokes);
            if (paint != null) {
                texture.setBitmap(paint);
                paint.recycle();
            }
        }
        if (texture.getTextureWidth() == 0) {
            return;
        }
        MultiRect imageRegion = showState.getVisibleImageRegion(transformationGlSafe, MultiRect.obtain());
        imageRegion.getEdges(layerPosData);
        imageRegion.recycle();
        GlShape.normalizeToVertexCords(layerPosData, stage.width(), stage.height());
        layerShape.updateVerticesData(layerPosData, texturePosData, texturePosData);
        layerShape.enable(program);
        program.setUniformImage(texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        layerShape.disable();
    }

    /**
     * @return the strokes drawn on a transparent bitmap with the aspect of the image, or null
     * without an image.
     */
    @WorkerThread
    @Nullable
    private Bitmap drawPaint(@NonNull List<BrushSettings.Stroke> strokes) {
        Rect imageRect = showState.getImageRect();
        if (imageRect.isEmpty()) {
            return null;
        }
        float scale = Math.min(1f, MAX_PAINT_SIZE / (float) Math.max(imageRect.width(), imageRect.height()));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, Math.round(imageRect.width() * scale)),
                Math.max(1, Math.round(imageRect.height() * scale)), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(scale, scale);
        canvas.translate(-imageRect.left, -imageRect.top);
        drawStrokes(canvas, strokes, imageRect);
        return bitmap;
    }

    /**
     * Draws the strokes, which lie in image coordinates, onto the canvas.
     */
    @WorkerThread
    private void drawStrokes(@NonNull Canvas canvas, @NonNull List<BrushSettings.Stroke> strokes, @NonNull Rect imageRect) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(STROKE_WIDTH * Math.min(imageRect.width(), imageRect.height()));
        synchronized (strokeLock) {
            for (BrushSettings.Stroke stroke : strokes) {
                paint.setColor(stroke.color);
                canvas.drawPath(stroke.path, paint);
            }
        }
    }

    @Override
    @WorkerThread
    public Bitmap renderToBitmap(Bitmap bitmap, Rect outputSize, Rect marginOffset, Transformation transformation) {
        List<BrushSettings.Stroke> strokes = brushSettings.getStrokes();
        if (strokes.isEmpty()) {
            return bitmap;
        }
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas canvas = new Canvas(bitmap);
        // The bitmap is the part of the output at the margin offset.
        canvas.translate(-marginOffset.left, -marginOffset.top);
        canvas.concat(transformation);
        drawStrokes(canvas, strokes, showState.getImageRect());
        return bitmap;
    }

    @Override
    public void setImageRect(@NonNull Rect rect) {
    }

    @Override
    public Rect getResultRect(Rect crop, float scale) {
        return crop;
    }

    @Override
    public boolean needFullImageRegion() {
        return false;
    }

    @Override
    public boolean isRelativeToCrop() {
        return false;
    }
}
