/*
 * Shows an overlay entry as a label, a thumbnail and an intensity value. The thumbnail is either a
 * static image source set on bind or a rendered bitmap, which createAsyncData builds and the
 * two-argument bindData shows. The image stays transparent until one of the two is set. The
 * intensity text, updated by onValueChanged, is visible only while the entry is selected and is
 * not the empty overlay.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * Overlay items holding view holder. The selected overlay shows its intensity.
 */
@Keep
public class OverlayViewHolder extends DataSourceListAdapter.DataSourceViewHolder<OverlayItem, Bitmap>
    implements View.OnClickListener {

  @Nullable
  protected final ImageSourceView imageView;
  @Nullable
  protected final TextView labelTextView, valueTextView;
  @NonNull
  public final View contentHolder;

  /**
   * True for every overlay but the empty entry, which has no intensity to show.
   */
  private boolean showValue = false;

  @Keep
  public OverlayViewHolder(@NonNull View itemView) {
    super(itemView);
    imageView = itemView.findViewById(R.id.image);
    contentHolder = itemView.findViewById(ly.img.android.pesdk.ui.overlay.R.id.contentHolder);
    labelTextView = itemView.findViewById(ly.img.android.pesdk.ui.overlay.R.id.label);
    valueTextView = itemView.findViewById(ly.img.android.pesdk.ui.overlay.R.id.value);

    contentHolder.setOnClickListener(this);
  }

  @Override
  protected void bindData(OverlayItem item) {
    itemView.setContentDescription(item.getName());
    if (labelTextView != null) {
      labelTextView.setText(item.getName());
    }
    // Set on each bind because holders are reused; setSelectedState reads it to decide whether the
    // value is visible.
    showValue = !OverlayAsset.NONE_BACKDROP.getId().equals(item.getId());
    if (imageView != null) {
      if (item.hasStaticThumbnail()) {
        imageView.setAlpha(1f);
        imageView.setImageSource(item.getThumbnailSource());
      } else {
        // Transparent rather than hidden, so the cell keeps its size until the rendered bitmap
        // arrives.
        imageView.setAlpha(0f);
      }
    }
  }

  @Override
  protected void bindData(OverlayItem item, Bitmap data) {
    if (imageView != null) {
      // Restores the full opacity that the one-argument bindData cleared for items without a
      // static thumbnail.
      imageView.setAlpha(1f);
      imageView.setImageBitmap(data);
    }
  }

  /**
   * Null for static thumbnails. Otherwise the size is 64 dp in pixels.
   */
  @Override
  protected Bitmap createAsyncData(OverlayItem item) {
    // For example, with a density of 2.0 the bitmap is 128 pixels, and with 1.5 it is 96.
    return item.hasStaticThumbnail() ? null : item.getThumbnailBitmap(Math.round(64 * uiDensity));
  }

  @Override
  public void onClick(View v) {
    dispatchSelection();
    dispatchOnItemClick();
  }

  @MainThread
  protected void onValueChanged(OverlaySettings overlaySettings) {
    if (valueTextView != null) {
      // Intensity is scaled to a whole percent, e.g. 0.754 becomes 75.
      final String text = PESDK.getAppResource()
          .getString(ly.img.android.pesdk.ui.overlay.R.string.pesdk_overlay_text_intensityValue, Math.round(overlaySettings.getIntensity() * 100));
      valueTextView.setText(text);
    }
  }

  @Override
  public void setSelectedState(boolean isSelected) {
    if (valueTextView != null) {
      // INVISIBLE keeps the value's space, so the cell does not change size when the selection
      // moves.
      valueTextView.setVisibility(isSelected && showValue ? View.VISIBLE : View.INVISIBLE);
    }
    contentHolder.setSelected(isSelected);
  }
}
