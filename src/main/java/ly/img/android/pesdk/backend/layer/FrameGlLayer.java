package ly.img.android.pesdk.backend.layer;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlLayerShape;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgram;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.layer.base.GlLayer;
import ly.img.android.pesdk.backend.layer.base.RenderToBitmapLayerI;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.RectRecycler;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Draws the frame of {@link FrameSettings} round the image, with the frame opacity. A patch frame
 * lays its four edge patches along the image's edges, as thick as the frame scale times the shorter
 * image side; a frame image is fitted round the image by its image limit.
 */
@SuppressLint("ViewConstructor")
public class FrameGlLayer extends GlLayer implements RenderToBitmapLayerI {

    /**
     * Texture coordinates of a whole patch for the four triangle-strip corners.
     */
    private final float[] texturePosData = new float[]{
            0f, 0f,
            0f, 1f,
            1f, 0f,
            1f, 1f
    };
    private final float[] layerPosData = new float[8];

    @NonNull
    private final FrameSettings settings;

    @NonNull
    private final Rect imageRect = new Rect();
    @NonNull
    private volatile FrameAsset frameAsset;
    private volatile float frameScale;
    private volatile float frameOpacity;

    private GlLayerShape layerShape;
    private ProgramAlphaDraw program;
    private GlImageTexture[] textures = new GlImageTexture[0];
    /**
     * Set when the frame changed; the textures are loaded again on the next draw.
     */
    private volatile boolean isTextureDirty = true;

    public FrameGlLayer(@NonNull StateHandler stateHandler, @NonNull FrameSettings settings) {
        super(stateHandler);
        this.settings = settings;
        frameAsset = settings.getFrameConfig();
        frameScale = settings.getFrameScale();
        frameOpacity = settings.getFrameOpacity();
        setImageRect(showState.getImageRect());
        setWillDrawUi(false);
    }

    /**
     * Takes the image rect of the show state and redraws.
     */
    @AnyThread
    public void setImageRect(@NonNull EditorShowState showState) {
        setImageRect(showState.getImageRect());
        render();
    }

    @Override
    public void setImageRect(@NonNull Rect rect) {
        synchronized (imageRect) {
            imageRect.set(rect);
        }
    }

    /**
     * Takes the frame scale and redraws.
     */
    @AnyThread
    public void onSettingsChangeEvent() {
        frameScale = settings.getFrameScale();
        render();
    }

    /**
     * Takes the frame; its images are loaded with the next draw.
     */
    @AnyThread
    public void onConfigChangeEvent() {
        frameAsset = settings.getFrameConfig();
        isTextureDirty = true;
        render();
    }

    /**
     * Takes the frame opacity and redraws.
     */
    @AnyThread
    public void onLayerDirty() {
        frameOpacity = settings.getFrameOpacity();
        render();
    }

    /**
     * @return the images of the frame: the top, right, bottom and left patch, the frame image, or
     * none.
     */
    @NonNull
    private static ImageSource[] getFrameSources(@NonNull FrameAsset asset) {
        if (asset.getFrameConfig() != null) {
            return asset.getFrameConfig().getEdges();
        } else if (asset.getFrameSource() != null) {
            return new ImageSource[]{asset.getFrameSource()};
        }
        return new ImageSource[0];
    }

    /**
     * @param rect the rect of the image the frame goes round.
     * @return where each image of the frame is drawn, in the order of the images.
     */
    @NonNull
    public RectF[] getFrameRects(@NonNull Rect rect) {
        FrameAsset asset = frameAsset;
        if (asset.getFrameConfig() != null) {
            float scale = asset.hasFixedRelativeScale() ? asset.getFixedRelativeScale() : frameScale;
            float thickness = scale * Math.min(rect.width(), rect.height());
            // Top and bottom span the whole width; the sides fill the height between them.
            return new RectF[]{
                    new RectF(rect.left, rect.top, rect.right, rect.top + thickness),
                    new RectF(rect.right - thickness, rect.top + thickness, rect.right, rect.bottom - thickness),
                    new RectF(rect.left, rect.bottom - thickness, rect.right, rect.bottom),
                    new RectF(rect.left, rect.top + thickness, rect.left + thickness, rect.bottom - thickness)
            };
        } else if (asset.getFrameSource() != null) {
            Rect outerRect = asset.calculateOuterRect(rect);
            RectF frameRect = new RectF(outerRect);
            RectRecycler.recycle(outerRect);
            return new RectF[]{frameRect};
        }
        return new RectF[0];
    }

    @Override
    @WorkerThread
    public Bitmap renderToBitmap(Bitmap bitmap, Rect outputSize, Rect marginOffset, Transformation transformation) {
        ImageSource[] sources = getFrameSources(frameAsset);
        RectF[] rects = getFrameRects(outputSize);
        if (sources.length == 0) {
            return bitmap;
        }
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        Canvas canvas = new Canvas(bitmap);
        // The bitmap is the part of the output at the margin offset.
        canvas.translate(-marginOffset.left, -marginOffset.top);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAlpha(Math.round(frameOpacity * 255));
        for (int i = 0; i < sources.length; i++) {
            Bitmap image = sources[i].getBitmap();
            if (image != null) {
                canvas.drawBitmap(image, null, rects[i], paint);
                image.recycle();
            }
        }
        return bitmap;
    }

    @Override
    @WorkerThread
    public void glSetup() {
        layerShape = new GlLayerShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
        program = new ProgramAlphaDraw();
    }

    @Override
    @WorkerThread
    protected void onDrawLayer() {
        if (isTextureDirty) {
            isTextureDirty = false;
            loadTextures();
        }
        RectF[] rects;
        synchronized (imageRect) {
            rects = getFrameRects(imageRect);
        }
        MultiRect stageRect = MultiRect.obtain();
        for (int i = 0; i < rects.length && i < textures.length; i++) {
            if (textures[i] == null) {
                continue;
            }
            stageRect.set(rects[i]);
            transformationGlSafe.mapRect(stageRect);
            stageRect.getEdges(layerPosData);
            GlShape.normalizeToVertexCords(layerPosData, stage.width(), stage.height());
            layerShape.updateVerticesData(layerPosData, texturePosData, texturePosData);
            layerShape.enable(program);
            program.setUniforms(textures[i], frameOpacity);
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
            layerShape.disable();
        }
        stageRect.recycle();
    }

    /**
     * Puts the images of the frame into textures; an image that can't be read gets none.
     */
    @WorkerThread
    private void loadTextures() {
        for (GlImageTexture texture : textures) {
            if (texture != null) {
                texture.release();
            }
        }
        ImageSource[] sources = getFrameSources(frameAsset);
        textures = new GlImageTexture[sources.length];
        for (int i = 0; i < sources.length; i++) {
            Bitmap image = sources[i].getBitmap();
            if (image != null) {
                textures[i] = new GlImageTexture();
                textures[i].setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
                textures[i].setBitmap(image);
                image.recycle();
            }
        }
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
        return true;
    }

    /**
     * Draws a texture with an opacity; the texture holds premultiplied colours.
     */
    private static final class ProgramAlphaDraw extends GlProgram {

        private static final String FRAGMENT_SHADER = ""
                + "precision mediump float;\n"
                + "uniform sampler2D u_image;\n"
                + "uniform float u_alpha;\n"
                + "varying vec2 v_texCoord;\n"
                + "void main() {\n"
                + "    gl_FragColor = texture2D(u_image, v_texCoord) * u_alpha;\n"
                + "}\n";

        ProgramAlphaDraw() {
            super(GlProgramShapeDraw.VERTEX_SHADER, FRAGMENT_SHADER);
        }

        /**
         * Call it after the shape enabled this program.
         */
        @WorkerThread
        void setUniforms(@NonNull GlTexture texture, float alpha) {
            texture.bindTexture(GLES20.GL_TEXTURE0);
            GLES20.glUniform1i(getUniform("u_image"), 0);
            GLES20.glUniform1f(getUniform("u_alpha"), alpha);
        }
    }
}
