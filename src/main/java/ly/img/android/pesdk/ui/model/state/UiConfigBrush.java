/*
 * Holds the brush tool's color palette and its default color, and carries both through a Parcel.
 * The constructor fills the palette with a pipette entry followed by fixed color entries, and the
 * setters later replace that content. getDefaultBrushColor returns the explicitly set color or
 * else derives one from the palette, then caches it. writeToParcel and the Parcel constructor must
 * handle the base state, the list and the default color in the same order.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.brush.R;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * This Model Configure the Brush tool. e.g. add colors
 * Do not manipulate this Object while PE.SDK is open.
 */
public class UiConfigBrush extends Settings<UiConfigBrush.Event> implements Parcelable {

  @StateEvents
  enum Event {
    CONFIG_DIRTY
  }

  public static final Creator<UiConfigBrush> CREATOR = new Creator<UiConfigBrush>() {
    @Override
    public UiConfigBrush createFromParcel(Parcel in) {
      return new UiConfigBrush(in);
    }

    @Override
    public UiConfigBrush[] newArray(int size) {
      return new UiConfigBrush[size];
    }
  };
  /**
   * The public constructor builds a fresh list and the Parcel constructor replaces this one with
   * the list it reads.
   */
  private DataSourceArrayList<ColorItem> colorList = new DataSourceArrayList<ColorItem>();

  /**
   * Null means no default has been chosen yet, so getDefaultBrushColor derives one from the
   * palette on first call.
   */
  private Integer defaultBrushColor = null;

  public UiConfigBrush() {
    super(Event.class);
    colorList = new DataSourceArrayList<ColorItem>();

    colorList.add(new ColorPipetteItem(R.string.pesdk_common_title_pipettableColor));

    colorList.add(new ColorItem(R.string.pesdk_common_title_whiteColor, new ColorAsset(0xFFFFFFFF)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_grayColor, new ColorAsset(0xFF7D7D7D)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_blackColor, new ColorAsset(0xFF000000)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_lightBlueColor, new ColorAsset(0xFF66CCFF)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_blueColor, new ColorAsset(0xFF6686FF)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_purpleColor, new ColorAsset(0xFF8666FF)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_orchidColor, new ColorAsset(0xFFBD67E3)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_pinkColor, new ColorAsset(0xFFFF65CB)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_redColor, new ColorAsset(0xFFE75050)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_orangeColor, new ColorAsset(0xFFF28855)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_goldColor, new ColorAsset(0xFFFECC66)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_yellowColor, new ColorAsset(0xFFFFF763)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_oliveColor, new ColorAsset(0xFFCBFF65)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_greenColor, new ColorAsset(0xFF9CEF96)));
    colorList.add(new ColorItem(R.string.pesdk_common_title_aquamarinColor, new ColorAsset(0xFF54FFEA)));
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
   * This set the color options
   *
   * @see ly.img.android.pesdk.ui.panels.item.ColorItem and
   * @see ly.img.android.pesdk.backend.model.config.ColorAsset  and
   * @see ly.img.android.pesdk.ui.panels.item.ColorPipetteItem for examples
   */
  public UiConfigBrush setBrushColorList(DataSourceArrayList<ColorItem> colorList) {
    // Changes the content of the existing list object without reassigning the field, so a list
    // already handed out by getBrushColorList shows the new items.
    this.colorList.set(colorList);
    return this;
  }

  /**
   * This set the color options
   *
   * @see ly.img.android.pesdk.ui.panels.item.ColorItem and
   * @see ly.img.android.pesdk.backend.model.config.ColorAsset  and
   * @see ly.img.android.pesdk.ui.panels.item.ColorPipetteItem for examples
   */
  public UiConfigBrush setBrushColorList(ColorItem... colorList) {
    this.colorList.set(Arrays.asList(colorList));
    return this;
  }

  /**
   * Get the color option list
   */
  public ArrayList<ColorItem> getBrushColorList() {
    // Returns the live list, not a copy, so changes made by the caller change this configuration.
    return colorList;
  }

  /**
   * This set the default color for the color picker
   */
  public UiConfigBrush setDefaultBrushColor(int color) {
    defaultBrushColor = color;
    return this;
  }

  /**
   * The default color for the color picker
   *
   * @see #setDefaultBrushColor(int)
   */
  public int getDefaultBrushColor() {
    if (defaultBrushColor != null) {
      return defaultBrushColor;
    }

    // Without at least one entry there is no item to take a color from, so this fails instead of
    // returning a value.
    if (colorList.size() <= 0) {
      throw new RuntimeException("The UiConfigBrush.colorList is empty, please provide at " +
          "minimum one item or set UiConfigBrush.setDefaultBrushColor(String id)");
    }

    ColorItem firstColour = null;

    // Skips leading pipette entries: for the default palette the pipette is taken first, the loop
    // continues, then the white entry is taken and the loop breaks, so white's color is returned.
    for (ColorItem item : colorList) {
      firstColour = item;
      if (!(item instanceof ColorPipetteItem)) break;
    }

    // Caches the result, so a palette set after the first call no longer changes the default.
    defaultBrushColor = firstColour.getData().getColor();
    return defaultBrushColor;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeList(colorList);
    // writeValue keeps a null Integer as null, which readValue in the Parcel constructor restores,
    // so an unset default stays unset.
    dest.writeValue(defaultBrushColor);
  }

  protected UiConfigBrush(Parcel in) {
    super(in);
    // Reads in the order writeToParcel wrote, after the base state read by super(in).
    colorList = DataSourceArrayList.createTypedDataSourceArrayList(in, ColorItem.class.getClassLoader());
    defaultBrushColor = (Integer) in.readValue(Integer.class.getClassLoader());
  }
}
