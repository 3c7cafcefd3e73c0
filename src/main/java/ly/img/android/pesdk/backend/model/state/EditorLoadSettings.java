package ly.img.android.pesdk.backend.model.state;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

import ly.img.android.PESDK;
import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The photo the editor opens.
 */
public class EditorLoadSettings extends Settings<EditorLoadSettings.Event> {

  /**
   * Longest side of the preview image, at most.
   */
  private static final int PREVIEW_SIZE = 1024;

  @Nullable
  private Uri imageSource;
  @Nullable
  private Bitmap previewImage;

  public EditorLoadSettings() {
    super(Event.class);
  }

  /**
   * Opens the photo: its size becomes the image rect of the {@link EditorShowState}.
   *
   * @param imageSource a file or content uri of the photo.
   */
  public void setImageSource(@NonNull Uri imageSource) {
    this.imageSource = imageSource;
    previewImage = null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    decode(options);
    getStateModel(EditorShowState.class).setImageRect(new Rect(0, 0, options.outWidth, options.outHeight));
  }

  /**
   * @return the photo scaled down to at most {@value PREVIEW_SIZE} pixels on its longest side, or
   * null when no photo is open.
   */
  @Nullable
  public synchronized Bitmap getPreviewImage() {
    if (previewImage == null && imageSource != null) {
      Rect imageRect = getStateModel(EditorShowState.class).getImageRect();
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inSampleSize = 1;
      while (Math.max(imageRect.width(), imageRect.height()) / options.inSampleSize > PREVIEW_SIZE) {
        options.inSampleSize *= 2;
      }
      previewImage = decode(options);
    }
    return previewImage;
  }

  /**
   * Decodes the photo.
   *
   * @return the bitmap, or null if the photo can't be read or the options only ask for its bounds.
   */
  @Nullable
  public Bitmap decode(@NonNull BitmapFactory.Options options) {
    try (InputStream in = PESDK.getAppContext().getContentResolver().openInputStream(imageSource)) {
      return BitmapFactory.decodeStream(in, null, options);
    } catch (IOException e) {
      return null;
    }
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
