/*
 * Shows a frame entry with a label, a thumbnail and a lock marker view, and tracks whether it is
 * the empty frame entry. bindData records whether the item ID is "imgly_frame_none", sets the
 * label and either loads a static thumbnail or hides the image until createAsyncData's bitmap
 * arrives. The two-argument bindData shows that bitmap but keeps the image invisible for the empty
 * entry, so the first bindData must set that flag beforehand. Clicks dispatch selection and then
 * report the click.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.altedor.picsa.Utils;

import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

@Keep
public class FrameViewHolder extends DataSourceListAdapter.DataSourceViewHolder<FrameItem, Bitmap> implements
    View.OnClickListener {

  @Nullable
  protected final ImageSourceView imageView;
  @Nullable
  protected final TextView labelTextView;
  @org.jetbrains.annotations.Nullable
  protected final ImageView imageViewLock;
  @NonNull
  public final View contentHolder;
  /**
   * Set in bindData(FrameItem) and read in bindData(FrameItem, Bitmap); it defaults to false, so
   * the image shows unless a bind marks the item as the empty frame.
   */
  private boolean isNoneFrameItem = false;
  private boolean isLock;

  @Keep
  public FrameViewHolder(@NonNull View view) {
    super(view);

    // The image ID comes from one resource class and the label and contentHolder IDs from another;
    // image and label may be absent, but contentHolder must exist or the listener setup throws.
    imageView = view.findViewById(R.id.image);
    labelTextView = view.findViewById(ly.img.android.pesdk.ui.all.R.id.label);
    contentHolder = view.findViewById(ly.img.android.pesdk.ui.all.R.id.contentHolder);
    contentHolder.setOnClickListener(this);

    imageViewLock = view.findViewById(photo.editor.after.film.filter.rnienlight.picsa.analog.R.id.image_lock);

  }

  @Override
  protected void bindData(FrameItem item) {
    isLock = item.getIsLock();
    if (imageViewLock != null) {
      if (false) {
        imageViewLock.setVisibility(View.VISIBLE);
      } else {
        imageViewLock.setVisibility(View.INVISIBLE);
      }
    }
    // Calling equals on the literal tolerates a null ID, which yields false.
    isNoneFrameItem = "imgly_frame_none".equals(item.getId());
    if (labelTextView != null) {
      labelTextView.setText(item.getName());
      if (false) {
        labelTextView.setVisibility(View.GONE);
      }
    }
    if (imageView != null) {
      if (item.hasStaticThumbnail()) {
        imageView.setAlpha(1);
        imageView.setImageSource(item.getThumbnailSource());
      } else {
        imageView.setAlpha(0);
      }
    }
  }

  @Override
  protected void bindData(FrameItem item, Bitmap data) {
    super.bindData(item, data);
    if (imageView != null) {
      imageView.setAlpha(1);
      imageView.setImageBitmap(data);
      // Visibility is set on every async bind, so a recycled holder that last showed the empty
      // entry becomes visible again for other frames.
      imageView.setVisibility(isNoneFrameItem ? View.INVISIBLE : View.VISIBLE);
    }
  }

  @Override
  protected Bitmap createAsyncData(FrameItem item) {
    // Uses the same density-scaled 64 size as the other list holders, e.g. Math.round(64 * 3.0) =
    // 192 px; null skips the async bitmap for static thumbnails.
    return item.hasStaticThumbnail() ? null : item.getThumbnailBitmap(Math.round(64 * uiDensity));
  }

  @Override
  public void onClick(View v) {
    if (false) {
      Utils.gotoPurchaseActivity(contentHolder.getContext());
    } else {
      dispatchSelection();
      dispatchOnItemClick();
    }
  }

  @Override
  public void setSelectedState(boolean selected) {
    // Only the selected flag changes here; a frame entry is not resized.
    contentHolder.setSelected(selected);
  }
}
