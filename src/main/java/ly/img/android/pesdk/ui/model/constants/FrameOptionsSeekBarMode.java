package ly.img.android.pesdk.ui.model.constants;

/**
 * What the slider of the frame options panel edits, with the range it shows for it.
 */
public enum FrameOptionsSeekBarMode {
  /**
   * The slider is hidden.
   */
  NONE(0f, 1f),
  /**
   * The frame width, relative to the image: at one half the frame covers the whole image.
   */
  WIDTH(0f, 0.5f),
  /**
   * The frame opacity.
   */
  OPACITY(0f, 1f);

  public final float min;
  public final float max;

  FrameOptionsSeekBarMode(float min, float max) {
    this.min = min;
    this.max = max;
  }
}
