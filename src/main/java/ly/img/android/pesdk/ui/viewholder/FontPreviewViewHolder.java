/*
 * Shows a font preview entry: a sample text set in the item's typeface, plus the font name. The
 * typeface is resolved by looking the item up in the font asset map of the AssetConfig settings
 * model, which the constructor fetches once. A click reports the item before dispatching
 * selection.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.FontPreviewItem;
import ly.img.android.pesdk.ui.text.R;

/**
 * ViewHolder to display font previews for selection.
 */
@Keep
public class FontPreviewViewHolder extends DataSourceListAdapter.DataSourceViewHolder<FontPreviewItem, Void>
    implements View.OnClickListener {

  @NonNull
  private final TextView textView;
  @NonNull
  private final TextView labelView;
  private final View contentHolder;
  private AssetConfig assetConfig;

  /**
   * Constructor called by the RecyclerView.
   *
   * @param itemView of the ViewHolder
   */
  @Keep
  public FontPreviewViewHolder(@NonNull View itemView) {
    super(itemView);

    textView = itemView.findViewById(R.id.text);
    labelView = itemView.findViewById(R.id.label);
    contentHolder = itemView.findViewById(R.id.contentHolder);

    contentHolder.setOnClickListener(this);
    // Fetched once per holder; each bind then reads the current font asset map from it.
    assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
  }

  @Override
  protected void bindData(FontPreviewItem item) {
    textView.setTypeface(item.getData(assetConfig.getAssetMap(FontAsset.class)).getTypeface());
    // The sample text is the shared static FontAsset.currentPreviewText, so a change to it shows
    // only on holders bound afterwards.
    textView.setText(FontAsset.currentPreviewText);
    labelView.setText(item.getName());
  }

  @Override
  public void onClick(View v) {
    // Unlike the blend mode, color and default holders, this one reports the click before
    // selection is dispatched.
    dispatchOnItemClick();
    dispatchSelection();
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }
}
