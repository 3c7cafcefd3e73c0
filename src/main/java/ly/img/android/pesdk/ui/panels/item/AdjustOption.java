/*
 * Button of the adjustment list whose integer id selects the value the slider edits, using
 * AdjustmentToolPanel's ids such as 5 for contrast or 14 for reset; it adds nothing to OptionItem
 * but a parcel creator.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * A button of the adjustment panel; it picks the adjustment the slider edits.
 */
public class AdjustOption extends OptionItem {

  public AdjustOption(int id, @StringRes int name, @Nullable ImageSource icon) {
    super(id, name, icon);
  }

  protected AdjustOption(Parcel in) {
    super(in);
  }

  /**
   * Rebuilds an AdjustOption from a parcel, reading it back through OptionItem.
   */
  public static final Creator<AdjustOption> CREATOR = new Creator<AdjustOption>() {
    @Override
    public AdjustOption createFromParcel(Parcel in) {
      return new AdjustOption(in);
    }

    @Override
    public AdjustOption[] newArray(int size) {
      return new AdjustOption[size];
    }
  };
}
