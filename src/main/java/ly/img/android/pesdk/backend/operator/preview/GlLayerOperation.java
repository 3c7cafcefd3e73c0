package ly.img.android.pesdk.backend.operator.preview;

import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.GLES20;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.nio.ByteBuffer;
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
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.EditorShowState;

/**
 * The last pass of the editor preview: it draws the image into its place on the cleared screen and
 * the GL layers over it, bottom first. A backdrop layer gets the image as its backdrop. While the
 * pipette is in use, the colour drawn under it becomes the pipette's colour.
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
  private final ByteBuffer pipettePixel = ByteBuffer.allocateDirect(4);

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

    ColorPipetteState pipette = getStateHandler().getStateModel(ColorPipetteState.class);
    if (pipette.isInUse()) {
      readPipetteColor(showState, pipette, height);
    }
  }

  /**
   * Sets the colour drawn on the screen under the pipette as the pipette's colour.
   */
  @WorkerThread
  private void readPipetteColor(@NonNull EditorShowState showState, @NonNull ColorPipetteState pipette, int height) {
    Rect imageRect = showState.getImageRect();
    float[] point = new float[]{
        imageRect.left + pipette.getPositionX() * imageRect.width(),
        imageRect.top + pipette.getPositionY() * imageRect.height()
    };
    showState.getTransformation().mapPoints(point);
    pipettePixel.rewind();
    // The rows of the screen count from its bottom.
    GLES20.glReadPixels(Math.round(point[0]), height - 1 - Math.round(point[1]), 1, 1, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pipettePixel);
    int color = Color.rgb(pipettePixel.get(0) & 0xFF, pipettePixel.get(1) & 0xFF, pipettePixel.get(2) & 0xFF);
    if (color != pipette.getColor()) {
      pipette.setColor(color);
    }
  }
}
