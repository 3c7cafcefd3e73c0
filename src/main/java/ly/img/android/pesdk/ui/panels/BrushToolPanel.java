/*
 * Shows one swatch for the current brush colour plus history quick options while the user paints.
 * onAttached builds the one-item list, and a click on the swatch opens the colour sub tool by
 * COLOR_TOOL_ID. onAttached also switches the brush into edit mode, and onBeforeDetach switches it
 * off. updateColorItem swaps item 0 for a fresh swatch of the current colour, and
 * saveHistoryOnTouchEnd turns each finished stroke into a local history step.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.model.config.ColorAsset;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * <p>
 * The brush tool panel<br>
 * shows the brush colour, which opens the colour panel, and undo and redo of the painting.
 * </p>
 */
public class BrushToolPanel extends AbstractToolPanel {
  /**
   * Tool id of the colour panel this panel opens.
   */
  public static final String COLOR_TOOL_ID = "imgly_tool_brush_color";

  private static final int LAYOUT = R.layout.imgly_panel_tool_brush;

  /**
   * Fetched once in the constructor and shared by the swatch, edit mode and history.
   */
  private final BrushSettings brushSettings;
  private HorizontalListView optionListView;
  /**
   * Null until onAttached; updateColorItem skips the update while it is null.
   */
  @Nullable
  private DataSourceArrayList<ColorItem> optionList;

  /**
   * Internal Constructor
   *
   * @param stateHandler the StateHandler to read/write the states
   */
  @Keep
  public BrushToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    brushSettings = getStateHandler().getSettingsModel(BrushSettings.class);
  }

  @Override
  protected int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  protected int getHistoryLevel() {
    return 1;
  }

  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    // Only BrushSettings is tracked, so undo and redo here act on the painting and colour alone.
    return new Class[]{BrushSettings.class};
  }

  @NonNull
  @Override
  protected Animator createShowAnimator(@NonNull View view) {
    // Slides by the option list's height, so it needs onAttached to have assigned optionListView.
    return createSlideAnimator(view, optionListView.getHeight(), true);
  }

  @NonNull
  @Override
  protected Animator createExitAnimator(@NonNull View view) {
    return createSlideAnimator(view, optionListView.getHeight(), false);
  }

  @Override
  protected void onAttached(Context context, @NonNull View view) {
    super.onAttached(context, view);
    optionListView = view.findViewById(R.id.optionList);
    HorizontalListView quickOptionListView = view.findViewById(R.id.quickOptionList);

    optionList = new DataSourceArrayList<>();
    // The list holds exactly this one item at index 0, which updateColorItem overwrites.
    optionList.add(createColorItem());
    DataSourceListAdapter optionAdapter = new DataSourceListAdapter();
    optionAdapter.setData(optionList);
    optionAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<ColorItem>() {
      @Override
      public void onItemClick(ColorItem item) {
        // The clicked item is ignored; the only option always opens the colour sub tool.
        getStateHandler().getStateModel(UiStateMenu.class).openSubTool(COLOR_TOOL_ID);
      }
    });
    optionListView.setAdapter(optionAdapter);

    setHistoryOptions(quickOptionListView, createHistoryOptions());
    // While the panel is open, touches on the preview paint on the brush layer.
    brushSettings.setInEditMode(true);
  }

  @Override
  protected int onBeforeDetach(@NonNull View view, boolean isBackPressed) {
    // Edit mode is turned off before the base class handles the detach, whether or not back was
    // pressed.
    brushSettings.setInEditMode(false);
    return super.onBeforeDetach(view, isBackPressed);
  }

  @Override
  protected void onDetached() {
  }

  private ColorItem createColorItem() {
    // Builds a new ColorAsset from the current brush colour each call, so the swatch reflects the
    // colour at that moment.
    return new ColorItem(R.string.pesdk_brush_button_color, new ColorAsset(brushSettings.getBrushColor()));
  }

  /**
   * Shows the current brush colour in the colour item.
   */
  @MainThread
  protected void updateColorItem() {
    if (optionList != null) {
      // Sets a new item instead of changing the old one; since ColorItem equality includes the
      // colour, the list sees a different entry when the colour has changed.
      optionList.set(0, createColorItem());
    }
  }

  /**
   * A finished stroke becomes a step of the local history.
   */
  @MainThread
  protected void saveHistoryOnTouchEnd() {
    saveLocalState();
  }

  @MainThread
  protected void onHistoryButtonStateChanged(HistoryState historyState) {
    updateHistoryOptions(historyState);
  }
}
