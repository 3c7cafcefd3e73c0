package ly.img.android.pesdk.backend.operator.preview;

import android.opengl.GLES20;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.util.Collections;
import java.util.List;

import ly.img.android.opengl.canvas.GlLayerShape;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.layer.base.GlBackdropLayer;
import ly.img.android.pesdk.backend.layer.base.GlLayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.state.EditorShowState;

/**
 * The last pass of the editor preview: it draws the image into its place on the cleared screen and
 * the GL layers over it, bottom first. A backdrop layer gets the image as its backdrop.
 */
public class GlLayerOperation extends GlOperation {

  /**
   * The whole image for the four triangle-strip corners: left-top, left-bottom, right-top,
   * right-bottom.
   */
  private static final float[] IMAGE_TEXTURE_CORDS = new float[]{
      0f, 0f,
      0f, 1f,
      1f, 0f,
      1f, 1f
  };

  @NonNull
  private volatile List<LayerI> layers = Collections.emptyList();
  private final float[] imagePositions = new float[8];
  private GlLayerShape imageShape;
  private GlProgramShapeDraw imageProgram;

  /**
   * @param layers the layers to draw, bottom first; not changed afterwards.
   */
  @AnyThread
  public void setLayers(@NonNull List<LayerI> layers) {
    this.layers = layers;
    flagAsDirty();
  }

  /**
   * @return the layers it draws, bottom first; not to be changed.
   */
  @NonNull
  public List<LayerI> getLayers() {
    return layers;
  }

  @NonNull
  @Override
  protected String getFragmentShader() {
    return GlProgramShapeDraw.FRAGMENT_SHADER;
  }

  @WorkerThread
  @Override
  protected void drawToScreen(@NonNull GlTexture input) {
    if (imageShape == null) {
      imageShape = new GlLayerShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, false);
      imageProgram = new GlProgramShapeDraw();
    }
    int width = getStageWidth();
    int height = getStageHeight();

    EditorShowState showState = getStateHandler().getStateModel(EditorShowState.class);
    MultiRect imageRegion = showState.getVisibleImageRegion(showState.getTransformation(), MultiRect.obtain());
    imageRegion.getEdges(imagePositions);
    imageRegion.recycle();
    GlShape.normalizeToVertexCords(imagePositions, width, height);
    imageShape.updateVerticesData(imagePositions, IMAGE_TEXTURE_CORDS, IMAGE_TEXTURE_CORDS);
    imageShape.enable(imageProgram);
    imageProgram.setUniformImage(input);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    imageShape.disable();

    // Layer textures hold premultiplied colours.
    GLES20.glEnable(GLES20.GL_BLEND);
    GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
    for (LayerI layer : layers) {
      if (layer instanceof GlBackdropLayer) {
        ((GlBackdropLayer) layer).glDrawLayer(input, width, height);
      } else if (layer instanceof GlLayer) {
        ((GlLayer) layer).glDrawLayer(width, height);
      }
    }
    GLES20.glDisable(GLES20.GL_BLEND);
  }
}
