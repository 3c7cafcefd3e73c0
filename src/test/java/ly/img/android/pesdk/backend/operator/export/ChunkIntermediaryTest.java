package ly.img.android.pesdk.backend.operator.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.graphics.Rect;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChunkIntermediaryTest {

  @Test
  public void scalingGivesANewRectWithAllEdgesScaled() {
    Rect rect = new Rect(10, 20, 30, 40);
    Rect scaled = ChunkIntermediary.scaleRectSize(rect, 1.5f);
    assertNotSame(rect, scaled);
    assertEquals(new Rect(15, 30, 45, 60), scaled);
    assertEquals(new Rect(10, 20, 30, 40), rect);

    RectF rectF = new RectF(1, 2, 3, 4);
    assertEquals(new RectF(0.5f, 1, 1.5f, 2), ChunkIntermediary.scaleRectFSize(rectF, 0.5f));
    assertEquals(new RectF(1, 2, 3, 4), rectF);
  }
}
