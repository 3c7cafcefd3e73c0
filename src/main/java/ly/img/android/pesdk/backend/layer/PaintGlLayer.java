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

import java.util.ArrayList;

import ly.img.android.opengl.canvas.GlLayerShape;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.pesdk.backend.layer.base.GlLayer;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

/**
 * The brush layer: a finger paints strokes on the image in the brush colour of
 * {@link BrushSettings}. The strokes are drawn onto a bitmap of the image, which the preview shows
 * over the image.
 */
@SuppressLint("ViewConstructor")
public class PaintGlLayer extends GlLayer {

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
    /**
     * The strokes in image coordinates, with their colours; guarded by itself.
     */
    private final ArrayList<Path> strokes = new ArrayList<>();
    private final ArrayList<Integer> strokeColors = new ArrayList<>();
    @Nullable
    private Path currentStroke;
    private volatile boolean isPaintDirty = true;

    private GlLayerShape layerShape;
    private GlProgramShapeDraw program;
    private GlImageTexture texture;

    public PaintGlLayer(@NonNull StateHandler stateHandler) {
        super(stateHandler);
        brushSettings = stateHandler.getStateModel(BrushSettings.class);
        setWillDrawUi(false);
    }

    @MainThread
    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent event) {
        float x = event.getX(0);
        float y = event.getY(0);
        synchronized (strokes) {
            switch (event.getMotionEvent().getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    currentStroke = new Path();
                    currentStroke.moveTo(x, y);
                    strokes.add(currentStroke);
                    strokeColors.add(brushSettings.getBrushColor());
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
        synchronized (strokes) {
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
        if (isPaintDirty) {
            isPaintDirty = false;
            Bitmap paint = drawStrokes();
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
    private Bitmap drawStrokes() {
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
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(STROKE_WIDTH * Math.min(imageRect.width(), imageRect.height()));
        synchronized (strokes) {
            for (int i = 0; i < strokes.size(); i++) {
                paint.setColor(strokeColors.get(i));
                canvas.drawPath(strokes.get(i), paint);
            }
        }
        return bitmap;
    }
}
