/*
 * Defines the crop aspect list entry that resets the crop, with a fixed id, a reset label and a
 * reset icon. It adds no state, so parcelling relies entirely on CropAspectItem.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.transform.R;

/**
 * Entry of the crop aspect list that resets the crop. Its id names no asset.
 */
public class CropResetItem extends CropAspectItem {

  public CropResetItem() {
    super("imgly_crop_reset", R.string.pesdk_transform_button_reset, ImageSource.create(R.drawable.imgly_icon_reset));
  }

  protected CropResetItem(Parcel in) {
    super(in);
  }

  /**
   * Own CREATOR so an unparcelled entry comes back as a CropResetItem rather than a plain
   * CropAspectItem.
   */
  public static final Creator<CropResetItem> CREATOR = new Creator<CropResetItem>() {
    @Override
    public CropResetItem createFromParcel(Parcel in) {
      return new CropResetItem(in);
    }

    @Override
    public CropResetItem[] newArray(int size) {
      return new CropResetItem[size];
    }
  };
}
