/*
 * Groups a list of id items under one folder entry, together with an open flag, and parcels both
 * after the AbstractIdItem fields. The list is handed in at construction, and getItemList returns
 * that same instance. isOpen and setOpen carry the open state for whoever renders the folder
 * through FolderViewHolder.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.viewholder.FolderViewHolder;

/**
 * A group of items shown as one entry, which opens to show them. Lists look up its items by id,
 * not the folder's own id.
 */
public class FolderItem extends AbstractIdItem {

  @NonNull
  private final DataSourceIdItemList<AbstractIdItem> itemList;
  /**
   * Starts closed; the flag is parcelled, so an open folder stays open after the item is restored.
   */
  private boolean isOpen = false;

  public FolderItem(@NonNull String id, @StringRes int name, @Nullable ImageSource thumbnailSource,
                    @NonNull DataSourceIdItemList<AbstractIdItem> itemList) {
    super(id, name, thumbnailSource);
    this.itemList = itemList;
  }

  protected FolderItem(Parcel in) {
    super(in);
    itemList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, AbstractIdItem.class.getClassLoader());
    isOpen = in.readByte() != 0;
  }

  @NonNull
  public DataSourceIdItemList<AbstractIdItem> getItemList() {
    // Returns the stored list itself, so changes made through it show in the folder.
    return itemList;
  }

  public boolean isOpen() {
    return isOpen;
  }

  public void setOpen(boolean open) {
    isOpen = open;
  }

  @Override
  public int getLayout() {
    return R.layout.imgly_list_item_folder;
  }

  @NonNull
  @Override
  public Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass() {
    return FolderViewHolder.class;
  }

  /**
   * A click opens or closes the folder; it is never the selection.
   */
  @Override
  public boolean isSelectable() {
    return false;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // The list and then the open flag follow the inherited fields; the Parcel constructor reads
    // them in this same order, so both must change together.
    dest.writeList(itemList);
    dest.writeByte((byte) (isOpen ? 1 : 0));
  }

  public static final Creator<FolderItem> CREATOR = new Creator<FolderItem>() {
    @Override
    public FolderItem createFromParcel(Parcel in) {
      return new FolderItem(in);
    }

    @Override
    public FolderItem[] newArray(int size) {
      return new FolderItem[size];
    }
  };
}
