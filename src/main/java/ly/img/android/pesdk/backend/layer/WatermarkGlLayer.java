/*
 * Draws a 512 by 512 bitmap as a GL quad over the preview, and also passes exported bitmaps
 * through PESDK.checkFitting when PESDK.hasWatermark() is true. GlLayer.glDrawLayer calls glSetup
 * once to create the scissor, shape, texture and program, then calls onDrawLayer. The first
 * onDrawLayer fills the texture and requests another render. Each frame, onDrawLayer centers the
 * quad in the visible image region with getTextureDestinationRect and clips drawing to that
 * region. renderToBitmap uses the same placement rule on the output rectangle.
 */
package ly.img.android.pesdk.backend.layer;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLES20;

import androidx.annotation.AnyThread;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.PESDK;
import ly.img.android.opengl.canvas.GlClearScissor;
import ly.img.android.opengl.canvas.GlLayerShape;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.pesdk.backend.layer.base.GlLayer;
import ly.img.android.pesdk.backend.layer.base.RenderToBitmapLayerI;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.TransformedMotionEvent;

@SuppressLint("ViewConstructor")
public class WatermarkGlLayer extends GlLayer implements RenderToBitmapLayerI {

    private GlClearScissor scissor;
    private GlLayerShape layerShape;
    private GlImageTexture texture;
    private GlProgramShapeDraw programLayerDraw;

    @NonNull
    private Rect imageRect = new Rect();
    private RectF imageRectF = new RectF();

    /**
     * Texture coordinates for the four quad vertices, covering the whole texture. They stay fixed
     * while the vertex positions change every frame.
     */
    private final float[] texturePosData = new float[]{
            0f, 0f,
            0f, 1f,
            1f, 0f,
            1f, 1f
    };
    /**
     * Scratch arrays that are overwritten on every draw, so a frame allocates no new arrays.
     */
    private final float[] layerPosData = new float[8];
    private final float[] backgroundTexturePosData = new float[8];

    /**
     * Holds the destination rectangle between steps of onDrawLayer, so the pooled rectangles can
     * be recycled straight away.
     */
    private MultiRect textureRect = MultiRect.permanent();

    private boolean isTextureInitialized = false;

    public WatermarkGlLayer(StateHandler stateHandler) {
        super(stateHandler);
        // The layer only draws through GL, so it does not ask for onDrawUI overlay callbacks.
        setWillDrawUi(false);
    }


    /**
     * Render the watermark to the texture
     */
    @WorkerThread
    private void loadTexture() {
        // The rectangle covers the full 512 by 512 bitmap and is recycled as soon as checkFitting
        // returns.
        MultiRect rect = MultiRect.obtain(0, 0, 512, 512);
        Bitmap bitmap = PESDK.checkFitting(Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888), rect, 0, 0);
        rect.recycle();
        texture.setBitmap(bitmap);
        isTextureInitialized = true;
        // Requests another frame now that the texture has content.
        render();
    }

    @Override
    public boolean doRespondOnClick(@NonNull TransformedMotionEvent event) {
        // Clicks are never consumed by this layer.
        return false;
    }


    @Override
    @WorkerThread
    protected void onDrawLayer() {
        // Loading is deferred to the first draw because it needs the texture object created in
        // glSetup, which runs just before the first onDrawLayer.
        if (!isTextureInitialized) {
            loadTexture();
        }


        MultiRect visibleRegion = getVisibleImageRegionGl();
        // The scissor uses the stage size to clip drawing to the visible region in stage pixels.
        scissor.set(visibleRegion, stage.width(), stage.height()).enable();

        MultiRect destinationRect = getTextureDestinationRect(visibleRegion);
        // The value is copied into the long-lived rectangle so both pooled rectangles can be
        // recycled before drawing.
        textureRect.set(destinationRect);
        destinationRect.recycle();
        visibleRegion.recycle();
        textureRect.getEdges(backgroundTexturePosData);
        // The same pixel corners serve as vertex positions and as background texture coordinates.
        // Each copy is normalized in place into a different space, so the copy has to happen
        // before either normalization.
        System.arraycopy(backgroundTexturePosData, 0, layerPosData, 0, 8);
        GlShape.normalizeToTextureCords(backgroundTexturePosData, stage.width(), stage.height());
        GlShape.normalizeToVertexCords(layerPosData, stage.width(), stage.height());

        // Apply vertices
        layerShape.updateVerticesData(
                layerPosData,
                texturePosData,
                backgroundTexturePosData
        );

        // Bind texture
        layerShape.enable(programLayerDraw);

        // Apply texture
        programLayerDraw.setUniformImage(texture);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Turning off the shape and the scissor after drawing keeps later GL drawing from being
        // clipped to this region.
        layerShape.disable();
        scissor.disable();
    }


    @Override
    @WorkerThread
    public void glSetup() {
        scissor = new GlClearScissor();
        // The full-viewport vertices are only initial values; every onDrawLayer replaces them
        // through updateVerticesData.
        layerShape = new GlLayerShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
        texture = new GlImageTexture();
        // Linear filtering smooths the scaled bitmap, and clamping stops edge texels from
        // repeating.
        texture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        programLayerDraw = new GlProgramShapeDraw();
    }

    @Override
    public Bitmap renderToBitmap(Bitmap bitmap, Rect outputSize, Rect marginOffset, Transformation transformation) {

        // When this is false, the input bitmap is returned unchanged.
        if (PESDK.hasWatermark()) {
            // The whole output rectangle serves as the region, so the quad is centered on the
            // output just as it is centered on the visible region in the preview.
            MultiRect visibleRegion = MultiRect.obtain(outputSize);

            MultiRect destinationRect = getTextureDestinationRect(visibleRegion);

            Bitmap watermarkedBitmap =
                    PESDK.checkFitting(bitmap, destinationRect, marginOffset.left, marginOffset.top);

            destinationRect.recycle();
            bitmap = watermarkedBitmap;
            visibleRegion.recycle();
        }

        return bitmap;
    }


    @AnyThread
    @NonNull
    public MultiRect getTextureDestinationRect(RectF visibleRegion) {

        MultiRect destinationRect = MultiRect.obtain();

        // Sizes a 512 by 512 rectangle against the region's width and height. The next line moves
        // it onto the region's center; for example, a region spanning 0 to 1000 by 0 to 500 gives
        // a center of 500, 250.
        MultiRect.generateCenteredRect(destinationRect, 512, 512, visibleRegion.width(), visibleRegion.height(), false);
        destinationRect.setCenter(visibleRegion.centerX(), visibleRegion.centerY());
        return destinationRect;
    }

    /**
     * The MultiRect return by this method must be recycled.
     */
    @WorkerThread
    public MultiRect getVisibleImageRegionGl() {
        // Uses the GL-thread transformation copy, so it must run on the GL thread.
        return showState.getVisibleImageRegion(transformationGlSafe, MultiRect.obtain());
    }

    @Override
    public void setImageRect(@NonNull Rect rect) {
        this.imageRect.set(rect);
        imageRectF.set(rect);
    }

    @Override
    public Rect getResultRect(Rect crop, float scale) {
        // The crop is returned as is, and the scale is ignored.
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

    @MainThread
    @Override
    public void onMotionEvent(@NonNull TransformedMotionEvent event) {
        // Do nothing
    }

    @Override
    public void render() {
        super.render();
    }
}
