package ly.img.android.pesdk.backend.operator.preview;

import android.opengl.GLES20;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.canvas.GlLayerShape;
import ly.img.android.opengl.canvas.GlObject;
import ly.img.android.opengl.canvas.GlShape;
import ly.img.android.opengl.programs.GlProgram;
import ly.img.android.opengl.programs.GlProgramShapeDraw;
import ly.img.android.opengl.textures.GlFrameBufferTexture;
import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * A pass of the GL preview, run by a {@link GlOperator}: it draws the texture of the pass before it
 * with its fragment shader, into its own texture for the next pass or, as the last pass, onto the
 * screen. Into its own texture it draws again only when it is flagged dirty or its input changed.
 */
public abstract class GlOperation {

  private GlOperator operator;
  private StateHandler stateHandler;
  volatile boolean isDirty = true;

  /**
   * Texture coordinates of the viewport's corners when drawing into a frame buffer: its rows run
   * bottom-up, so the input is drawn upside down there and the result texture runs top-down like
   * every other texture.
   */
  private static final float[] FRAME_BUFFER_TEXTURE_CORDS = {0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

  private GlFrameBufferTexture resultTexture;
  private GlShape shape;
  private GlLayerShape frameBufferShape;
  private Program program;

  /**
   * Binds the pass to its operator; called once, before the pass gets events.
   */
  void bind(@NonNull GlOperator operator, @NonNull StateHandler stateHandler) {
    this.operator = operator;
    this.stateHandler = stateHandler;
  }

  @NonNull
  protected StateHandler getStateHandler() {
    return stateHandler;
  }

  protected int getStageWidth() {
    return operator.getStageWidth();
  }

  protected int getStageHeight() {
    return operator.getStageHeight();
  }

  /**
   * Marks the pass to draw again and asks the preview for a new frame.
   */
  @AnyThread
  public void flagAsDirty() {
    isDirty = true;
    stateHandler.getStateModel(EditorShowState.class).callPreviewDirty();
  }

  /**
   * @return true if the pass draws again on the next frame.
   */
  public boolean isDirty() {
    return isDirty;
  }

  /**
   * @return the fragment shader; it reads the input from the sampler u_image at v_texCoord.
   */
  @NonNull
  protected abstract String getFragmentShader();

  /**
   * Sets the uniforms of the pass other than u_image; the program is in use.
   */
  @WorkerThread
  protected void setUniforms(@NonNull GlTexture input) {
  }

  /**
   * @return the location of the uniform in the program of the pass.
   */
  @WorkerThread
  protected int getUniform(@NonNull String name) {
    return program.uniform(name);
  }

  /**
   * Runs the pass.
   *
   * @param input        the texture of the pass before, or null if it has none yet.
   * @param inputChanged true if the input has new content.
   * @param toScreen     true for the last pass, which draws onto the screen.
   * @return the texture for the next pass, or null if there is nothing to draw.
   */
  @WorkerThread
  @Nullable
  GlTexture render(@Nullable GlTexture input, boolean inputChanged, boolean toScreen) {
    boolean needsRender = inputChanged || isDirty;
    // Cleared before drawing, so that a flag set while drawing is kept for the next frame.
    isDirty = false;
    if (input == null) {
      return null;
    }
    if (toScreen) {
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
      GlObject.useDisplayViewPort();
      drawToScreen(input);
      return input;
    }
    if (resultTexture == null) {
      resultTexture = new GlFrameBufferTexture();
    }
    if (needsRender) {
      resultTexture.startRecord(input.getTextureWidth(), input.getTextureHeight());
      if (frameBufferShape == null) {
        frameBufferShape = new GlLayerShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
        frameBufferShape.updateVerticesData(GlShape.FILL_VIEWPORT_VERTICES_DATA, FRAME_BUFFER_TEXTURE_CORDS, FRAME_BUFFER_TEXTURE_CORDS);
      }
      draw(input, frameBufferShape);
      resultTexture.stopRecord();
    }
    return resultTexture;
  }

  /**
   * Draws the pass onto the screen, over the whole viewport.
   */
  @WorkerThread
  protected void drawToScreen(@NonNull GlTexture input) {
    if (shape == null) {
      shape = new GlShape(GlShape.FILL_VIEWPORT_VERTICES_DATA, true);
    }
    draw(input, shape);
  }

  /**
   * Draws the input with the program of the pass over the whole viewport.
   */
  @WorkerThread
  private void draw(@NonNull GlTexture input, @NonNull GlShape shape) {
    if (program == null) {
      program = new Program(getFragmentShader());
    }
    shape.enable(program);
    input.bindTexture(GLES20.GL_TEXTURE0);
    GLES20.glUniform1i(getUniform("u_image"), 0);
    setUniforms(input);
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    shape.disable();
  }

  /**
   * The program of a pass: the common vertex shader and the pass's fragment shader.
   */
  private static final class Program extends GlProgram {

    Program(@NonNull String fragmentShader) {
      super(GlProgramShapeDraw.VERTEX_SHADER, fragmentShader);
    }

    int uniform(@NonNull String name) {
      return getUniform(name);
    }
  }
}
