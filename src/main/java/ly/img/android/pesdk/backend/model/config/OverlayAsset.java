/*
 * Holds an overlay image source together with its blend mode and intensity, and carries all three
 * across a Parcel. The Parcel constructor reads the fields in exactly the order writeToParcel
 * writes them: superclass data, source, intensity, then the blend mode ordinal. Equality and
 * hashing look only at the overlay source.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.constant.BlendMode;

/**
 * Model to store a overlay config. NONE_BACKDROP is a config without an overlay.
 */
public class OverlayAsset extends AbstractAsset {
  /**
   * A null literal cannot match the int overload, so this uses the ImageSource constructor and
   * leaves overlaySource null.
   */
  public static final OverlayAsset NONE_BACKDROP = new OverlayAsset("imgly_overlay_none", null, BlendMode.NORMAL, 1f);

  private final ImageSource overlaySource;
  /**
   * Every constructor assigns intensity and blendMode, so these initial values are always
   * replaced.
   */
  private float intensity = 0.5f;
  private BlendMode blendMode = BlendMode.NORMAL;

  /**
   * Creates a config with a custom overlay drawable.
   *
   * @param identifier The identifier name of your overlay.
   * @param overlay    The drawable resource of your overlay.
   */
  public OverlayAsset(@Nullable String identifier, @DrawableRes int overlay, BlendMode blendMode, float intensity) {
    super(identifier);
    overlaySource = ImageSource.create(overlay);
    this.blendMode = blendMode;
    this.intensity = intensity;
  }

  public OverlayAsset(@Nullable String identifier, ImageSource overlay, BlendMode blendMode, float intensity) {
    super(identifier);
    this.overlaySource = overlay;
    this.blendMode = blendMode;
    this.intensity = intensity;
  }

  @Override
  public final Class<? extends AbstractAsset> getConfigType() {
    return OverlayAsset.class;
  }

  protected OverlayAsset(Parcel in) {
    super(in);
    overlaySource = in.readParcelable(ImageSource.class.getClassLoader());
    intensity = in.readFloat();
    int tmpBlendMode = in.readInt();
    // A -1 stands for a null blend mode. Any other value is an ordinal written by writeToParcel
    // and is looked up in BlendMode.values(), so both sides rely on the same enum order.
    blendMode = tmpBlendMode == -1 ? null : BlendMode.values()[tmpBlendMode];
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(overlaySource, flags);
    dest.writeFloat(intensity);
    dest.writeInt(blendMode == null ? -1 : blendMode.ordinal());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Parcelable.Creator<OverlayAsset> CREATOR = new Parcelable.Creator<OverlayAsset>() {
    @Override
    public OverlayAsset createFromParcel(Parcel in) {
      return new OverlayAsset(in);
    }

    @Override
    public OverlayAsset[] newArray(int size) {
      return new OverlayAsset[size];
    }
  };

  /**
   * Gets the overlay image source.
   *
   * @return the overlay source
   */
  public ImageSource getOverlaySource() {
    return overlaySource;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    OverlayAsset that = (OverlayAsset) o;

    // Intensity and blend mode are ignored here, so two assets that share a source are equal even
    // if those values differ. This matches hashCode below.
    return overlaySource != null ? overlaySource.equals(that.overlaySource) : that.overlaySource == null;
  }

  @Override
  public int hashCode() {
    return overlaySource != null ? overlaySource.hashCode() : 0;
  }

  public float getIntensity() {
    return intensity;
  }

  public BlendMode getBlendMode() {
    return blendMode;
  }
}
