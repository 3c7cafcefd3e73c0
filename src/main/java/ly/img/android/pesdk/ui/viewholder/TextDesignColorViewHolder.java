package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.text_design.R;

/**
 * Text design color holding view holder
 *
 */

@Keep
public class TextDesignColorViewHolder extends DataSourceListAdapter.DataSourceViewHolder<ColorItem, Void>
    implements View.OnClickListener {
    @NonNull
    private final View colorView;
    @NonNull
    private final TextView labelView;

    /**
     * Default constructor to create the ViewHolder
     *
     * @param itemView that should show the color information
     */
    @Keep
    public TextDesignColorViewHolder(@NonNull View itemView) {
        super(itemView);
        // Both views are declared non-null. The layout must contain these ids, or bindData will
        // throw.
        colorView = itemView.findViewById(R.id.colorView);
        labelView = itemView.findViewById(R.id.label);

        // The layout must contain this id, because the next line dereferences it.
        contentHolder = itemView.findViewById(R.id.contentHolder);


        contentHolder.setOnClickListener(this);

        assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    }

    /**
     * Container that represent the hole color info in the layout.
     */
    private final View contentHolder;

    private AssetConfig assetConfig;

    @Override
    protected void bindData(ColorItem item) {
        // Set color swatch
        colorView.setBackgroundColor(item.getData().getColor());
        // Set color label
        labelView.setText(item.getName());
    }

    @Override
    public void onClick(View v) {
        // In this holder the click is dispatched before the selection, the reverse of the other
        // holders.
        dispatchOnItemClick();
        dispatchSelection();
    }


    @Override
    public void setSelectedState(boolean isSelected) {
        contentHolder.setSelected(isSelected);
    }
}
