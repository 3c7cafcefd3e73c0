package ly.img.android.pesdk.backend.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.annotation.WorkerThread;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.ImageSize;

/**
 * An image in a drawable or raw resource of the app. Nothing is read when it is created; the
 * resource is opened only when its size or pixels are asked for. Two sources are equal if they name
 * the same resource.
 */
public class ImageSource implements Parcelable {

  private final int resourceId;
  @Nullable
  private ImageSize size = null;

  private ImageSource(int resourceId) {
    this.resourceId = resourceId;
  }

  /**
   * @param resourceId a drawable or raw resource holding an image.
   * @return the source; it is valid even if the resource does not exist.
   */
  @NonNull
  public static ImageSource create(@DrawableRes @RawRes int resourceId) {
    return new ImageSource(resourceId);
  }

  /**
   * Reads the image bounds once, without decoding the pixels.
   *
   * @return the size of the decoded image, or {@link ImageSize#ZERO} if the resource is missing or
   * no image.
   */
  @NonNull
  public synchronized ImageSize getSize() {
    if (size == null) {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      decodeResource(options);
      size = options.outWidth > 0 && options.outHeight > 0
          ? new ImageSize(options.outWidth, options.outHeight)
          : ImageSize.ZERO;
    }
    return size;
  }

  /**
   * @return the decoded image, or null if the resource is missing or no image.
   */
  @Nullable
  @WorkerThread
  public Bitmap getBitmap() {
    return decodeResource(null);
  }

  /**
   * Decodes the resource; a missing resource gives null, as on a device (Robolectric's decoder
   * throws instead).
   */
  @Nullable
  private Bitmap decodeResource(@Nullable BitmapFactory.Options options) {
    try {
      return BitmapFactory.decodeResource(PESDK.getAppResource(), resourceId, options);
    } catch (Resources.NotFoundException e) {
      return null;
    }
  }

  /**
   * Logs an error if the resource lies in a density folder that does not match the display, so
   * that decoding scales it and its pixel size differs from the file.
   */
  public void logErrorIfScaledResource() {
    Resources resources = PESDK.getAppResource();
    TypedValue value = new TypedValue();
    try {
      resources.getValue(resourceId, value, true);
    } catch (Resources.NotFoundException e) {
      return;
    }
    int density = value.density == TypedValue.DENSITY_DEFAULT ? DisplayMetrics.DENSITY_DEFAULT : value.density;
    if (density != TypedValue.DENSITY_NONE && density != resources.getDisplayMetrics().densityDpi) {
      Log.e("ImageSource", "Resource " + value.string + " is scaled from " + density + " dpi; put it in drawable-nodpi.");
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    return resourceId == ((ImageSource) o).resourceId;
  }

  @Override
  public int hashCode() {
    return resourceId;
  }

  protected ImageSource(Parcel in) {
    resourceId = in.readInt();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(resourceId);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<ImageSource> CREATOR = new Parcelable.Creator<ImageSource>() {
    @Override
    public ImageSource createFromParcel(Parcel in) {
      return new ImageSource(in);
    }

    @Override
    public ImageSource[] newArray(int size) {
      return new ImageSource[size];
    }
  };
}
