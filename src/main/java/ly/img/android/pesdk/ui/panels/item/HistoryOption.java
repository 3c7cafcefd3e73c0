/*
 * Undo or redo quick bar button: an icon with no name, plus a mutable enabled flag that
 * QuickOptionViewHolder reads to dim and disable the button. The flag is parcelled after the
 * OptionItem fields. It takes no part in equals, which compares only class and id.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.QuickOptionViewHolder;

/**
 * An undo or redo button of a panel's quick bar. The panel enables it while there is something to
 * undo or redo; a disabled button takes no clicks.
 */
public class HistoryOption extends OptionItem {

  private boolean enabled;

  public HistoryOption(int id, @DrawableRes int icon, boolean enabled) {
    // The cast picks the String-name constructor, so the button has no name, only an icon.
    super(id, (String) null, ImageSource.create(icon));
    this.enabled = enabled;
  }

  protected HistoryOption(Parcel in) {
    super(in);
    enabled = in.readByte() != 0;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_quick_option;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return QuickOptionViewHolder.class;
  }

  @Override
  public boolean isSelectable() {
    return false;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written after the inherited fields to match the read order in the Parcel constructor.
    dest.writeByte((byte) (enabled ? 1 : 0));
  }

  public static final Creator<HistoryOption> CREATOR = new Creator<HistoryOption>() {
    @Override
    public HistoryOption createFromParcel(Parcel in) {
      return new HistoryOption(in);
    }

    @Override
    public HistoryOption[] newArray(int size) {
      return new HistoryOption[size];
    }
  };
}
