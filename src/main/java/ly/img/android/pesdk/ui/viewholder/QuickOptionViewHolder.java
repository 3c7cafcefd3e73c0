/*
 * Binds quick bar buttons to an icon and reports clicks without dispatching a selection. Every
 * item counts as enabled except a HistoryOption whose flag is off; a disabled button is half
 * transparent and its content view is disabled.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * ViewHolder of a quick bar button. A disabled undo or redo button is dimmed and takes no clicks.
 */
@Keep
public class QuickOptionViewHolder extends DataSourceListAdapter.DataSourceViewHolder<OptionItem, Void>
    implements View.OnClickListener {

  /**
   * Alpha of a disabled button.
   */
  private static final float DISABLED_ALPHA = 0.5f;

  @NonNull
  public final View contentHolder;
  @Nullable
  private final ImageSourceView imageView;

  @Keep
  public QuickOptionViewHolder(@NonNull View itemView) {
    super(itemView);

    imageView = itemView.findViewById(R.id.image);
    contentHolder = itemView.findViewById(R.id.contentHolder);
    contentHolder.setOnClickListener(this);
  }

  @Override
  protected void bindData(OptionItem item) {
    itemView.setContentDescription(item.getName());
    if (imageView != null) {
      imageView.setImageSource(item.getThumbnailSource());
    }
    // Recomputed on every bind, so a reused holder that last showed a disabled button is enabled
    // again.
    boolean enabled = !(item instanceof HistoryOption) || ((HistoryOption) item).isEnabled();
    contentHolder.setEnabled(enabled);
    contentHolder.setAlpha(enabled ? 1f : DISABLED_ALPHA);
  }

  @Override
  public void onClick(View v) {
    // Only the click is dispatched, because these buttons are not selectable, and a disabled
    // content view delivers no clicks.
    dispatchOnItemClick();
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }
}
