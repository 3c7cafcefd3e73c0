/*
 * Shows one blend mode entry with its name, marking selection both by the selected flag and by a
 * change in size. A click on the content area dispatches selection and then reports the click.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;

/**
 * ViewHolder of the blend mode list.
 */
@Keep
public class BlendModeViewHolder extends DataSourceListAdapter.DataSourceViewHolder<AbstractItem, Void>
    implements View.OnClickListener {

  /**
   * These scale factors are public static and not final, so changing them affects every holder on
   * its next setSelectedState call; deselected entries are drawn at about 78% of full size.
   */
  public static float SELECTED_SCALE_VALUE = 1F;
  public static float DESELECTED_SCALE_VALUE = 0.7777778F;
  public final View contentHolder;
  @Nullable
  private final TextView textView;

  /**
   * Constructor called by the RecyclerView.
   *
   * @param itemView of the ViewHolder
   */
  @Keep
  public BlendModeViewHolder(@NonNull View itemView) {
    super(itemView);

    // The label is optional in the layout, but contentHolder must exist, or the listener setup
    // below throws.
    textView = itemView.findViewById(R.id.label);
    contentHolder = itemView.findViewById(R.id.contentHolder);

    contentHolder.setOnClickListener(this);
  }

  @Override
  protected void bindData(AbstractItem item) {
    itemView.setContentDescription(item.getName());
    if (textView != null) {
      textView.setText(item.getName());
    }
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
    // Both axes get the same factor, so the entry shrinks without distortion, e.g. 0.7777778 on
    // width and height when deselected.
    float scale = selected ? SELECTED_SCALE_VALUE : DESELECTED_SCALE_VALUE;
    itemView.setScaleX(scale);
    itemView.setScaleY(scale);
  }
}
