package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;

import androidx.annotation.NonNull;

/**
 * A rect in units of a reference rect's size, in double precision: x values are divided by the
 * reference width and y values by the reference height, so the reference itself has width and
 * height 1. The pixel aspect of the reference is kept as the source aspect.
 */
public class RelativeRectFast {

  private final double left;
  private final double top;
  private final double width;
  private final double height;
  private final double sourceAspect;

  /**
   * @param reference the rect whose size is the unit.
   * @param rect      the rect to express relative to it.
   */
  public RelativeRectFast(@NonNull Rect reference, @NonNull Rect rect) {
    double referenceWidth = reference.width();
    double referenceHeight = reference.height();
    left = rect.left / referenceWidth;
    top = rect.top / referenceHeight;
    width = rect.width() / referenceWidth;
    height = rect.height() / referenceHeight;
    sourceAspect = referenceWidth / referenceHeight;
  }

  /**
   * @return width / height of the reference rect in pixels.
   */
  public double getSourceAspect() {
    return sourceAspect;
  }

  public double left() {
    return left;
  }

  public double top() {
    return top;
  }

  public double width() {
    return width;
  }

  public double height() {
    return height;
  }
}
