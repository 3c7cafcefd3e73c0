/*
 * Base for panel buttons identified by an int id, with the name and icon held in AbstractItem.
 * Equality and hash code use only the id and the exact class, so two buttons with the same id but
 * different names are equal, while a subclass instance never equals a base one. Parcelling writes
 * the inherited fields and then the id, and subclasses append their own fields after that.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder;

/**
 * A button of a tool panel: an icon with a name. The int id tells the panel what the button does;
 * each panel has its own ids.
 */
public class OptionItem extends AbstractItem {

  private final int id;

  /**
   * Leaves name and icon unset, for entries such as SpaceFillItem that show nothing.
   */
  protected OptionItem(int id) {
    super();
    this.id = id;
  }

  public OptionItem(int id, @StringRes int name, @Nullable ImageSource icon) {
    super(name, icon);
    this.id = id;
  }

  protected OptionItem(int id, @Nullable String name, @Nullable ImageSource icon) {
    super(name, icon);
    this.id = id;
  }

  protected OptionItem(Parcel in) {
    super(in);
    id = in.readInt();
  }

  public int getId() {
    return id;
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_option;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return DefaultViewHolder.class;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(id);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    return id == ((OptionItem) o).id;
  }

  @Override
  public int hashCode() {
    // Matches equals, which also looks only at the id.
    return id;
  }

  public static final Creator<OptionItem> CREATOR = new Creator<OptionItem>() {
    @Override
    public OptionItem createFromParcel(Parcel in) {
      return new OptionItem(in);
    }

    @Override
    public OptionItem[] newArray(int size) {
      return new OptionItem[size];
    }
  };
}
