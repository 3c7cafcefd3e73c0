/*
 * Shows a folder entry with its name and thumbnail, marking the item view selected while the
 * folder is open. Static thumbnails load directly. For other items, createAsyncData builds a
 * bitmap and the two-argument bindData shows it. A click only reports to the adapter and
 * dispatches no selection.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

@Keep
public class FolderViewHolder extends DataSourceListAdapter.DataSourceViewHolder<FolderItem, Bitmap> implements View.OnClickListener {

  @NonNull
  public final View contentHolder;
  @Nullable
  private final TextView textView;
  @Nullable
  private final ImageSourceView imageView;

  @Keep
  public FolderViewHolder(@NonNull View itemView) {
    super(itemView);

    imageView = itemView.findViewById(R.id.image);
    textView = itemView.findViewById(R.id.label);
    contentHolder = itemView.findViewById(R.id.contentHolder);
    contentHolder.setOnClickListener(this);
    receiveTouches = true;
  }

  @Override
  protected void bindData(FolderItem item) {
    itemView.setContentDescription(item.getName());
    // The open state drives the selected look on itemView itself, which is why setSelectedState
    // below is left empty.
    itemView.setSelected(item.isOpen());
    if (textView != null) {
      textView.setText(item.getName());
    }
    if (imageView != null) {
      if (item.hasStaticThumbnail()) {
        imageView.setAlpha(1);
        imageView.setImageSource(item.getThumbnailSource());
      } else {
        // Alpha 0 hides the image without removing it from the layout until the async bitmap
        // arrives.
        imageView.setAlpha(0);
      }
    }
  }

  @Override
  protected void bindData(FolderItem item, Bitmap data) {
    if (imageView != null) {
      imageView.setAlpha(1);
      imageView.setImageBitmap(data);
    }
  }

  @Override
  protected Bitmap createAsyncData(FolderItem item) {
    // null means no async bitmap is needed; otherwise the size is 64 times uiDensity, rounded,
    // e.g. 96 px at density 1.5.
    return item.hasStaticThumbnail() ? null : item.getThumbnailBitmap(Math.round(64 * uiDensity));
  }

  @Override
  public void onClick(View v) {
    dispatchOnItemClick();
  }

  @Override
  public void setSelectedState(boolean selected) {
  }
}
