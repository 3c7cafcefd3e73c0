package ly.img.android.pesdk.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.math.BigDecimal;

public class IsTest {

  @Test
  public void comparesByValueAndToleratesNull() {
    assertTrue(Is.value(new BigDecimal("1.5")).equal(new BigDecimal("1.50")));
    assertFalse(Is.value(new BigDecimal("1.5")).equal(new BigDecimal("1.6")));
    // CropAspectAsset passes a free crop's null aspect on either side.
    assertFalse(Is.value(new BigDecimal("1")).equal(null));
    assertFalse(Is.value(null).equal(BigDecimal.ONE));
    assertTrue(Is.value(null).equal(null));

    assertTrue(Is.value(new BigDecimal("2.0")).lessOrEqual(new BigDecimal("2")));
    assertTrue(Is.value(BigDecimal.ONE).lessOrEqual(new BigDecimal("2")));
    assertFalse(Is.value(new BigDecimal("2.1")).lessOrEqual(new BigDecimal("2")));
  }
}
