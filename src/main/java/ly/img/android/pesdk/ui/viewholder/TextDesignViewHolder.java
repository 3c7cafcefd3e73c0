/*
 * Shows a text-design thumbnail tinted with the theme's icon color. The constructor reads the icon
 * color from the theme set in the UI config, with white as the fallback. It builds a color matrix
 * that first turns the image gray and then scales each channel by that color, and puts the matrix
 * on a paint owned by the holder. bindData loads the item's thumbnail and draws the image view
 * through that paint in a hardware layer, so every thumbnail gets the same tint.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.text_design.R;
import ly.img.android.pesdk.ui.widgets.ImageSourceView;

/**
 * Text design holding view holder
 *
 */
@Keep
public class TextDesignViewHolder extends DataSourceListAdapter.DataSourceViewHolder<TextDesignItem, Void>
    implements View.OnClickListener {

    private Paint paint = new Paint();

    /**
     * Default constructor to create the ViewHolder
     *
     * @param itemView that should hold the text design information
     */
    @Keep
    public TextDesignViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        contentHolder = itemView.findViewById(R.id.contentHolder);


        contentHolder.setOnClickListener(this);

        int theme = getStateHandler().getSettingsModel(UiConfigTheme.class).getTheme();
        TypedArray themeParams = itemView.getContext().obtainStyledAttributes(theme, new int[]{
            R.attr.imgly_icon_color
        });
        // If the theme does not define the attribute, the fallback is white, which scales every
        // channel by 1 and leaves the thumbnail plain gray.
        int color = themeParams.getColor(0, Color.WHITE);
        // The TypedArray must be recycled after reading, so the color is taken out of it first.
        themeParams.recycle();
        ColorMatrix identity = new ColorMatrix();
        ColorMatrix cm = new ColorMatrix();
        // Removing the saturation sets each channel to the pixel's gray level; the next step then
        // turns that gray level into a shade of the icon color. For example, with the icon color
        // (255, 128, 0), a gray of 200 becomes about (200, 100, 0).
        cm.setSaturation(0f);
        cm.postConcat(new ColorMatrix(new float[]{
            Color.red(color) / 255f, 0, 0, 0, 0,
            0, Color.green(color) / 255f, 0, 0, 0,
            0, 0, Color.blue(color) / 255f, 0, 0,
            0, 0, 0, Color.alpha(color) / 255f, 0
        }));
        cm.postConcat(identity);

        // Anti-aliasing and bitmap filtering smooth the thumbnail when the layer draws it scaled.
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
    }

    /**
     * This is the imageView in the layout that shows the text design thumbnail.
     */
    @Nullable
    protected final ImageSourceView imageView;
    /**
     * Container that represent the hole text design info in the layout.
     */
    @NonNull
    public final View contentHolder;

    @Override
    protected void bindData(TextDesignItem item) {
        // Set thumbnail
        ImageSource thumbnailSource = item.getThumbnailSource();

        if (imageView != null) {
            imageView.setImageSource(thumbnailSource);
            // The hardware layer draws the whole view through the paint, so the thumbnail is shown
            // with the color filter applied.
            imageView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    @Override
    public void onClick(View v) {
        dispatchSelection();
        dispatchOnItemClick();
    }


    @Override
    public void setSelectedState(boolean isSelected) {
        // The selected state is set on the container, so the layout's own state drawables mark the
        // current choice.
        contentHolder.setSelected(isSelected);
    }

}
