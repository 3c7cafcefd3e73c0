package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * This Model Configure the Main Menu e.g. what Tools are Available.
 * Do not manipulate this Object while PE.SDK is open.
 */
public class UiConfigMainMenu extends Settings<UiConfigMainMenu.Event> implements Parcelable {

  /**
   * Shared by the transform tool entry and getInitialTool, so both refer to the same tool id.
   */
  private static String TRANSFORM_TOOL_ID = "imgly_tool_transform";

  @StateEvents
  enum Event {
    CONFIG_DIRTY
  }

  public static final Creator<UiConfigMainMenu> CREATOR = new Creator<UiConfigMainMenu>() {
    @Override
    public UiConfigMainMenu createFromParcel(Parcel in) {
      return new UiConfigMainMenu(in);
    }

    @Override
    public UiConfigMainMenu[] newArray(int size) {
      return new UiConfigMainMenu[size];
    }
  };
  private DataSourceIdItemList<ToolItem> toolList = new DataSourceIdItemList<ToolItem>();
  /**
   * Null means no initial tool was chosen, and getInitialTool may then substitute the transform
   * tool.
   */
  private String initialTool = null;

  public UiConfigMainMenu() {
    super(Event.class);

    // Each tool is added only if its feature is available when this object is constructed. The
    // order of these blocks sets the default menu order.
    if (PESDK.hasFeature(Feature.TRANSFORM)) {
      toolList.add(new ToolItem(TRANSFORM_TOOL_ID, R.string.pesdk_transform_title_name, ImageSource.create(R.drawable.imgly_icon_tool_transform)));
    }

    if (PESDK.hasFeature(Feature.FILTER)) {
      toolList.add(new ToolItem("imgly_tool_filter", R.string.pesdk_filter_title_name, ImageSource.create(R.drawable.imgly_icon_tool_filters)));
    }

    if (PESDK.hasFeature(Feature.ADJUSTMENTS)) {
      toolList.add(new ToolItem("imgly_tool_adjustment", R.string.pesdk_adjustments_title_name, ImageSource.create(R.drawable.imgly_icon_tool_adjust)));
    }

    if (PESDK.hasFeature(Feature.FOCUS)) {
      toolList.add(new ToolItem("imgly_tool_focus", R.string.pesdk_focus_title_name, ImageSource.create(R.drawable.imgly_icon_tool_focus)));
    }

    if (PESDK.hasFeature(Feature.STICKER)) {
      toolList.add(new ToolItem("imgly_tool_sticker_selection", R.string.pesdk_sticker_title_name, ImageSource.create(R.drawable.imgly_icon_tool_sticker)));
    }

    if (PESDK.hasFeature(Feature.TEXT)) {
      toolList.add(new ToolItem("imgly_tool_text", R.string.pesdk_text_title_name, ImageSource.create(R.drawable.imgly_icon_tool_text)));
    }

    if (PESDK.hasFeature(Feature.TEXT_DESIGN)) {
      toolList.add(new ToolItem("imgly_tool_text_design", R.string.pesdk_textDesign_title_name, ImageSource.create(R.drawable.imgly_icon_tool_text_design)));
    }

    if (PESDK.hasFeature(Feature.OVERLAY)) {
      toolList.add(new ToolItem("imgly_tool_overlay", R.string.pesdk_overlay_title_name, ImageSource.create(R.drawable.imgly_icon_tool_overlay)));
    }

    if (PESDK.hasFeature(Feature.FRAME)) {
      toolList.add(new ToolItem("imgly_tool_frame", R.string.pesdk_frame_title_name, ImageSource.create(R.drawable.imgly_icon_tool_frame)));
    }

    if (PESDK.hasFeature(Feature.BRUSH)) {
      toolList.add(new ToolItem("imgly_tool_brush", R.string.pesdk_brush_title_name, ImageSource.create(R.drawable.imgly_icon_tool_brush)));
    }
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
   * This can be use to set a new tools list and order.
   * Remove a id from the list to hide a tool
   * Change the order to change the appearance on the editor.
   *
   * @param toolList The tools list
   */
  public void setToolList(ToolItem... toolList) {
    this.toolList.set(Arrays.asList(toolList));
  }

  /**
   * This can be use to set a new tools list and order.
   * Remove a id from the list to hide a tool
   * Change the order to change the appearance on the editor.
   *
   * @param toolList The tools list
   */
  public void setToolList(ArrayList<ToolItem> toolList) {
    // This replaces the contents of the existing list object rather than the field itself.
    this.toolList.set(toolList);
  }

  /**
   * Get the main tools list
   */
  public DataSourceIdItemList<ToolItem> getToolList() {
    return toolList;
  }

  /**
   * This can be use to set the tool id that should get activated on start.
   */
  public void setInitialTool(String initialTool) {
    this.initialTool = initialTool;
  }

  /**
   * Get id of the initial tool.
   * Without an explicit initial tool, the transform tool may be forced by the force crop mode.
   */
  public String getInitialTool() {
    // Catching NoClassDefFoundError lets this fall back to initialTool when the aspect or
    // transform classes are absent at runtime.
    try {
      // An explicit initial tool always takes priority over the force crop mode.
      if (PESDK.hasFeature(Feature.TRANSFORM) && initialTool == null) {
        switch (getStateModel(UiConfigAspect.class).getForceCropMode()) {
          case SHOW_TOOL_ALWAYS:
            return TRANSFORM_TOOL_ID;
          // When no forced crop is needed, this falls through to SHOW_TOOL_NEVER and returns
          // initialTool, which is null on this path.
          case SHOW_TOOL_WHEN_CROP_UNMATCHED:
            if (getStateModel(TransformSettings.class).needForceCrop())
              return TRANSFORM_TOOL_ID;
          case SHOW_TOOL_NEVER:
            break;
          // Any new force crop mode must be handled above, or this call throws.
          default:
            throw new RuntimeException("Unsupported ForceCrop mode");
        }
      }
    } catch (NoClassDefFoundError e) {
      return initialTool;
    }

    return initialTool;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // The order of writes must match the reads in the Parcel constructor. writeString also carries
    // a null initial tool.
    dest.writeList(toolList);
    dest.writeString(initialTool);
  }

  protected UiConfigMainMenu(Parcel in) {
    super(in);
    toolList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, ToolItem.class.getClassLoader());
    initialTool = in.readString();
  }
}
