package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.layer.OverlayGlLayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.layer.base.RenderToCanvasLayerI;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * This {@link ly.img.android.pesdk.backend.model.state.LayerListSettings.LayerSettings} holds the single overlay layer
 * inside the {@link ly.img.android.pesdk.backend.model.state.LayerListSettings}, see {@link
 * ly.img.android.pesdk.backend.model.state.LayerListSettings.LayerSettings#isSingleton()}
 * <p>
 * This {@link ly.img.android.pesdk.backend.model.state.manager.Settings} store the values that defines how the {@link
 * OverlaySettings} looks.<br> Its required to cast the current layer as Overlay e.g.  {@code (OverlaySettings)
 * getSettingsModel(LayerListSettings.class).getCurrentLayer() }
 */
public class OverlaySettings extends LayerListSettings.LayerSettings<OverlaySettings.Event> {

  public static final Parcelable.Creator<OverlaySettings> CREATOR = new Parcelable.Creator<OverlaySettings>() {
    @Override
    public OverlaySettings createFromParcel(Parcel in) {
      return new OverlaySettings(in);
    }

    @Override
    public OverlaySettings[] newArray(int size) {
      return new OverlaySettings[size];
    }
  };

  //region Settings
  private float overlayAngle = 0f;
  private double overlayX = 0.5;
  private double overlayY = 0.5;
  private double overlaySize = 1.0;

  private boolean horizontalMirrored = false;
  //endregion

  //region RevertibleSettings
  @Settings.RevertibleField
  private OverlayAsset overlayAsset = OverlayAsset.NONE_BACKDROP;
  @Settings.RevertibleField
  private BlendMode blendMode = BlendMode.NORMAL;
  @Settings.RevertibleField
  private float overlayIntensity = 0.5f;
  //endregion

  /**
   * Restores the settings from a parcel.
   */
  @SuppressWarnings("WeakerAccess")
  protected OverlaySettings(Parcel in) {
    super(in);
    // Reading is gated on the same feature check as writeToParcel. If the two checks disagreed,
    // the fields would be read from the wrong parcel positions.
    if (PESDK.hasFeature(Feature.OVERLAY)) {
      // Fields are read in exactly the order writeToParcel writes them: blend mode, asset, size,
      // x, y, angle, intensity.
      int blendModeOrdinal = in.readInt();
      // -1 stands for a null blend mode and any other value is an ordinal, so reordering the
      // BlendMode constants changes what a stored parcel restores to.
      blendMode = blendModeOrdinal == -1 ? null : BlendMode.values()[blendModeOrdinal];
      overlayAsset = in.readParcelable(OverlayAsset.class.getClassLoader());
      overlaySize = in.readDouble();
      overlayX = in.readDouble();
      overlayY = in.readDouble();
      overlayAngle = in.readFloat();
      overlayIntensity = in.readFloat();
    }
  }

  /**
   * Default instance constructor
   */
  public OverlaySettings() {
    super(Event.class);
  }

  @Override
  public void bringToFront() {
    // Only one overlay exists, so there is no stacking order to change.
  }

  @Override
  public boolean isSingleton() {
    // Only one overlay layer may exist in the layer list.
    return true;
  }

  @Override
  @NonNull
  protected LayerI createLayer() {
    return new OverlayGlLayer(getSettingsHandler(), this);
  }

  @Override
  public float getScaleDownFactor() {
    return 1;
  }

  @Override
  public String getLayerToolId() {
    return null;
  }

  @Override
  protected void onBind(StateHandler stateHandler) {
    super.onBind(stateHandler);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // The write is gated on the same feature check as the parcel constructor so both sides agree
    // on the layout.
    if (PESDK.hasFeature(Feature.OVERLAY)) {
      dest.writeInt(blendMode == null ? -1 : blendMode.ordinal());
      dest.writeParcelable(overlayAsset, flags);
      dest.writeDouble(overlaySize);
      dest.writeDouble(overlayX);
      dest.writeDouble(overlayY);
      dest.writeFloat(overlayAngle);
      dest.writeFloat(overlayIntensity);
    }
  }

  @Override
  public boolean hasNonDefaults() {
    // Only asset and intensity count. A null asset, the NONE_BACKDROP asset or zero intensity
    // means no visible overlay, whatever the blend mode or position.
    return overlayAsset != null && overlayAsset != OverlayAsset.NONE_BACKDROP && overlayIntensity != 0;
  }

  //region Events
  private WeakReference<RenderToCanvasLayerI> layerWeakReference = new WeakReference<>(null);

  /**
   * Changes the overlayAsset for the overlay layer.
   * <p>
   * Will dispatch the {@link OverlaySettings.Event#BACKDROP} event to all listener.
   *
   * @param asset {@link OverlayAsset} to apply
   * @see OverlayAsset
   */
  public void setOverlayAsset(@NonNull OverlayAsset asset) {
    // No null check is made here; hasNonDefaults treats a null asset as no overlay.
    this.overlayAsset = asset;
    notifyPropertyChanged(Event.BACKDROP);
  }

  /** @return the currently applied {@link OverlayAsset} */
  public OverlayAsset getOverlayAsset() {
    return overlayAsset;
  }

  /**
   * Change the mix mode of the overlay layer
   *
   * @param mode the {@link BlendMode} to be applied as mix
   * @see BlendMode
   */
  public void setBlendMode(BlendMode mode) {
    // The mode may be null; writeToParcel stores that as -1.
    this.blendMode = mode;
    notifyPropertyChanged(Event.BLEND_MODE);
  }

  /** @return the current {@link BlendMode} of the overlay layer inside the {@link OverlayGlLayer} */
  public BlendMode getBlendMode() {
    return blendMode;
  }

  /**
   * Sets the intensity of the overlay layer
   *
   * @param intensity range 0 .. 1<br> 0 is nothing visible<br> 1 full visible with respect to the {@link BlendMode}
   */
  @SuppressWarnings("WeakerAccess")
  public void setIntensity(@FloatRange(from = 0, to = 1) float intensity) {
    // Clamps to 0..1: 1.5 becomes 1, -0.2 becomes 0, and NaN fails the first test and becomes 0.
    // The event fires even when the stored value does not change.
    if (intensity > 0) {
      if (intensity < 1) {
        this.overlayIntensity = intensity;
      } else {
        this.overlayIntensity = 1f;
      }
    } else {
      this.overlayIntensity = 0f;
    }
    notifyPropertyChanged(Event.INTENSITY);
  }

  /**
   * @return the current intensity
   */
  @SuppressWarnings("WeakerAccess")
  public float getIntensity() {
    return overlayIntensity;
  }

  @Override
  @Nullable
  public Integer layerCanvasMode() {
    return EditorShowState.DEFAULT_CANVAS_MODE;
  }


  /**
   * This is a list of all events that the {@link OverlaySettings} might throw.
   */
  @StateEvents
  public enum Event {
    STATE_REVERTED,
    /**
     * Will be thrown if the {@link OverlayAsset} of the {@link OverlaySettings} layer changes.
     *
     * @see OverlaySettings#setOverlayAsset(OverlayAsset)
     * @see OverlaySettings#getOverlayAsset()
     * @see OverlayAsset
     */
    BACKDROP,
    /**
     * Will be thrown if {@link OverlaySettings#blendMode} changes.
     *
     * @see OverlaySettings#setBlendMode(BlendMode)
     * @see OverlaySettings#getBlendMode()
     * @see BlendMode
     */
    BLEND_MODE,
    /**
     * Will be thrown if the intensity of the {@link OverlaySettings} layer changes.
     *
     * @see OverlaySettings#setIntensity(float)
     * @see OverlaySettings#getIntensity()
     */
    INTENSITY,
    POSITION,
    PLACEMENT_INVALID,
  }
  //endregion
}
