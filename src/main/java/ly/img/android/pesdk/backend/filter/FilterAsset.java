package ly.img.android.pesdk.backend.filter;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

import androidx.annotation.NonNull;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import ly.img.android.pesdk.backend.model.config.AbstractAsset;

/**
 * A colour filter: a 4 x 5 colour matrix, in the layout of {@link ColorMatrix}, applied to every
 * pixel. NONE_FILTER leaves the image as it is.
 */
public class FilterAsset extends AbstractAsset {

  public static final FilterAsset NONE_FILTER = new FilterAsset("imgly_filter_none", new ColorMatrix().getArray());

  @NonNull
  private final float[] colorMatrix;

  /**
   * @param identifier  the identifier name of the filter.
   * @param colorMatrix the rows red, green, blue and alpha; each has the factors of red, green,
   *                    blue and alpha and an offset from -255 to 255.
   */
  public FilterAsset(@NonNull String identifier, @NonNull @Size(20) float[] colorMatrix) {
    super(identifier);
    this.colorMatrix = colorMatrix.clone();
  }

  @NonNull
  @Override
  public final Class<? extends AbstractAsset> getConfigType() {
    return FilterAsset.class;
  }

  /**
   * @return the colour matrix; not to be changed.
   */
  @NonNull
  @Size(20)
  public float[] getColorMatrix() {
    return colorMatrix;
  }

  /**
   * Applies the filter at full strength.
   *
   * @param image the image to filter.
   * @param copy  true to leave the image as it is and filter a copy; an immutable image is always
   *              copied.
   * @return the filtered image.
   */
  @WorkerThread
  @NonNull
  public Bitmap renderImage(@NonNull Bitmap image, boolean copy) {
    Bitmap result = copy || !image.isMutable() ? image.copy(Bitmap.Config.ARGB_8888, true) : image;
    int width = result.getWidth();
    int[] row = new int[width];
    float[] m = colorMatrix;
    for (int y = 0; y < result.getHeight(); y++) {
      result.getPixels(row, 0, width, 0, y, width, 1);
      for (int x = 0; x < width; x++) {
        int color = row[x];
        float a = color >>> 24;
        float r = (color >> 16) & 0xFF;
        float g = (color >> 8) & 0xFF;
        float b = color & 0xFF;
        row[x] = channel(m, 15, r, g, b, a) << 24
            | channel(m, 0, r, g, b, a) << 16
            | channel(m, 5, r, g, b, a) << 8
            | channel(m, 10, r, g, b, a);
      }
      result.setPixels(row, 0, width, 0, y, width, 1);
    }
    return result;
  }

  /**
   * @return the channel of the matrix row that starts at the offset, clamped to 0..255.
   */
  private static int channel(float[] m, int row, float r, float g, float b, float a) {
    float value = m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4];
    return Math.min(Math.max(Math.round(value), 0), 255);
  }

  /**
   * A filter whose intensity the user can set; the filter list shows its value.
   */
  public static class FilterConfigIntensity extends FilterAsset {

    public FilterConfigIntensity(@NonNull String identifier, @NonNull @Size(20) float[] colorMatrix) {
      super(identifier, colorMatrix);
    }
  }
}
