package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.constant.BlendMode;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.overlay.R;
import ly.img.android.pesdk.ui.panels.item.BlendModeItem;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * This Model Configure the Overlay tool. e.g. add own overlays.
 * Do not manipulate this Object while PE.SDK is open.
 */
public class UiConfigOverlay extends Settings<UiConfigOverlay.Event> implements Parcelable {

  @StateEvents
  enum Event {
    CONFIG_DIRTY
  }

  public static final Creator<UiConfigOverlay> CREATOR = new Creator<UiConfigOverlay>() {
    @Override
    public UiConfigOverlay createFromParcel(Parcel in) {
      return new UiConfigOverlay(in);
    }

    @Override
    public UiConfigOverlay[] newArray(int size) {
      return new UiConfigOverlay[size];
    }
  };
  /**
   * Empty by default; overlays come only from the setters.
   */
  private DataSourceIdItemList<OverlayItem> overlayList = new DataSourceIdItemList<OverlayItem>();
  /**
   * Starts with nine blend modes, and setBlendModeList replaces all of them.
   */
  private DataSourceIdItemList<BlendModeItem> blendModeList = new DataSourceIdItemList<BlendModeItem>();

  public UiConfigOverlay() {
    super(Event.class);
    // Entries are listed in the order added, starting with NORMAL.
    blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeNormal, BlendMode.NORMAL));
    blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeMultiply, BlendMode.MULTIPLY));
    blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeOverlay, BlendMode.OVERLAY));
    blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeScreen, BlendMode.SCREEN));
    blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeLighten, BlendMode.LIGHTEN));
    blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeSoftLight, BlendMode.SOFT_LIGHT));
    blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeHardLight, BlendMode.HARD_LIGHT));
    blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeDarken, BlendMode.DARKEN));
    blendModeList.add(new BlendModeItem(R.string.pesdk_overlay_button_blendModeColorBurn, BlendMode.COLOR_BURN));
  }

  @Override
  public boolean hasChanges() {
    return false;
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  /**
   * This can be use to set a new overlay list.
   *
   * @param overlayList The overlay list
   */
  public void setOverlayList(ArrayList<OverlayItem> overlayList) {
    // This replaces the contents of the existing list object instead of swapping the field.
    this.overlayList.set(overlayList);
  }

  /**
   * This can be use to set a new overlay list.
   *
   * @param overlayList The overlay list
   */
  public void setOverlayList(OverlayItem... overlayList) {
    this.overlayList.set(Arrays.asList(overlayList));
  }

  /**
   * This can be use to set a new overlay list.
   *
   * @param overlayList The overlay list
   */
  public void setOverlayList(ArrayList<OverlayItem>... overlayList) {
    // The list is cleared first, then each list is appended in argument order. With no arguments
    // the overlay list ends up empty.
    this.overlayList.clear();
    for (ArrayList<OverlayItem> list : overlayList) {
      this.overlayList.addAll(list);
    }
  }

  /**
   * This can be use to set a new blend mode list
   *
   * @param blendModeList The blend mode list
   */
  public void setBlendModeList(BlendModeItem... blendModeList) {
    // The given items become the whole blend mode list, and the nine defaults are not kept.
    this.blendModeList.set(Arrays.asList(blendModeList));
  }

  /**
   * This can be use to set a new blend mode list
   *
   * @param blendModeList The blend mode list
   */
  public void setBlendModeList(ArrayList<BlendModeItem> blendModeList) {
    this.blendModeList.set(blendModeList);
  }

  /**
   * Get the overlay list
   */
  public DataSourceIdItemList<OverlayItem> getOverlayList() {
    return overlayList;
  }

  /**
   * Get the blend mode list
   */
  public DataSourceIdItemList<BlendModeItem> getBlendModeList() {
    return blendModeList;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Overlays are written before blend modes, and the Parcel constructor must read them in this
    // same order.
    dest.writeList(overlayList);
    dest.writeList(blendModeList);
  }

  protected UiConfigOverlay(Parcel in) {
    super(in);
    overlayList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, OverlayItem.class.getClassLoader());
    blendModeList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, BlendModeItem.class.getClassLoader());
  }
}
