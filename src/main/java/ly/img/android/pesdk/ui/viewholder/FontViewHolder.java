/*
 * Shows a font entry as a fixed preview string drawn in that font, together with the font name.
 * The typeface comes from the item's entry in the font asset map of the AssetConfig settings
 * model, which the constructor fetches once. Clicks report the item and then dispatch selection.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.text.R;

/**
 * ViewHolder to display fonts for selection.
 */
@Keep
public class FontViewHolder extends DataSourceListAdapter.DataSourceViewHolder<FontItem, Void>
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
  public FontViewHolder(@NonNull View itemView) {
    super(itemView);

    textView = itemView.findViewById(R.id.text);
    labelView = itemView.findViewById(R.id.label);
    contentHolder = itemView.findViewById(R.id.contentHolder);

    contentHolder.setOnClickListener(this);
    // Fetched once per holder and reused for every bind of this holder.
    assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
  }

  @Override
  protected void bindData(FontItem item) {
    // textView and labelView are declared non-null, so the layout must contain both the text and
    // label IDs or binding throws.
    textView.setTypeface(item.getData(assetConfig.getAssetMap(FontAsset.class)).getTypeface());
    // Unlike the preview holder, the sample is a fixed string resource, the same for every font.
    textView.setText(R.string.pesdk_text_button_fontPreview);
    labelView.setText(item.getName());
  }

  @Override
  public void onClick(View v) {
    dispatchOnItemClick();
    dispatchSelection();
  }

  @Override
  public void setSelectedState(boolean selected) {
    contentHolder.setSelected(selected);
  }
}
