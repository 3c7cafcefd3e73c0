package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.linker.ConfigMap;

/**
 * A list item with a string id. The id names the asset the item stands for, so items with the same
 * id are equal.
 */
public abstract class AbstractIdItem extends AbstractItem {

  private final String id;

  protected AbstractIdItem(@NonNull String id) {
    super();
    this.id = id;
  }

  protected AbstractIdItem(@NonNull String id, @StringRes int name) {
    super(name);
    this.id = id;
  }

  protected AbstractIdItem(@NonNull String id, @StringRes int name, @Nullable ImageSource thumbnailSource) {
    super(name, thumbnailSource);
    this.id = id;
  }

  protected AbstractIdItem(@NonNull String id, @Nullable String name) {
    super(name);
    this.id = id;
  }

  protected AbstractIdItem(Parcel in) {
    super(in);
    id = in.readString();
  }

  public String getId() {
    return id;
  }

  /**
   * @param configMap the assets of one type.
   * @return the asset with this item's id, or null if the map has none.
   */
  public <T extends AbstractAsset> T getData(ConfigMap<T> configMap) {
    return configMap.get(getId());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeString(id);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AbstractIdItem that = (AbstractIdItem) o;
    return id != null ? id.equals(that.id) : that.id == null;
  }

  @Override
  public int hashCode() {
    return id != null ? id.hashCode() : 0;
  }
}
