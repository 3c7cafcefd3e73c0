/*
 * Shows one filter entry in a list: a name label, a thumbnail of the editor's preview image with
 * the filter applied, and an intensity value shown only while the entry is selected.
 * bindData(item) sets the label, records whether the filter supports intensity, and hides the
 * thumbnail. createAsyncData renders the filter onto the preview image and returns a Bitmap, the
 * same data type that bindData(item, data) displays, rotated to the image's orientation. hideImage
 * and showImage share a hide timestamp that decides whether the thumbnail fades in or appears at
 * once.
 */
package ly.img.android.pesdk.ui.viewholder;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.R;
import com.altedor.picsa.Utils;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.FilterSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.panels.item.FilterItem;

/**
 * Filter items holding view holder
 *
 */
@Keep
public class ImageFilterViewHolder extends DataSourceListAdapter.DataSourceViewHolder<FilterItem, Bitmap> implements
    View.OnClickListener {
    /**
     * Gap in milliseconds, measured with elapsedRealtime, between hiding and showing the
     * thumbnail; above this gap showImage fades the image in.
     */
    private static final long LOAD_TIME_ANIMATION_THRESHOLD = 20L;
    private boolean isLock;


    /**
     * Default constructor to create the ViewHolder
     *
     * @param itemView that should hold the Filter information
     */
    @Keep
    public ImageFilterViewHolder(@NonNull View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        contentHolder = itemView.findViewById(ly.img.android.pesdk.ui.all.R.id.contentHolder);
        labelTextView = itemView.findViewById(ly.img.android.pesdk.ui.all.R.id.label);
        valueTextView = itemView.findViewById(ly.img.android.pesdk.ui.camera.R.id.value);
        imageViewLock=itemView.findViewById(photo.editor.after.film.filter.rnienlight.picsa.analog.R.id.image_lock);

        contentHolder.setOnClickListener(this);

        // These settings models are fetched once per holder and reused on every bind: the asset
        // map resolves each item's filter, the load settings supply the preview image, and the
        // transform settings supply the rotation.
        assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
        loadSettings = stateHandler.getStateModel(EditorLoadSettings.class);
        transformSettings = stateHandler.getStateModel(TransformSettings.class);
    }

    @Nullable
    protected final ImageView imageView;
    @Nullable
    protected final TextView labelTextView, valueTextView;

    /**
     * Lock icon shown over locked filter items.
     */
    @Nullable
    protected final ImageView imageViewLock;

    /**
     * Container that represent the hole Filter info in the layout.
     */
    @NonNull
    public final View contentHolder;

    private AssetConfig assetConfig;
    private EditorLoadSettings loadSettings;
    private TransformSettings transformSettings;

    private boolean showValue = false;
    /**
     * Zero means hideImage has not run yet, so showImage then skips the fade.
     */
    private long hideStartTime = 0;

    private void hideImage() {
        hideStartTime = SystemClock.elapsedRealtime();
        imageView.setAlpha(0f);
    }

    private void showImage() {
        // For example, if the image is hidden at 1000 ms and shown at 1050 ms, the 50 ms gap is
        // above 20, so a 100 ms fade from 0 to 1 runs; if it is shown at 1010 ms instead, it
        // appears at once.
        if (hideStartTime != 0 && SystemClock.elapsedRealtime() - hideStartTime > LOAD_TIME_ANIMATION_THRESHOLD) {
            imageView.setAlpha(1f);
            Animator animator = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1f);
            animator.setDuration(100);
            animator.start();
        } else {
            imageView.setAlpha(1f);
        }
    }

    @Override
    protected void bindData(FilterItem item) {
        isLock = item.getIsLock();
        // The lock overlay is currently disabled
        if (false) {
            imageViewLock.setVisibility(View.VISIBLE);
        } else {
            imageViewLock.setVisibility(View.INVISIBLE);
        }

        if (labelTextView != null) {
            labelTextView.setText(item.getName());
        }

        FilterAsset filterAsset = item.getData(assetConfig.getAssetMap(FilterAsset.class));
        // setSelectedState reads this flag, so the value label only appears for filters that
        // support intensity.
        showValue = filterAsset instanceof FilterAsset.FilterConfigIntensity;
        hideImage();
    }

    @Override
    protected void bindData(FilterItem item, Bitmap data) {
        super.bindData(item, data);
        if (imageView != null) {
            imageView.setImageBitmap(data);
            // Rotating to the orientation makes the thumbnail match the way the edited image is
            // turned.
            imageView.setRotation(transformSettings.getOrientationRotation());

            showImage();
        }
    }

    @Override
    protected Bitmap createAsyncData(FilterItem item) {
        FilterAsset filterAsset = item.getData(assetConfig.getAssetMap(FilterAsset.class));

        // If there is no image view or the item's asset is missing from the map, the method
        // returns null and no rendering is done.
        if (imageView != null && filterAsset != null) {


            return filterAsset.renderImage(loadSettings.getPreviewImage(), true);


        }
        return null;
    }

    @Override
    public void onClick(View v) {

        // The purchase redirect for locked items is currently disabled
        if (false){
            Utils.gotoPurchaseActivity(contentHolder.getContext());
        }else{
            // The selection is dispatched before the item click is reported.
            dispatchSelection();
            dispatchOnItemClick();
        }



    }

    @MainThread
    protected void onValueChanged(FilterSettings filterSettings) {
        if (valueTextView != null) {
            // The intensity is turned into a whole percentage before it is put into the string;
            // for example, 0.756 × 100 = 75.6, which rounds to 76.
            final String text = PESDK.getAppResource()
                .getString(ly.img.android.pesdk.ui.camera.R.string.pesdk_filter_text_intensityValue, Math.round(filterSettings.getIntensity() * 100));
            valueTextView.setText(text);
        }
    }


    @Override
    public void setSelectedState(boolean isSelected) {
        if (valueTextView != null) {
            // INVISIBLE rather than GONE keeps the label's space in the layout, so the entry does
            // not change size when it is selected.
            valueTextView.setVisibility(isSelected && showValue ? View.VISIBLE : View.INVISIBLE);
        }
        contentHolder.setSelected(isSelected);
    }
}
