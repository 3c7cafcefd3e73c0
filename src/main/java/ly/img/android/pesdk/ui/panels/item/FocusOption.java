package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.focus.R;

/**
 * A button of the focus panel. Its id is the ordinal of the focus mode it picks (0 none, 1 radial,
 * 2 mirrored, 3 linear, 4 gaussian), which also gives its name and icon.
 */
public class FocusOption extends OptionItem {

  private static final int[] NAMES = {
      R.string.pesdk_focus_title_disabled,
      R.string.pesdk_focus_button_radial,
      R.string.pesdk_focus_button_mirrored,
      R.string.pesdk_focus_button_linear,
      R.string.pesdk_focus_button_gaussian
  };

  private static final int[] ICONS = {
      R.drawable.imgly_icon_option_focus_none,
      R.drawable.imgly_icon_option_focus_radial,
      R.drawable.imgly_icon_option_focus_mirrored,
      R.drawable.imgly_icon_option_focus_linear,
      R.drawable.imgly_icon_option_focus_gaussian
  };

  public FocusOption(int id) {
    super(id, NAMES[id], ImageSource.create(ICONS[id]));
  }

  protected FocusOption(Parcel in) {
    super(in);
  }

  public static final Creator<FocusOption> CREATOR = new Creator<FocusOption>() {
    @Override
    public FocusOption createFromParcel(Parcel in) {
      return new FocusOption(in);
    }

    @Override
    public FocusOption[] newArray(int size) {
      return new FocusOption[size];
    }
  };
}
