package ly.img.android.pesdk.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewUtilsTest {

  @Test
  public void theViewTakesTheLargerFreePartOfTheContainer() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    FrameLayout root = new FrameLayout(activity);
    activity.setContentView(root);
    // The container, the view, a bar over the top, a band with more room below it than above,
    // and a bar over the bottom, as top and height.
    int[][] places = {{0, 200}, {0, 10}, {0, 20}, {50, 20}, {180, 40}};
    View[] views = new View[places.length];
    for (int i = 0; i < places.length; i++) {
      views[i] = new View(activity);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(300, places[i][1]);
      params.topMargin = places[i][0];
      root.addView(views[i], params);
    }
    shadowOf(Looper.getMainLooper()).idle();

    ViewUtils.setSizeToFreeContainerAreaWithoutOverlapping(views[1], views[0], views[2], views[3], views[4]);
    assertEquals(110, views[1].getLayoutParams().height);
    assertEquals(70, views[1].getTranslationY(), 0f);
  }
}
