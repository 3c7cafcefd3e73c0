package ly.img.android.pesdk.ui.panels;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ly.img.android.pesdk.ui.R;

/**
 * Clicks in the lists of the attached tool panels, as a user does.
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
}
