package ly.img.android.pesdk.backend.operator.preview;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import ly.img.android.opengl.textures.GlTexture;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Runs the passes of a GL preview in order: each pass draws the texture of the one before, and the
 * last one draws onto the screen.
 */
public class GlOperator {

  @NonNull
  private final StateHandler stateHandler;
  private volatile int stageWidth;
  private volatile int stageHeight;
  @NonNull
  private volatile GlOperation[] operations = new GlOperation[0];

  /**
   * @param stateHandler the handler whose events reach the passes.
   * @param stageWidth   width of the screen area the last pass draws onto.
   * @param stageHeight  height of that area.
   */
  public GlOperator(@NonNull StateHandler stateHandler, int stageWidth, int stageHeight) {
    this.stateHandler = stateHandler;
    this.stageWidth = stageWidth;
    this.stageHeight = stageHeight;
  }

  /**
   * Creates the passes, first to last, and lets each get the events of the handler. Passes set
   * before are dropped.
   */
  @SafeVarargs
  @AnyThread
  public final void setGlOperation(@NonNull Class<? extends GlOperation>... operationClasses) {
    for (GlOperation operation : operations) {
      stateHandler.unregisterSettingsEventListener(operation);
    }
    GlOperation[] newOperations = new GlOperation[operationClasses.length];
    for (int i = 0; i < operationClasses.length; i++) {
      try {
        newOperations[i] = operationClasses[i].getConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException(e);
      }
      newOperations[i].bind(this, stateHandler);
    }
    operations = newOperations;
    for (GlOperation operation : newOperations) {
      stateHandler.registerSettingsEventListener(operation);
    }
  }

  /**
   * @return the pass of the class, or null if there is none.
   */
  @Nullable
  public <T extends GlOperation> T getOperation(@NonNull Class<T> operationClass) {
    for (GlOperation operation : operations) {
      if (operationClass.isInstance(operation)) {
        return operationClass.cast(operation);
      }
    }
    return null;
  }

  public void setStageSize(int stageWidth, int stageHeight) {
    this.stageWidth = stageWidth;
    this.stageHeight = stageHeight;
  }

  public int getStageWidth() {
    return stageWidth;
  }

  public int getStageHeight() {
    return stageHeight;
  }

  /**
   * Draws a frame. A pass draws again if it is dirty or a pass before it drew again.
   *
   * @param input        the texture the first pass reads, or null if the first pass has its own.
   * @param inputChanged true if the input has new content, so that every pass draws again.
   */
  @WorkerThread
  public void render(@Nullable GlTexture input, boolean inputChanged) {
    GlOperation[] operations = this.operations;
    GlTexture texture = input;
    boolean changed = inputChanged;
    for (int i = 0; i < operations.length; i++) {
      GlOperation operation = operations[i];
      changed |= operation.isDirty();
      texture = operation.render(texture, changed, i == operations.length - 1);
    }
  }
}
