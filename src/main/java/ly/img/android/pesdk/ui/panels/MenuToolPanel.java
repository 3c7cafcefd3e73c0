/*
 * Shows the main tool menu and the history quick options. The tool list is read once from
 * UiConfigMainMenu in the constructor, and a click opens the clicked tool through
 * UiStateMenu.openMainTool with the item id. History covers the settings the editor tools change.
 * The quick options are shown only while this panel is UiStateMenu's current tool, and their
 * buttons follow onHistoryChanged.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;

/**
 * <p>
 * The main menu tool panel<br>
 * displays the tools of {@link UiConfigMainMenu}; a click opens that tool.
 * </p>
 */
public class MenuToolPanel extends AbstractToolPanel {
  private static final int LAYOUT = R.layout.imgly_panel_tool_menu;

  private HorizontalListView menuListView;
  private HorizontalListView quickOptionListView;
  /**
   * Read in the constructor, before the views exist, and later handed to the menu adapter in
   * onAttached.
   */
  private final DataSourceIdItemList<ToolItem> toolList;

  /**
   * Internal Constructor
   *
   * @param stateHandler the StateHandler to read/write the states
   */
  @Keep
  public MenuToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    toolList = getStateHandler().getSettingsModel(UiConfigMainMenu.class).getToolList();
  }

  @Override
  protected int getLayoutResource() {
    return LAYOUT;
  }

  /**
   * The settings the editor's tools change: each tool left with its changes accepted adds a step.
   */
  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    // Four settings are tracked here, compared with the single settings class of the adjustment
    // and brush panels.
    return new Class[]{FrameSettings.class, LayerListSettings.class, ColorAdjustmentSettings.class, BrushSettings.class};
  }

  @NonNull
  @Override
  protected Animator createShowAnimator(@NonNull View view) {
    // Uses the menu list's height, so onAttached must have run before the show animation.
    return createSlideAnimator(view, menuListView.getHeight(), true);
  }

  @NonNull
  @Override
  protected Animator createExitAnimator(@NonNull View view) {
    return createSlideAnimator(view, menuListView.getHeight(), false);
  }

  @Override
  protected void onAttached(Context context, @NonNull View view) {
    super.onAttached(context, view);
    menuListView = view.findViewById(R.id.optionList);
    quickOptionListView = view.findViewById(R.id.quickOptionList);

    DataSourceListAdapter menuAdapter = new DataSourceListAdapter();
    menuAdapter.setData(toolList);
    menuAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<ToolItem>() {
      @Override
      public void onItemClick(ToolItem item) {
        // The tool is looked up by the ToolItem's id.
        getStateHandler().getStateModel(UiStateMenu.class).openMainTool(item.getId());
      }
    });
    menuListView.setAdapter(menuAdapter);

    // Kept in a field, unlike in the other panels, because changeQuickOptionVisibility toggles it
    // later.
    setHistoryOptions(quickOptionListView, createHistoryOptions());
  }

  @Override
  protected void onDetached() {
  }

  /**
   * The quick options are visible only while the main menu is the current tool.
   */
  @MainThread
  protected void changeQuickOptionVisibility(UiStateMenu uiStateMenu) {
    // Null until onAttached assigns it.
    if (quickOptionListView != null) {
      // Compares the current tool with this exact panel instance; any open sub tool hides the
      // quick options.
      quickOptionListView.setVisibility(uiStateMenu.getCurrentTool() == this ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @MainThread
  protected void onHistoryChanged(HistoryState historyState) {
    // Refreshes the undo and redo buttons from the new history state.
    updateHistoryOptions(historyState);
  }
}
