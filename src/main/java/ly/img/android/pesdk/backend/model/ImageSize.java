package ly.img.android.pesdk.backend.model;

/**
 * An immutable width and height in pixels.
 */
public class ImageSize {

  /**
   * The size of nothing: 0 x 0.
   */
  public static final ImageSize ZERO = new ImageSize(0, 0);

  public final int width;
  public final int height;

  public ImageSize(int width, int height) {
    this.width = width;
    this.height = height;
  }
}
