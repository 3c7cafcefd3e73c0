package ly.img.android.pesdk.backend.model.state;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;

import ly.img.android.PESDK;
import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * Where and how the editor saves the result.
 */
public class EditorSaveSettings extends Settings<EditorSaveSettings.Event> {

  /**
   * Name of the output file in the app's cache folder, unless another file is set.
   */
  private static final String DEFAULT_OUTPUT_NAME = "editor-export.jpg";

  @Nullable
  private File outputFile = null;
  @NonNull
  private Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;

  public EditorSaveSettings() {
    super(Event.class);
  }

  /**
   * @return the file the result is written to; by default {@value DEFAULT_OUTPUT_NAME} in the
   * app's cache folder.
   */
  @NonNull
  public File getOutputFile() {
    return outputFile != null ? outputFile : new File(PESDK.getAppContext().getCacheDir(), DEFAULT_OUTPUT_NAME);
  }

  public void setOutputFile(@NonNull File outputFile) {
    this.outputFile = outputFile;
  }

  /**
   * @return the format the result is written in; JPEG by default.
   */
  @NonNull
  public Bitmap.CompressFormat getOutputFormat() {
    return outputFormat;
  }

  public void setOutputFormat(@NonNull Bitmap.CompressFormat outputFormat) {
    this.outputFormat = outputFormat;
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED
  }
}
