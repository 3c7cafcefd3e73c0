package ly.img.android.pesdk.backend.layer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.opengl.GLES20;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlLayerShape;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.pesdk.backend.layer.base.GlLayer;
import ly.img.android.pesdk.backend.layer.base.RenderToBitmapLayerI;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData;

/**
 * Draws the text of a text design layer, laid out by its TextDesign with its seed, in its colour.
 * The layout is as wide as the sticker size, centred on the sticker position, turned by the sticker
 * rotation and mirrored by the layer's flip; a horizontal flip of the image mirrors it over the
 * image as well.
 */
public class TextDesignGlLayer extends GlLayer implements RenderToBitmapLayerI {

    @NonNull
    private final TextDesignLayerSettings settings;

    private GlLayerShape layerShape;
    private GlImageTexture texture;
    private GlProgramShapeDraw programLayerDraw;

    /**
     * Texture coordinates of the triangle-strip corners, in the corner order of layerPosData:
     * top left, bottom left, top right, bottom right.
     */
    private final float[] texturePosData = new float[]{
            0f, 0f,
            0f, 1f,
            1f, 0f,
            1f, 1f
    };
    private final float[] layerPosData = new float[8];
    private final float[] backgroundTexturePosData = new float[8];

    private volatile boolean isImageFlipped = false;

    public TextDesignGlLayer(@NonNull StateHandler stateHandler, @NonNull TextDesignLayerSettings settings) {
        super(stateHandler);
        this.settings = settings;
        setWillDrawUi(false);
    }

    /**
     * Takes over the horizontal flip of the image and draws again.
     */
    @AnyThread
    public void onFlipImage(@NonNull TransformSettings transformSettings) {
        isImageFlipped = transformSettings.isHorizontalFlipped();
        render();
    }

    /**
     * Lays out the text of the settings for the width. The TextDesign is seeded before each layout,
     * so the same settings give the same layout.
     */
    @AnyThread
    @NonNull
    private TextDesignLayoutData generateLayoutData(float width) {
        TextDesign textDesign = settings.getStickerConfig();
        synchronized (textDesign) {
            textDesign.bindStateHandler(getStateHandler());
            textDesign.setSeed(settings.getSeed());
            String text = settings.getText();
            return textDesign.generateLayoutData(text != null ? text : "", width);
        }
    }

    /**
     * The matrix that moves the layout, drawn at the origin, to its place on the image rect.
     */
    @NonNull
    private Matrix getPlacement(@NonNull Rect imageRect, @NonNull TextDesignLayoutData layout) {
        TextDesignLayerSettings.ScaleContext context = settings.generateScaledContext(imageRect);
        float centerX = context.getStickerX();
        float centerY = context.getStickerY();
        Matrix matrix = new Matrix();
        matrix.setTranslate(centerX - layout.getWidth() / 2, centerY - layout.getHeight() / 2);
        if (settings.isHorizontalFlipped()) {
            matrix.postScale(-1, 1, centerX, centerY);
        }
        matrix.postRotate(settings.getStickerRotation(), centerX, centerY);
        if (isImageFlipped) {
            matrix.postScale(-1, 1, imageRect.exactCenterX(), imageRect.exactCenterY());
        }
        return matrix;
    }

    /**
     * @return the layout drawn into a bitmap of its size, or null if it is smaller than a pixel.
     */
    @Nullable
    private Bitmap drawLayout(@NonNull TextDesignLayoutData layout) {
        int width = Math.round(layout.getWidth());
        int height = Math.round(layout.getHeight());
        if (width < 1 || height < 1) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap), settings.getColor());
        return bitmap;
    }

    @Override
    @WorkerThread
    public void glSetup() {
        layerShape = new GlLayerShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
        texture = new GlImageTexture();
        texture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        programLayerDraw = new GlProgramShapeDraw();
    }

    @Override
    @WorkerThread
    protected void onDrawLayer() {
        Rect imageRect = showState.getImageRect();
        TextDesignLayoutData layout = generateLayoutData(settings.generateScaledContext(imageRect).getStickerSize());
        Bitmap bitmap = drawLayout(layout);
        if (bitmap == null) {
            return;
        }
        texture.setBitmap(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        bitmap.recycle();

        // The layout's corners go from layout to image coordinates, then to the stage.
        layerPosData[0] = 0;
        layerPosData[1] = 0;
        layerPosData[2] = 0;
        layerPosData[3] = height;
        layerPosData[4] = width;
        layerPosData[5] = 0;
        layerPosData[6] = width;
        layerPosData[7] = height;
        Matrix matrix = getPlacement(imageRect, layout);
        matrix.postConcat(transformationGlSafe);
        matrix.mapPoints(layerPosData);

        // Each normalization works in place, so the backdrop coordinates get their own copy.
        System.arraycopy(layerPosData, 0, backgroundTexturePosData, 0, 8);
        GlShape.normalizeToTextureCords(backgroundTexturePosData, stage.width(), stage.height());
        GlShape.normalizeToVertexCords(layerPosData, stage.width(), stage.height());

        layerShape.updateVerticesData(layerPosData, texturePosData, backgroundTexturePosData);
        layerShape.enable(programLayerDraw);
        programLayerDraw.setUniformImage(texture);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        layerShape.disable();
    }

    /**
     * Draws the text design into the part of the output; it is placed on the whole output rect.
     */
    @Override
    @WorkerThread
    public Bitmap renderToBitmap(Bitmap bitmap, Rect outputSize, Rect marginOffset, Transformation transformation) {
        TextDesignLayoutData layout = generateLayoutData(settings.generateScaledContext(outputSize).getStickerSize());
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-marginOffset.left, -marginOffset.top);
        canvas.concat(getPlacement(outputSize, layout));
        layout.draw(canvas, settings.getColor());
        return bitmap;
    }

    /**
     * The layer is placed on the rect each draw gets, so it keeps no image rect.
     */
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
