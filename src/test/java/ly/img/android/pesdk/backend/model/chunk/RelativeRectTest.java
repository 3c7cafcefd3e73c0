package ly.img.android.pesdk.backend.model.chunk;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class RelativeRectTest {

  @Test
  public void frameGeometryInRelativeUnits() {
    // The steps of FrameAsset.calculateScale and calculateInnerRect for a RelativeRectFast: a crop of
    // the middle of a 2000 x 1000 image and a 400 x 400 frame limit.
    Rect frameLimit = new Rect(0, 0, 400, 400);
    RelativeRectFast crop = new RelativeRectFast(new Rect(0, 0, 2000, 1000), new Rect(500, 250, 1500, 750));
    RelativeRectFast frameRect = new RelativeRectFast(frameLimit, frameLimit);
    assertEquals(2.0, crop.getSourceAspect(), 0);
    // The wider container takes the height branch; the division has no MathContext and must not throw.
    BigDecimal scale = new BigDecimal(crop.height()).divide(new BigDecimal(frameRect.height()));
    assertEquals(0, scale.compareTo(new BigDecimal("0.5")));

    RelativeRectAccurate inner = new RelativeRectAccurate(frameLimit, frameLimit);
    inner.scale(scale);
    inner.offset(new BigDecimal(crop.width()).subtract(inner.width()).multiply(RelativeRectAccurate.HALF).negate(),
        BigDecimal.ZERO);
    assertEquals(0, inner.left().compareTo(new BigDecimal("0")));
    assertEquals(0, inner.width().compareTo(new BigDecimal("0.5")));

    RelativeRectAccurate offsetRect = new RelativeRectAccurate(new Rect(0, 0, 400, 200), new Rect(100, 50, 300, 150));
    offsetRect.scale(new BigDecimal(2));
    offsetRect.offset(RelativeRectAccurate.HALF, RelativeRectAccurate.HALF.negate());
    assertEquals(0, offsetRect.left().compareTo(new BigDecimal("1")));
    assertEquals(0, offsetRect.top().compareTo(BigDecimal.ZERO));
    assertEquals(0, offsetRect.height().compareTo(BigDecimal.ONE));
  }

  @Test
  public void accurateDivisionsAreRoundedToTheMathContext() {
    RelativeRectAccurate third = new RelativeRectAccurate(new Rect(0, 0, 3, 3), new Rect(1, 1, 2, 2));
    assertEquals(RelativeRectAccurate.MATH_CONTEXT.getPrecision(), third.left().precision());

    RelativeRectAccurate fromFast = new RelativeRectAccurate(new RelativeRectFast(new Rect(0, 0, 4, 8), new Rect(1, 2, 3, 6)));
    assertEquals(0, fromFast.top().compareTo(new BigDecimal("0.25")));
    assertEquals(0, fromFast.width().compareTo(new BigDecimal("0.5")));
  }
}
