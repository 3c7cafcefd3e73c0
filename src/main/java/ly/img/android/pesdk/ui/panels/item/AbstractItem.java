package ly.img.android.pesdk.ui.panels.item;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.WorkerThread;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;

/**
 * An entry of a {@link DataSourceListAdapter} list: a display name and an optional static
 * thumbnail. The layout and view holder that show the entry come from the subclass.
 */
public abstract class AbstractItem implements Parcelable {

  @Nullable
  private String name;
  @Nullable
  private final ImageSource thumbnailSource;

  protected AbstractItem() {
    this((String) null, null);
  }

  /**
   * @param name string resource of the name; it is resolved once, when the item is built.
   */
  protected AbstractItem(@StringRes int name) {
    this(name, null);
  }

  protected AbstractItem(@StringRes int name, @Nullable ImageSource thumbnailSource) {
    this(PESDK.getAppResource().getString(name), thumbnailSource);
  }

  protected AbstractItem(@Nullable String name) {
    this(name, null);
  }

  protected AbstractItem(@Nullable String name, @Nullable ImageSource thumbnailSource) {
    this.name = name;
    this.thumbnailSource = thumbnailSource;
  }

  protected AbstractItem(Parcel in) {
    name = in.readString();
    thumbnailSource = in.readParcelable(ImageSource.class.getClassLoader());
  }

  /**
   * @return the display name, or null if the item has none.
   */
  @Nullable
  public String getName() {
    return name;
  }

  protected void setName(@Nullable String name) {
    this.name = name;
  }

  /**
   * @return true if the thumbnail is an image source that can be shown at once.
   */
  public boolean hasStaticThumbnail() {
    return thumbnailSource != null;
  }

  @Nullable
  public ImageSource getThumbnailSource() {
    return thumbnailSource;
  }

  /**
   * Renders a thumbnail for items without a static one. Called off the main thread.
   *
   * @param sizePx the edge length in pixels.
   * @return the thumbnail, or null if the item has none.
   */
  @Nullable
  @WorkerThread
  public Bitmap getThumbnailBitmap(int sizePx) {
    return null;
  }

  /**
   * @return true if the item is locked behind a purchase. The app offers no purchase, so no item is
   * locked.
   */
  public boolean getIsLock() {
    return false;
  }

  /**
   * @return the layout the list inflates for this item; it is also the view type.
   */
  @LayoutRes
  public abstract int getLayout();

  /**
   * @return the view holder that binds this item to its layout; it needs a public constructor that
   * takes the item view.
   */
  @NonNull
  public abstract Class<? extends DataSourceListAdapter.DataSourceViewHolder<?, ?>> getViewHolderClass();

  /**
   * @return true if a click selects the item in its list.
   */
  public boolean isSelectable() {
    return true;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(name);
    dest.writeParcelable(thumbnailSource, flags);
  }
}
