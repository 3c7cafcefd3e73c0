package ly.img.android.pesdk.backend.model.chunk;

import android.graphics.Rect;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * The exact decimal form of {@link RelativeRectFast}: a rect in units of a reference rect's size,
 * x values divided by the reference width and y values by the reference height.
 */
public class RelativeRectAccurate {

  /**
   * 0.5, for centring.
   */
  public static final BigDecimal HALF = new BigDecimal("0.5");

  /**
   * Precision of every division and multiplication on relative values.
   */
  public static final MathContext MATH_CONTEXT = MathContext.DECIMAL128;

  private BigDecimal left;
  private BigDecimal top;
  private BigDecimal width;
  private BigDecimal height;

  /**
   * Takes the exact decimal values of the fast rect's doubles.
   */
  public RelativeRectAccurate(@NonNull RelativeRectFast rect) {
    left = new BigDecimal(rect.left());
    top = new BigDecimal(rect.top());
    width = new BigDecimal(rect.width());
    height = new BigDecimal(rect.height());
  }

  /**
   * @param reference the rect whose size is the unit.
   * @param rect      the rect to express relative to it.
   */
  public RelativeRectAccurate(@NonNull Rect reference, @NonNull Rect rect) {
    BigDecimal referenceWidth = new BigDecimal(reference.width());
    BigDecimal referenceHeight = new BigDecimal(reference.height());
    left = new BigDecimal(rect.left).divide(referenceWidth, MATH_CONTEXT);
    top = new BigDecimal(rect.top).divide(referenceHeight, MATH_CONTEXT);
    width = new BigDecimal(rect.width()).divide(referenceWidth, MATH_CONTEXT);
    height = new BigDecimal(rect.height()).divide(referenceHeight, MATH_CONTEXT);
  }

  /**
   * Scales all four edges about the origin.
   */
  public void scale(@NonNull BigDecimal scale) {
    left = left.multiply(scale, MATH_CONTEXT);
    top = top.multiply(scale, MATH_CONTEXT);
    width = width.multiply(scale, MATH_CONTEXT);
    height = height.multiply(scale, MATH_CONTEXT);
  }

  /**
   * Moves the rect; the size stays.
   */
  public void offset(@NonNull BigDecimal dx, @NonNull BigDecimal dy) {
    left = left.add(dx, MATH_CONTEXT);
    top = top.add(dy, MATH_CONTEXT);
  }

  @NonNull
  public BigDecimal left() {
    return left;
  }

  @NonNull
  public BigDecimal top() {
    return top;
  }

  @NonNull
  public BigDecimal width() {
    return width;
  }

  @NonNull
  public BigDecimal height() {
    return height;
  }
}
