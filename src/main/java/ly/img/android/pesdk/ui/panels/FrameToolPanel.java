/*
 * Lists the frames from UiConfigFrame that suit the current crop aspect and applies the tapped one
 * to FrameSettings. A filter keeps only assets that are no frame, aspect fitting, free crop or of
 * the same aspect as the current crop, and onAspectChange installs it again when the crop aspect
 * changes. Whether a tapped frame also resets the frame scale is decided once at attach, from
 * whether a frame was already set.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.frame.R;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.utils.FilteredDataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * <p>
 * The Frame chooser tool panel<br>
 * displays all possible UiConfigFrame to the user
 * </p>
 *
 */
public class FrameToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<FrameItem> {
  private static final int LAYOUT = R.layout.imgly_panel_tool_frame;

  @Nullable
  private HorizontalListView listView;

  /**
   * True when a frame was set at attach, so a replacement keeps the user's scale; when false, each
   * pick takes the asset's fixed relative scale.
   */
  private boolean keepFrameScale = false;
  private CropAspectAsset currentAspect;
  private FrameSettings frameSettings;
  private AssetConfig assetConfig;
  private ConfigMap<FrameAsset> frameAssets;
  /**
   * Wraps the configured frame list, and the adapter shows only the items the current filter
   * accepts.
   */
  private FilteredDataSourceIdItemList<FrameItem> itemList = new FilteredDataSourceIdItemList<FrameItem>();

  /**
   * Internal Constructor
   *
   * @param stateHandler the StateHandler to read/write the states
   * @doNotShow
   */
  @Keep
  public FrameToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    frameSettings = getStateHandler().getSettingsModel(FrameSettings.class);
    assetConfig = getStateHandler().getSettingsModel(AssetConfig.class);
    frameAssets = assetConfig.getAssetMap(FrameAsset.class);
  }

  @NonNull
  @Override
  protected Animator createExitAnimator(@NonNull View view) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
      ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
      ObjectAnimator.ofFloat(view, "translationY", 0f, listView.getHeight())
    );
    set.addListener(new SetHardwareAnimatedViews(view));
    set.setDuration(300L);
    return set;
  }

  @NonNull
  @Override
  protected Animator createShowAnimator(@NonNull View view) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
      ObjectAnimator.ofFloat(view, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(view, "translationY", listView.getHeight(), 0f)
    );
    set.addListener(new SetHardwareAnimatedViews(view));
    set.setDuration(300L);
    return set;
  }

  @Override
  protected int getHistoryLevel() {
    return 2;
  }

  @Nullable
  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    // Undo and redo here cover only frame settings, at history level 2.
    return new Class[]{FrameSettings.class};
  }

  @Override
  protected int getLayoutResource() {
    return LAYOUT;
  }

  /**
   * Stores the new aspect and installs the same predicate again, which reads the currentAspect
   * field whenever it checks an item.
   */
  protected void onAspectChange(TransformSettings settings) {
    currentAspect = settings.getAspectConfig();
    itemList.setFilter(new FilteredDataSourceIdItemList.Filter<FrameItem>() {
      public boolean itemShouldBeInList(FrameItem item) {
        FrameAsset asset = item.getData(frameAssets);
        return asset.isNonFrame() || asset.isAspectFittingFrame() || asset.hasEqualAspect
          (currentAspect) || asset.isFreeCrop();
      }
    });
  }

  @Override
  protected void onAttached(Context context, @NonNull View view) {
    super.onAttached(context, view);
    listView = view.findViewById(R.id.optionList);
    // Read before the filter is installed, since the filter compares each asset against it.
    currentAspect = getStateHandler().getStateModel(TransformSettings.class).getAspectConfig();
    itemList.setSource(getStateHandler().getSettingsModel(UiConfigFrame.class).getFrameList());
    itemList.setFilter(new FilteredDataSourceIdItemList.Filter<FrameItem>() {
      public boolean itemShouldBeInList(FrameItem item) {
        FrameAsset asset = item.getData(frameAssets);
        return asset.isNonFrame() || asset.isAspectFittingFrame() || asset.hasEqualAspect(currentAspect) ||
          asset.isFreeCrop();
      }
    });
    DataSourceListAdapter listAdapter = new DataSourceListAdapter();
    listAdapter.setData(itemList);
    // Preselects the entry whose id matches the current frame.
    listAdapter.setSelection(itemList.findById(frameSettings.getFrameConfig().getId()));
    listAdapter.setOnItemClickListener(this);
    if (listView != null) {
      listView.setAdapter(listAdapter);
    }
    // Captured once here, so every pick during this visit follows it: opened with no frame, each
    // pick resets the scale; opened with a frame, none does.
    keepFrameScale = !"imgly_frame_none".equals(frameSettings.getFrameConfig().getId());
  }

  @Override
  protected int onBeforeDetach(@NonNull View view, boolean isBackPressed) {
    return super.onBeforeDetach(view, isBackPressed);
  }

  @Override
  protected void onDetached() {
  }

  @Override
  public void onDetach() {
    // Leaves edit mode only when the panel closes with no frame placed.
    if ("imgly_frame_none".equals(frameSettings.getFrameConfig().getId())) {
      frameSettings.setInEditMode(false);
    }
  }

  /**
   * This method handles clicks on the {@link FrameItem}s which are
   * shown.
   *
   * @param item The {@link FrameItem} Object which represents the Clickable item
   */
  @Override
  public void onItemClick(@NonNull FrameItem item) {
    // Resolves the item to its asset through the frame asset map and applies it; the scale is
    // reset to the asset's fixed relative scale only when keepFrameScale is false.
    FrameAsset frameAsset = item.getData(assetConfig.getAssetMap(FrameAsset.class));
    frameSettings.setFrameConfig(frameAsset);
    if (!keepFrameScale) {
      frameSettings.setFrameScale(frameAsset.getFixedRelativeScale());
    }
  }
}
