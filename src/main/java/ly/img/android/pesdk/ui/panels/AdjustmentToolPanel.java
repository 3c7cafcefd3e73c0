/*
 * Lets the user pick one colour adjustment from a list and set it with a slider from -1 to 1. The
 * constructor fetches the two settings models, and onAttached wires the option list, the slider
 * and the history quick options. A click on an option makes it currentOption and moves the slider
 * to its stored value. Slider moves write through setValue into ColorAdjustmentSettings, and
 * releasing the thumb saves a local history step. getValue and setValue map the integer ids to the
 * matching getter and setter, so both switches must list the same ids.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigAdjustment;
import ly.img.android.pesdk.ui.panels.item.AdjustOption;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;

/**
 * <p>
 * The adjustment tool panel<br>
 * displays the adjustments of {@link UiConfigAdjustment}; the slider changes the chosen one in
 * {@link ColorAdjustmentSettings}.
 * </p>
 */
public class AdjustmentToolPanel extends AbstractToolPanel implements SeekSlider.OnSeekBarChangeListener {
  private static final int LAYOUT = R.layout.imgly_panel_tool_adjust;

  /**
   * Ids of the adjust options, as UiConfigAdjustment names them.
   */
  private static final int GAMMA = 3;
  private static final int CLARITY = 4;
  private static final int CONTRAST = 5;
  private static final int SATURATION = 6;
  private static final int BRIGHTNESS = 7;
  private static final int TEMPERATURE = 8;
  private static final int HIGHLIGHT = 9;
  private static final int EXPOSURE = 10;
  private static final int SHADOW = 11;
  private static final int BLACKS = 12;
  private static final int WHITES = 13;
  /**
   * RESET is not a value: a click on it resets every option, and getValue and setValue have no
   * case for it, so it reads as 0 and writes nothing.
   */
  private static final int RESET = 14;
  private static final int SHARPNESS = 15;

  /**
   * Fetched once in the constructor; every slider move and reset writes into this same model.
   */
  private final ColorAdjustmentSettings adjustmentSettings;
  private final UiConfigAdjustment uiConfigAdjustment;
  /**
   * Assigned in onAttached; the show and exit animators read its height, so they need onAttached
   * to have run first.
   */
  private HorizontalListView optionListView;
  /**
   * Null until onAttached, which is why updateSeekBar checks it before use.
   */
  private SeekSlider seekBar;
  /**
   * The adjustment the slider changes, or null while none is chosen.
   */
  @Nullable
  private AdjustOption currentOption;

  /**
   * Internal Constructor
   *
   * @param stateHandler the StateHandler to read/write the states
   */
  @Keep
  public AdjustmentToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    adjustmentSettings = getStateHandler().getSettingsModel(ColorAdjustmentSettings.class);
    uiConfigAdjustment = getStateHandler().getSettingsModel(UiConfigAdjustment.class);
  }

  @Override
  protected int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  protected int getHistoryLevel() {
    // Level 1 for this panel; ColorOptionToolPanel, the colour panel opened from the brush, uses
    // 2.
    return 1;
  }

  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    // Only ColorAdjustmentSettings is tracked, so undo and redo here act only on the adjustment
    // values.
    return new Class[]{ColorAdjustmentSettings.class};
  }

  @NonNull
  @Override
  protected Animator createShowAnimator(@NonNull View view) {
    // Slides the panel by the option list's height; for example, a list 120 px high slides the
    // panel 120 px.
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
    seekBar = view.findViewById(R.id.seekBar);
    // The absolute limits and the current min and max are both -1 to 1, so the neutral value 0
    // that resetAdjustments writes sits in the middle of the slider.
    seekBar.setAbsoluteMinMaxValue(-1f, 1f);
    seekBar.setMin(-1f);
    seekBar.setMax(1f);
    seekBar.setSteps(100);
    seekBar.setOnSeekBarChangeListener(this);

    DataSourceListAdapter optionAdapter = new DataSourceListAdapter();
    // resetAdjustments walks this same list, so only options offered here are reset.
    optionAdapter.setData(uiConfigAdjustment.getOptionList());
    optionAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<AdjustOption>() {
      @Override
      public void onItemClick(AdjustOption option) {
        // The reset button is matched by id, not by object, and it does not become currentOption.
        if (option.getId() == RESET) {
          resetAdjustments();
        } else {
          // The chosen option stays in place until another is clicked; a reset keeps it, so the
          // slider stays visible and shows 0.
          currentOption = option;
          updateSeekBar();
        }
      }
    });
    optionListView.setAdapter(optionAdapter);

    setHistoryOptions(quickOptionListView, uiConfigAdjustment.getQuickOptionList());
  }

  @Override
  protected void onDetached() {
  }

  /**
   * Sets every adjustment back to neutral, as one step of the local history.
   */
  private void resetAdjustments() {
    // Writes 0 to each listed id; the entry for RESET itself falls through setValue without
    // effect.
    for (AdjustOption option : uiConfigAdjustment.getOptionList()) {
      setValue(option.getId(), 0f);
    }
    // Saved once after the whole loop, so the full reset is a single step rather than one step per
    // option.
    saveLocalState();
    // Moves the slider to 0 for the option still chosen.
    updateSeekBar();
  }

  /**
   * Shows the slider with the value of the chosen adjustment, or hides it while none is chosen.
   */
  @MainThread
  protected void updateSeekBar() {
    if (seekBar != null) {
      // INVISIBLE rather than GONE keeps the slider's space, so the layout does not shift when an
      // option is first chosen.
      seekBar.setVisibility(currentOption != null ? View.VISIBLE : View.INVISIBLE);
      if (currentOption != null) {
        seekBar.setValue(getValue(currentOption.getId()));
      }
    }
  }

  @MainThread
  protected void onHistoryButtonStateChanged(HistoryState historyState) {
    updateHistoryOptions(historyState);
  }

  @Override
  public void onOnSeekBarValueChange(SeekSlider seekSlider, float value) {
    // Until an option is clicked there is nothing to write, so slider events are dropped.
    if (currentOption != null) {
      setValue(currentOption.getId(), value);
    }
  }

  @Override
  public void onOnSeekBarThumbLeaved(SeekSlider seekSlider, float value) {
    // History is saved only when the thumb is let go, so one drag from 0 to 0.6 is one step, not
    // one per intermediate value.
    saveLocalState();
  }

  /**
   * Example: id 5 returns getContrast(); RESET (14) or any unknown id returns 0.
   */
  private float getValue(int optionId) {
    switch (optionId) {
      case GAMMA:
        return adjustmentSettings.getGamma();
      case CLARITY:
        return adjustmentSettings.getClarity();
      case CONTRAST:
        return adjustmentSettings.getContrast();
      case SATURATION:
        return adjustmentSettings.getSaturation();
      case BRIGHTNESS:
        return adjustmentSettings.getBrightness();
      case TEMPERATURE:
        return adjustmentSettings.getTemperature();
      case HIGHLIGHT:
        return adjustmentSettings.getHighlight();
      case EXPOSURE:
        return adjustmentSettings.getExposure();
      case SHADOW:
        return adjustmentSettings.getShadow();
      case BLACKS:
        return adjustmentSettings.getBlacks();
      case WHITES:
        return adjustmentSettings.getWhites();
      case SHARPNESS:
        return adjustmentSettings.getSharpness();
      default:
        return 0f;
    }
  }

  /**
   * Ids without a case, RESET among them, change nothing.
   */
  private void setValue(int optionId, float value) {
    switch (optionId) {
      case GAMMA:
        adjustmentSettings.setGamma(value);
        break;
      case CLARITY:
        adjustmentSettings.setClarity(value);
        break;
      case CONTRAST:
        adjustmentSettings.setContrast(value);
        break;
      case SATURATION:
        adjustmentSettings.setSaturation(value);
        break;
      case BRIGHTNESS:
        adjustmentSettings.setBrightness(value);
        break;
      case TEMPERATURE:
        adjustmentSettings.setTemperature(value);
        break;
      case HIGHLIGHT:
        adjustmentSettings.setHighlight(value);
        break;
      case EXPOSURE:
        adjustmentSettings.setExposure(value);
        break;
      case SHADOW:
        adjustmentSettings.setShadow(value);
        break;
      case BLACKS:
        adjustmentSettings.setBlacks(value);
        break;
      case WHITES:
        adjustmentSettings.setWhites(value);
        break;
      case SHARPNESS:
        adjustmentSettings.setSharpness(value);
        break;
    }
  }
}
