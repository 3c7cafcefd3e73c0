package ly.img.android.pesdk.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;

/**
 * ViewHolder of a gap in a quick bar: it shows nothing and takes no clicks.
 */
@Keep
public class SpaceFillViewHolder extends DataSourceListAdapter.DataSourceViewHolder<SpaceFillItem, Void> {

  @Keep
  public SpaceFillViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  @Override
  protected void bindData(SpaceFillItem item) {
  }

  @Override
  public void setSelectedState(boolean selected) {
  }
}
