package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.RawRes;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * Model to store a sticker config
 */
public class ImageStickerAsset extends AbstractAsset {

  /**
   * With this you can specify options (like brush color)
   */
  public enum OPTION_MODE {
    NO_OPTIONS,
    INK_STICKER,
    TINT_STICKER,
    ADJUSTMENT_OPTIONS,
  }

  private final ImageSource stickerSource;
  /**
   * Every constructor overwrites this, possibly with null. A null mode is parcelled as -1.
   */
  private OPTION_MODE optionMode = OPTION_MODE.NO_OPTIONS;

  /**
   * Creates a sticker identity and resource
   *
   * @param identifier The identifier name of the sticker
   * @param resourceId The drawable or raw resource of the sticker
   */
  public ImageStickerAsset(String identifier, @DrawableRes @RawRes int resourceId) {
    this(identifier, resourceId, OPTION_MODE.NO_OPTIONS);
  }

  /**
   * Creates a sticker identity and resource
   *
   * @param identifier The identifier name of the sticker
   * @param resourceId The drawable or raw resource of the sticker
   */
  public ImageStickerAsset(String identifier, @DrawableRes @RawRes int resourceId, OPTION_MODE optionMode) {
    super(identifier);
    stickerSource = ImageSource.create(resourceId);
    this.optionMode = optionMode;
  }

  public ImageStickerAsset(String identifier, ImageSource stickerSource) {
    this(identifier, stickerSource, OPTION_MODE.NO_OPTIONS);
  }

  public ImageStickerAsset(String identifier, ImageSource stickerSource, OPTION_MODE optionMode) {
    super(identifier);
    this.stickerSource = stickerSource;
    this.optionMode = optionMode;
  }

  @Override
  public final Class<? extends AbstractAsset> getConfigType() {
    return ImageStickerAsset.class;
  }

  protected ImageStickerAsset(Parcel in) {
    super(in);
    stickerSource = in.readParcelable(ImageSource.class.getClassLoader());
    int tmpOptionMode = in.readInt();
    // -1 restores a null mode. Any other value indexes values(), and an out-of-range ordinal
    // throws ArrayIndexOutOfBoundsException.
    optionMode = tmpOptionMode == -1 ? null : OPTION_MODE.values()[tmpOptionMode];
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(stickerSource, flags);
    dest.writeInt(optionMode == null ? -1 : optionMode.ordinal());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Gets the sticker image source.
   *
   * @return the sticker source
   */
  public ImageSource getStickerSource() {
    return stickerSource;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    ImageStickerAsset that = (ImageStickerAsset) o;

    // Equality and hashCode() use only the source and the option mode, and stay consistent with
    // each other.
    return (stickerSource != null ? stickerSource.equals(that.stickerSource) : that.stickerSource == null) && optionMode == that.optionMode;
  }

  @Override
  public int hashCode() {
    int result = stickerSource != null ? stickerSource.hashCode() : 0;
    result = 31 * result + (optionMode != null ? optionMode.hashCode() : 0);
    return result;
  }

  /**
   * Checks what option mode is active
   *
   * @return the option mode
   */
  public OPTION_MODE getOptionMode() {
    return optionMode;
  }

  public static final Parcelable.Creator<ImageStickerAsset> CREATOR = new Parcelable.Creator<ImageStickerAsset>() {
    @Override
    public ImageStickerAsset createFromParcel(Parcel in) {
      return new ImageStickerAsset(in);
    }

    @Override
    public ImageStickerAsset[] newArray(int size) {
      return new ImageStickerAsset[size];
    }
  };
}
