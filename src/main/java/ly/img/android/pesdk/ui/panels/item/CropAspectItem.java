package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.transform.R;
import ly.img.android.pesdk.ui.viewholder.CropViewHolder;

/**
 * Entry of the crop aspect list. The id is the id of a {@link CropAspectAsset}, e.g.
 * "imgly_crop_16_9".
 */
public class CropAspectItem extends AbstractIdItem {

  public CropAspectItem(@NonNull String id) {
    super(id);
  }

  public CropAspectItem(@NonNull String id, @StringRes int name) {
    super(id, name);
  }

  public CropAspectItem(@NonNull String id, @StringRes int name, @Nullable ImageSource thumbnailSource) {
    super(id, name, thumbnailSource);
  }

  protected CropAspectItem(Parcel in) {
    super(in);
  }

  /**
   * Returns the name; an item without one is named after its aspect, e.g. "16 : 9", once the
   * asset is known.
   *
   * @param cropAspectMap the crop aspect assets.
   * @return the name, or null if the item has none and its asset is unknown.
   */
  @Nullable
  public String getName(ConfigMap<CropAspectAsset> cropAspectMap) {
    if (getName() == null) {
      CropAspectAsset asset = getData(cropAspectMap);
      if (asset != null) {
        setName(asset.getCropWidth() + " : " + asset.getCropHeight());
      }
    }
    return getName();
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_crop;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return CropViewHolder.class;
  }

  public static final Creator<CropAspectItem> CREATOR = new Creator<CropAspectItem>() {
    @Override
    public CropAspectItem createFromParcel(Parcel in) {
      return new CropAspectItem(in);
    }

    @Override
    public CropAspectItem[] newArray(int size) {
      return new CropAspectItem[size];
    }
  };
}
