package ly.img.android.pesdk.ui.panels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.widgets.SeekSlider;

/**
 * Clicks in the lists and drags the sliders of the attached tool panels, as a user does.
 */
final class PanelTestSupport {

    private PanelTestSupport() {
    }

    /**
     * @return the view of the panel attached last.
     */
    static View lastPanelView(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.toolPanelContainer);
        return container.getChildAt(container.getChildCount() - 1);
    }

    /**
     * Lays the list out and clicks its item at the position.
     */
    static void clickItem(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 120);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.contentHolder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lets animations end, then drags the slider's thumb from the start of its track to the value.
     */
    static void slide(SeekSlider slider, float value) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The track lies within the paddings, inset by the thumb radius of 10 dp.
        float inset = 10 * slider.getResources().getDisplayMetrics().density;
        float start = slider.getPaddingLeft() + inset;
        float end = slider.getWidth() - slider.getPaddingRight() - inset;
        float x = start + (value - slider.getMin()) / (slider.getMax() - slider.getMin()) * (end - start);
        long now = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start, 0, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 0, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
