/*
 * Draws a chosen overlay image over the image drawn so far, mixed in by a blend mode and an
 * intensity from OverlaySettings. glSetup creates the quad shape, the overlay texture and the
 * shader program; onDrawLayer needs all three, so it must run after glSetup on the GL thread.
 * onOverlayAssetChanged may run on any thread; it only raises a flag and asks for a render, and
 * the next draw loads the bitmap into the texture. Each draw then places the quad on the visible
 * image region, picks the overlay coordinates and draws with the backdrop bound as a second
 * texture.
 */
package ly.img.android.pesdk.backend.layer;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlLayerShape;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgram;
import ly.img.android.opengl.textures.GlImageTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.layer.base.GlBackdropLayer;
import ly.img.android.pesdk.backend.layer.base.RenderToCanvasLayerI;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Draws the overlay image of {@link OverlaySettings} over the image, mixed into the backdrop (the
 * image drawn so far) by the blend mode and the intensity. The overlay covers the image with its
 * own aspect, centred.
 */
@SuppressLint("ViewConstructor")
public class OverlayGlLayer extends GlBackdropLayer implements RenderToCanvasLayerI {

    /**
     * Fixed coordinates of the whole backdrop for the four triangle-strip corners, in the order
     * of the vertex positions.
     */
    private final float[] backdropTexturePosData = new float[]{
            0f, 0f,
            0f, 1f,
            1f, 0f,
            1f, 1f
    };
    /**
     * Stage positions of the four quad corners, recomputed and normalized on every draw.
     */
    private final float[] layerPosData = new float[8];
    /**
     * Overlay texture coordinates of the same corners, recomputed on every draw.
     */
    private final float[] texturePosData = new float[8];

    @NonNull
    private final OverlaySettings settings;

    /**
     * These three are created in glSetup and are null until it has run.
     */
    private GlLayerShape layerShape;
    private GlImageTexture texture;
    private ProgramBlendDraw program;

    /**
     * Set when the overlay asset changed; the texture is loaded again on the next draw.
     */
    private volatile boolean isTextureDirty = true;
    /**
     * Read and written only in onDrawLayer; it is false while no overlay bitmap could be loaded.
     */
    private boolean hasTexture = false;

    public OverlayGlLayer(@NonNull StateHandler stateHandler, @NonNull OverlaySettings settings) {
        super(stateHandler);
        this.settings = settings;
        setWillDrawUi(false);
    }

    /**
     * Loads the overlay image again with the next draw.
     */
    @AnyThread
    public void onOverlayAssetChanged() {
        // The flag is set before render() so the draw it requests sees it and reloads the texture.
        isTextureDirty = true;
        render();
    }

    @Override
    public boolean needBackdrop() {
        // Returning true makes the layer get the image drawn so far as a texture in onDrawLayer,
        // which the shader reads as u_backdrop.
        return true;
    }

    @Override
    @WorkerThread
    public void glSetup() {
        super.glSetup();
        // The starting vertices are replaced on each draw by updateVerticesData.
        layerShape = new GlLayerShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
        texture = new GlImageTexture();
        // Clamping keeps samples at coordinates 0 and 1 from wrapping to the opposite edge.
        texture.setBehave(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE);
        program = new ProgramBlendDraw();
    }

    @Override
    @WorkerThread
    protected void onDrawLayer(GlTexture backdrop) {
        // The flag is cleared before loading, so a change that comes in during the load raises it
        // again and causes another reload.
        if (isTextureDirty) {
            isTextureDirty = false;
            ImageSource source = settings.getOverlayAsset() != null ? settings.getOverlayAsset().getOverlaySource() : null;
            Bitmap bitmap = source != null ? source.getBitmap() : null;
            // A missing asset, missing source or null bitmap leaves hasTexture false, so nothing
            // is drawn until the asset changes.
            hasTexture = bitmap != null;
            if (bitmap != null) {
                texture.setBitmap(bitmap);
                bitmap.recycle();
            }
        }
        // This also covers the case where the texture was loaded earlier but the latest asset gave
        // no bitmap.
        if (!hasTexture) {
            return;
        }

        MultiRect imageRegion = showState.getVisibleImageRegion(transformationGlSafe, MultiRect.obtain());
        // The part of the overlay with the aspect of the image, centred, in overlay texture space.
        MultiRect overlayPart = MultiRect.obtain();
        MultiRect.generateCenteredRect(overlayPart, imageRegion.width(), imageRegion.height(),
                texture.getTextureWidth(), texture.getTextureHeight(), false);
        // Edges are written into the array in the same corner order as layerPosData, so each
        // overlay corner lands on the matching quad corner.
        overlayPart.getEdges(texturePosData);
        // For example, a part spanning y 250 to 750 in a 1000 pixel high texture becomes 0.25 to
        // 0.75.
        GlShape.normalizeToTextureCords(texturePosData, texture.getTextureWidth(), texture.getTextureHeight());
        imageRegion.getEdges(layerPosData);
        GlShape.normalizeToVertexCords(layerPosData, stage.width(), stage.height());
        // Both rects come from the MultiRect pool and go back once their edges are copied out.
        overlayPart.recycle();
        imageRegion.recycle();

        // The backdrop coordinates run from 0 to 1 across the quad, so the whole backdrop texture
        // is sampled under it.
        layerShape.updateVerticesData(layerPosData, texturePosData, backdropTexturePosData);
        layerShape.enable(program);
        BlendMode blendMode = settings.getBlendMode();
        // A null blend mode falls back to NORMAL; the mode is passed as its ordinal, and the
        // shader treats any ordinal outside 1 to 8 as drawing the overlay colour unchanged.
        program.setUniforms(texture, backdrop, blendMode != null ? blendMode : BlendMode.NORMAL, settings.getIntensity());
        // Four vertices in a triangle strip make the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        layerShape.disable();
    }

    /**
     * Draws the overlay mixed into the backdrop with a blend mode; the result replaces the
     * backdrop.
     */
    private static final class ProgramBlendDraw extends GlProgram {

        /**
         * Passes positions through unchanged and hands both coordinate sets to the fragment
         * shader.
         */
        private static final String VERTEX_SHADER = ""
                + "attribute vec4 a_position;\n"
                + "attribute vec2 a_texCoord;\n"
                + "attribute vec2 a_backgroundTexCoord;\n"
                + "varying vec2 v_texCoord;\n"
                + "varying vec2 v_backgroundTexCoord;\n"
                + "void main() {\n"
                + "    gl_Position = a_position;\n"
                + "    v_texCoord = a_texCoord;\n"
                + "    v_backgroundTexCoord = a_backgroundTexCoord;\n"
                + "}\n";

        /**
         * u_blendMode is the ordinal of {@link BlendMode}.
         */
        private static final String FRAGMENT_SHADER = ""
                + "precision mediump float;\n"
                + "uniform sampler2D u_image;\n"
                + "uniform sampler2D u_backdrop;\n"
                + "uniform int u_blendMode;\n"
                + "uniform float u_intensity;\n"
                + "varying vec2 v_texCoord;\n"
                + "varying vec2 v_backgroundTexCoord;\n"
                + "vec3 blend(vec3 b, vec3 o) {\n"
                + "    if (u_blendMode == 1) return b * o;\n"
                + "    if (u_blendMode == 2) return mix(2.0 * b * o, 1.0 - 2.0 * (1.0 - b) * (1.0 - o), step(0.5, b));\n"
                + "    if (u_blendMode == 3) return 1.0 - (1.0 - b) * (1.0 - o);\n"
                + "    if (u_blendMode == 4) return max(b, o);\n"
                + "    if (u_blendMode == 5) return (1.0 - 2.0 * o) * b * b + 2.0 * o * b;\n"
                + "    if (u_blendMode == 6) return mix(2.0 * b * o, 1.0 - 2.0 * (1.0 - b) * (1.0 - o), step(0.5, o));\n"
                + "    if (u_blendMode == 7) return min(b, o);\n"
                + "    if (u_blendMode == 8) return clamp(1.0 - (1.0 - b) / max(o, 0.001), 0.0, 1.0);\n"
                + "    return o;\n"
                + "}\n"
                + "void main() {\n"
                + "    vec4 backdrop = texture2D(u_backdrop, v_backgroundTexCoord);\n"
                + "    vec4 overlay = texture2D(u_image, v_texCoord);\n"
                + "    vec3 o = overlay.a > 0.0 ? overlay.rgb / overlay.a : vec3(0.0);\n"
                + "    vec3 c = mix(backdrop.rgb, blend(backdrop.rgb, o), overlay.a * u_intensity);\n"
                + "    gl_FragColor = vec4(c, 1.0);\n"
                + "}\n";

        /**
         * The program pairs the pass-through vertex shader with the blending fragment shader.
         */
        ProgramBlendDraw() {
            super(VERTEX_SHADER, FRAGMENT_SHADER);
        }

        /**
         * Call it after the shape enabled this program.
         */
        @WorkerThread
        void setUniforms(@NonNull GlTexture overlay, @NonNull GlTexture backdrop, @NonNull BlendMode blendMode, float intensity) {
            // Samplers take texture unit indices, not texture ids: the overlay is on unit 0 and
            // the backdrop on unit 1.
            overlay.bindTexture(GLES20.GL_TEXTURE0);
            GLES20.glUniform1i(getUniform("u_image"), 0);
            backdrop.bindTexture(GLES20.GL_TEXTURE1);
            GLES20.glUniform1i(getUniform("u_backdrop"), 1);
            // glUniform calls write to the program in use, which is why the shape must have
            // enabled this program first.
            GLES20.glUniform1i(getUniform("u_blendMode"), blendMode.ordinal());
            GLES20.glUniform1f(getUniform("u_intensity"), intensity);
        }
    }
}
