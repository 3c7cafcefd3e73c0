/*
 * Frame options panel button that is a plain OptionItem under its own type, so it keeps
 * OptionItem's layout, view holder and id-based equality. A FrameOption never equals an OptionItem
 * with the same id.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * A button of the frame options panel.
 */
public class FrameOption extends OptionItem {

  public FrameOption(int id, @StringRes int name, @Nullable ImageSource icon) {
    super(id, name, icon);
  }

  protected FrameOption(Parcel in) {
    super(in);
  }

  public static final Creator<FrameOption> CREATOR = new Creator<FrameOption>() {
    @Override
    public FrameOption createFromParcel(Parcel in) {
      return new FrameOption(in);
    }

    @Override
    public FrameOption[] newArray(int size) {
      return new FrameOption[size];
    }
  };
}
