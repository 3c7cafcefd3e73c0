/*
 * Shows a generic list entry with a name, a thumbnail and a lock marker. bindData sets the name
 * and either loads a static thumbnail directly or hides the image until a bitmap arrives. It also
 * dims the image and shows the marker when the item is locked. For items without a static
 * thumbnail, createAsyncData renders a bitmap sized from the display density, and the two-argument
 * bindData then shows it.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.panels.item.AbstractItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * ViewHolder to display image options
 *
 */
@Keep
public class DefaultViewHolder extends
    DataSourceListAdapter.DataSourceViewHolder<AbstractItem, Bitmap> implements View.OnClickListener {


  public final View contentHolder;
  @Nullable
  private final TextView textView;
  @Nullable
  private final ImageSourceView imageView;

  @Nullable
  private final ImageSourceView imageViewLock;

  /**
   * Constructor called by the RecyclerView.
   *
   * @param itemView of the ViewHolder
   */
  @Keep
  public DefaultViewHolder(@NonNull View itemView) {
    super(itemView);

    textView = itemView.findViewById(R.id.label);
    // The image and lock views are looked up through IDs from different resource classes; any of
    // them may be absent from the layout, hence the null checks below.
    imageView = itemView.findViewById(com.google.android.material.R.id.image);
    imageViewLock = itemView.findViewById(photo.editor.after.film.filter.rnienlight.picsa.analog.R.id.image_lock);
    contentHolder = itemView.findViewById(R.id.contentHolder);

    contentHolder.setOnClickListener(this);
  }

  @Override
  protected void bindData(AbstractItem item) {
    itemView.setContentDescription(item.getName());
    if (textView != null) {
      textView.setText(item.getName());
    }
    if (imageView != null) {
      // Alpha 0 keeps the image view in the layout but invisible until the async bitmap is bound.
      if (item.hasStaticThumbnail()) {
        imageView.setAlpha(1);
        imageView.setImageSource(item.getThumbnailSource());
      } else {
        imageView.setAlpha(0);
      }
    }

    // Lock state sets both the marker and the image alpha on every bind, so a recycled holder
    // never keeps the previous item's look; 120 out of 255 is about 47% opacity.
    if (item.getIsLock()) {
      if (imageViewLock != null) {
        imageViewLock.setVisibility(View.VISIBLE);
      }
      if (imageView != null) {
        imageView.setImageAlpha(120);
      }
    } else {
      if (imageViewLock != null) {
        imageViewLock.setVisibility(View.GONE);
      }
      if (imageView != null) {
        imageView.setImageAlpha(255);
      }
    }
  }


  @Override
  protected void bindData(AbstractItem item, Bitmap data) {
    if (imageView != null) {
      // Restores the view alpha that the first bindData set to 0 while the bitmap was pending.
      imageView.setAlpha(1);
      imageView.setImageBitmap(data);
    }
  }

  @Override
  protected Bitmap createAsyncData(AbstractItem item) {
    // Returns null for static thumbnails so no bitmap is built; otherwise it requests a size of 64
    // scaled by density, e.g. Math.round(64 * 2.0) = 128 px.
    return item.hasStaticThumbnail() ? null :
        item.getThumbnailBitmap(Math.round(64 * uiDensity));
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }
}
