package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigBrush;
import ly.img.android.pesdk.ui.panels.item.ColorItem;
import ly.img.android.pesdk.ui.panels.item.ColorPipetteItem;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;

/**
 * <p>
 * The colour tool panel<br>
 * displays the brush colours of {@link UiConfigBrush}; a click sets the brush colour. While the
 * pipette is chosen, a touch on the image moves the pipette and the brush takes its colour.
 * </p>
 */
public class ColorOptionToolPanel extends AbstractToolPanel {
  private static final int LAYOUT = R.layout.imgly_panel_tool_color;

  private final BrushSettings brushSettings;
  private HorizontalListView listView;

  /**
   * Internal Constructor
   *
   * @param stateHandler the StateHandler to read/write the states
   */
  @Keep
  public ColorOptionToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    brushSettings = getStateHandler().getSettingsModel(BrushSettings.class);
  }

  @Override
  protected int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  protected int getHistoryLevel() {
    return 2;
  }

  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    return new Class[]{BrushSettings.class};
  }

  @NonNull
  @Override
  protected Animator createShowAnimator(@NonNull View view) {
    return createSlideAnimator(view, listView.getHeight(), true);
  }

  @NonNull
  @Override
  protected Animator createExitAnimator(@NonNull View view) {
    return createSlideAnimator(view, listView.getHeight(), false);
  }

  @Override
  protected void onAttached(Context context, @NonNull View view) {
    super.onAttached(context, view);
    listView = (HorizontalListView) view;
    DataSourceListAdapter adapter = new DataSourceListAdapter();
    adapter.setData(getStateHandler().getSettingsModel(UiConfigBrush.class).getBrushColorList());
    adapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<ColorItem>() {
      @Override
      public void onItemClick(ColorItem item) {
        getStateHandler().getStateModel(ColorPipetteState.class).setInUse(item instanceof ColorPipetteItem);
        brushSettings.setBrushColor(item.getData().getColor());
        saveLocalState();
      }
    });
    listView.setAdapter(adapter);
  }

  @Override
  protected void onDetached() {
  }

  /**
   * The pipette is in use only while the panel is open.
   */
  @Override
  public void onDetach() {
    getStateHandler().getStateModel(ColorPipetteState.class).setInUse(false);
  }

  /**
   * While the pipette is chosen, the brush follows the pipette's colour.
   */
  @MainThread
  protected void setPipetteColor() {
    ColorPipetteState pipette = getStateHandler().getStateModel(ColorPipetteState.class);
    if (pipette.isInUse()) {
      brushSettings.setBrushColor(pipette.getColor());
    }
  }
}
