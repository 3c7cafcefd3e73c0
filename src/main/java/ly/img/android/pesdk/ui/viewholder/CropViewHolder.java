/*
 * Binds crop aspect entries to a label and an optional static icon, naming each entry from the
 * crop aspect assets registered in the settings. A click on the entry that is already selected
 * advances a toggleable item to its next variant and invalidates the row, then dispatches the
 * selection and the click. As a result, a first click only selects an entry and later clicks cycle
 * through its variants.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.CropAspectItem;
import ly.img.android.pesdk.ui.panels.item.ToggleableItem;
import ly.img.android.pesdk.ui.transform.R;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * ViewHolder of the crop aspect list. A click on the selected toggle item switches it to its next
 * aspect.
 */
@Keep
public class CropViewHolder extends DataSourceListAdapter.DataSourceViewHolder<CropAspectItem, Void>
    implements View.OnClickListener {

  @NonNull
  public final View contentHolder;
  @Nullable
  private final TextView labelView;
  @Nullable
  private final ImageSourceView imageView;
  private final ConfigMap<CropAspectAsset> cropAspectMap;
  /**
   * Item bound last; it is null until the first bind, in which case a click skips the toggle step.
   */
  private CropAspectItem currentItem;

  @Keep
  public CropViewHolder(@NonNull View itemView) {
    super(itemView);

    labelView = itemView.findViewById(R.id.label);
    imageView = itemView.findViewById(R.id.image);
    contentHolder = itemView.findViewById(R.id.contentHolder);
    contentHolder.setOnClickListener(this);

    // Read once per holder from the state handler's asset config and passed to getName on every
    // bind.
    cropAspectMap = stateHandler.getSettingsModel(AssetConfig.class).getAssetMap(CropAspectAsset.class);
  }

  /**
   * The label is the item's name, or the aspect it stands for, e.g. "16 : 9".
   */
  @Override
  protected void bindData(CropAspectItem item) {
    currentItem = item;
    String name = item.getName(cropAspectMap);
    itemView.setContentDescription(name);
    if (labelView != null) {
      labelView.setText(name);
    }
    if (imageView != null) {
      if (item.hasStaticThumbnail()) {
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageSource(item.getThumbnailSource());
      } else {
        // GONE rather than INVISIBLE, so entries without a static icon take no space for it.
        imageView.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onClick(View v) {
    // isSelected reflects the last setSelectedState call, so the toggle step runs only when the
    // entry was selected before this click.
    if (currentItem instanceof ToggleableItem && contentHolder.isSelected()) {
      ((ToggleableItem) currentItem).next();
      dispatchInvalidate();
    }
    dispatchSelection();
    dispatchOnItemClick();
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }
}
