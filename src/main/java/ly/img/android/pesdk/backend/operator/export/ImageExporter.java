package ly.img.android.pesdk.backend.operator.export;

import android.graphics.Bitmap;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ly.img.android.pesdk.backend.model.chunk.SourceRequestAnswerI;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Saves the edited photo: renders it with the export operations on the worker and writes it to the
 * output of the {@link EditorSaveSettings}, telling the {@link ProgressState} when the export
 * starts, how far it is and when it finishes.
 */
public class ImageExporter implements Operator.Callback {

  /**
   * The export runs in two levels: rendering, then writing.
   */
  private static final int PROGRESS_LEVELS = 2;
  /**
   * Compression quality of lossy output formats.
   */
  private static final int OUTPUT_QUALITY = 90;

  @NonNull
  private final Operator operator;
  @NonNull
  private final ProgressState progressState;
  @Nullable
  private final Callback callback;

  /**
   * @param stateHandler the handler of the editor whose photo is saved.
   * @param callback     told on the main thread when the photo is saved, or null.
   */
  public ImageExporter(@NonNull StateHandler stateHandler, @Nullable Callback callback) {
    operator = new Operator(stateHandler, false);
    operator.bindOperation(new LoadOperation(), new TransformOperation(), new SharpnessOperation(), new LayerOperation());
    progressState = stateHandler.getStateModel(ProgressState.class);
    this.callback = callback;
  }

  /**
   * Starts the export; the settings are frozen until the result is rendered.
   */
  @MainThread
  public void export() {
    progressState.notifyExportStart();
    operator.freezeSettings();
    operator.renderResult(this);
  }

  /**
   * Writes the rendered result to the output file.
   */
  @WorkerThread
  @Override
  public void onOperatorResult(Operator operator, @Nullable SourceRequestAnswerI requestResult) {
    EditorSaveSettings saveSettings = operator.getState(EditorSaveSettings.class);
    final File outputFile = saveSettings.getOutputFile();
    Bitmap.CompressFormat outputFormat = saveSettings.getOutputFormat();
    operator.unfreezeSettings();
    progressState.setExportProgress(PROGRESS_LEVELS, 1, 0);

    boolean saved = false;
    if (requestResult != null) {
      Bitmap result = requestResult.getAsBitmap();
      try (FileOutputStream out = new FileOutputStream(outputFile)) {
        saved = result.compress(outputFormat, OUTPUT_QUALITY, out);
      } catch (IOException e) {
        e.printStackTrace();
      }
      result.recycle();
    }
    progressState.setExportProgress(PROGRESS_LEVELS, 1, 100);
    progressState.notifyExportFinish();

    if (saved && callback != null) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          callback.onImageSaved(outputFile);
        }
      });
    }
  }

  /**
   * Told when the photo is saved.
   */
  public interface Callback {
    @MainThread
    void onImageSaved(@NonNull File outputFile);
  }
}
