package ly.img.android.pesdk.backend.model.state;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.math.MathContext;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.layer.TransformUILayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.utils.Is;

/**
 * The crop aspect, rotation and flip of the image. Its layer, while selected, shows the crop on the
 * preview.
 */
public class TransformSettings extends LayerListSettings.LayerSettings<TransformSettings.Event> {

  /**
   * Tool that edits the transform.
   */
  private static final String TRANSFORM_TOOL_ID = "imgly_tool_transform";

  @Settings.RevertibleField
  private CropAspectAsset aspectConfig = CropAspectAsset.FREE_CROP;
  @Settings.RevertibleField
  private float rotation = 0f;
  @Settings.RevertibleField
  private boolean horizontalFlipped = false;

  public TransformSettings() {
    super(Event.class);
  }

  /**
   * @return the crop aspect; free crop by default.
   */
  @NonNull
  public CropAspectAsset getAspectConfig() {
    return aspectConfig;
  }

  public void setAspect(@NonNull CropAspectAsset aspectConfig) {
    this.aspectConfig = aspectConfig;
    notifyPropertyChanged(Event.ASPECT);
  }

  /**
   * @return true if the image must be cropped to the aspect before it can be edited: the aspect is
   * fixed and the uncropped image does not have it.
   */
  public boolean needForceCrop() {
    Rect imageRect = getStateModel(EditorShowState.class).getImageRect();
    if (aspectConfig.isFreeCrop() || imageRect.isEmpty()) {
      return false;
    }
    BigDecimal imageAspect = new BigDecimal(imageRect.width()).divide(new BigDecimal(imageRect.height()), MathContext.DECIMAL32);
    return !Is.value(imageAspect).equal(aspectConfig.getAspect());
  }

  /**
   * @return the rotation in degrees, clockwise.
   */
  public float getRotation() {
    return rotation;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
    notifyPropertyChanged(Event.ROTATION);
  }

  public boolean isHorizontalFlipped() {
    return horizontalFlipped;
  }

  public void setHorizontalFlipped(boolean horizontalFlipped) {
    this.horizontalFlipped = horizontalFlipped;
    notifyPropertyChanged(Event.HORIZONTAL_FLIP);
  }

  /**
   * @return the rotation that turns the loaded image upright, in degrees. The photo is loaded as it
   * is stored, without reading an orientation from it, so there is none.
   */
  public float getOrientationRotation() {
    return 0f;
  }

  @NonNull
  @Override
  protected LayerI createLayer() {
    return new TransformUILayer(getSettingsHandler());
  }

  @Nullable
  @Override
  public String getLayerToolId() {
    return TRANSFORM_TOOL_ID;
  }

  @Override
  public boolean hasNonDefaults() {
    return rotation != 0f || horizontalFlipped || aspectConfig != CropAspectAsset.FREE_CROP;
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED,
    ASPECT,
    CROP_RECT,
    CROP_RECT_TRANSLATE,
    HORIZONTAL_FLIP,
    ROTATION
  }
}
