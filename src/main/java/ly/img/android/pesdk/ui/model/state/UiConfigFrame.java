package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.frame.R;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.panels.item.FrameOption;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * This Model Configure the Frame tool. e.g. add own frames.
 * Do not manipulate this Object while PE.SDK is open.
 */
public class UiConfigFrame extends Settings<UiConfigFrame.Event> implements Parcelable {

  /**
   * Can be used to disable the Options Tool
   */
  public static boolean showOptionTool = true;

  @StateEvents
  enum Event {
    CONFIG_DIRTY
  }

  /**
   * Final and non-null: every constructor assigns it, and the setters only change its contents.
   */
  @NonNull
  private final DataSourceIdItemList<FrameItem> frameList;
  /**
   * Holds the frame tool's option buttons, which are built in the constructor or read from the
   * parcel.
   */
  private DataSourceArrayList<FrameOption> optionList;

  public UiConfigFrame() {
    super(Event.class);
    frameList = new DataSourceIdItemList<FrameItem>();
    optionList = new DataSourceArrayList<FrameOption>();

    // Options appear in the order they are added, not in the order of the numbers passed.
    optionList.add(new FrameOption(5, R.string.pesdk_frame_button_replace,
        ImageSource.create(R.drawable.imgly_icon_tool_sticker)));
    optionList.add(new FrameOption(3, R.string.pesdk_frame_button_width,
        ImageSource.create(R.drawable.imgly_icon_option_align_resize)));
    optionList.add(new FrameOption(4, R.string.pesdk_frame_button_opacity,
        ImageSource.create(R.drawable.imgly_icon_tool_overlay)));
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
   * This can be use to set a new frame list.
   *
   * @param frameList The frame list
   */
  public void setFrameList(ArrayList<FrameItem> frameList) {
    // This replaces the contents of the existing list object, because the field itself is final.
    this.frameList.set(frameList);
  }

  /**
   * This can be use to set a new frame list.
   *
   * @param frameList The frame list
   */
  public void setFrameList(ArrayList<FrameItem>... frameList) {
    // The list is cleared first, then the given lists are joined in argument order. With no
    // arguments the frame list ends up empty.
    this.frameList.clear();
    for (ArrayList<FrameItem> list : frameList) {
      this.frameList.addAll(list);
    }
  }

  /**
   * This can be use to set a new frame list.
   *
   * @param frameList The frame list
   */
  public void setFrameList(@NonNull FrameItem... frameList) {
    this.frameList.set(Arrays.asList(frameList));
  }

  /**
   * Get the frame list
   */
  @NonNull
  public DataSourceIdItemList<FrameItem> getFrameList() {
    return frameList;
  }

  /**
   * A list that containes all Frame specific options
   */
  @NonNull
  public DataSourceArrayList<FrameOption> getOptionList() {
    return optionList;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // The Parcel constructor reads these back right after the base state, so they must stay in
    // the same order.
    dest.writeList(frameList);
    dest.writeList(optionList);
  }

  public static final Creator<UiConfigFrame> CREATOR = new Creator<UiConfigFrame>() {
    @Override
    public UiConfigFrame createFromParcel(Parcel in) {
      return new UiConfigFrame(in);
    }

    @Override
    public UiConfigFrame[] newArray(int size) {
      return new UiConfigFrame[size];
    }
  };

  protected UiConfigFrame(Parcel in) {
    super(in);
    frameList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, FrameItem.class.getClassLoader());
    optionList = DataSourceArrayList.createTypedDataSourceArrayList(in, FrameOption.class.getClassLoader());
  }
}
