/*
 * Shows a color choice as a swatch with an optional label, plus an option icon that is shown only
 * while the entry is selected. The swatch is tinted by drawing its view into a hardware layer
 * through a paint whose color matrix scales each channel by the item's color. The matrix array and
 * the paint belong to the holder and are rewritten on every bind.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.ColorItem;

/**
 * Small circle color holding view
 *
 */
@Keep
public class SmallColorViewHolder extends DataSourceListAdapter.DataSourceViewHolder<ColorItem, Void>
    implements View.OnClickListener {
    private final Paint paint = new Paint();
    /**
     * The array starts as the identity matrix. bindData overwrites only the diagonal entries 0, 6,
     * 12 and 18, which scale red, green, blue and alpha; all other entries stay zero, so the
     * filter only scales each channel and never mixes them.
     */
    private final float[] colorMatrixValues = new float[]{
        1, 0, 0, 0, 0,
        0, 1, 0, 0, 0,
        0, 0, 1, 0, 0,
        0, 0, 0, 1, 0
    };

    /**
     * Default constructor to create the ViewHolder
     *
     * @param itemView that should hold the color information
     */
    @Keep
    public SmallColorViewHolder(@NonNull View itemView) {
        super(itemView);
        textView = itemView.findViewById(R.id.label);
        colorView = itemView.findViewById(R.id.colorView);
        contentHolder = itemView.findViewById(R.id.contentHolder);
        itemOptionIcon = itemView.findViewById(R.id.itemOptionIcon);
        contentHolder.setOnClickListener(this);
    }

    @Nullable
    private final TextView textView;
    @Nullable
    private final View colorView;
    /**
     * Container that represent the hole color info in the layout.
     */
    public final View contentHolder;
    @Nullable
    private final View itemOptionIcon;

    @Override
    protected void bindData(ColorItem item) {
        itemView.setContentDescription(item.getName());
        if (textView != null) {
            textView.setText(item.getName());
        }
        if (colorView != null) {
            int color = item.getData().getColor();
            int r = Color.red(color);
            int g = Color.green(color);
            int b = Color.blue(color);
            int a = Color.alpha(color);

            // For example, the color 0xFF804000 gives r=128 → 0.502, g=64 → 0.251, b=0 → 0 and
            // a=255 → 1, so white content in the view is drawn in the item's color.
            colorMatrixValues[0x00] = (float) r / 255;
            colorMatrixValues[0x06] = (float) g / 255;
            colorMatrixValues[0x0C] = (float) b / 255;
            colorMatrixValues[0x12] = (float) a / 255;

            // A new filter is built from the updated values each time the holder is bound, so the
            // recycled holder shows the current item's color.
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrixValues));
            //Use a alternate paint
            colorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    public void onClick(View v) {
        dispatchSelection();
        dispatchOnItemClick();
    }

    @Override
    public void setSelectedState(boolean isSelected) {
        if (itemOptionIcon != null) {
            // GONE removes the icon from the layout entirely, rather than only hiding it, when the
            // entry is not selected.
            itemOptionIcon.setVisibility(isSelected ? View.VISIBLE : View.GONE);
        }
        contentHolder.setSelected(isSelected);
    }
}
