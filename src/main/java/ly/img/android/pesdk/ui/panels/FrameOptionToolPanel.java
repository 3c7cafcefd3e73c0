/*
 * Provides the editing controls for a frame that is already placed: a main option row (replace,
 * width, opacity) and a quick row (bring to front), both served by one click handler that switches
 * on item ids. Width and opacity share one seek slider. The seekBarMode field decides which
 * FrameSettings value slider moves write to, and updateSeekBarView animates the slider in, out or
 * between ranges on each mode change. Frame settings are flagged as in edit mode from attach until
 * before detach. A frame id of none on attach opens the replacement sub tool at once, and each
 * released drag saves a local history state.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.frame.R;
import ly.img.android.pesdk.ui.model.constants.FrameOptionsSeekBarMode;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.FrameOption;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.QuickOptionItem;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * <p>
 * The Frame options tool panel<br>
 * displays all possible Frame options to the user
 * </p>
 *
 */
public class FrameOptionToolPanel extends AbstractToolPanel
  implements DataSourceListAdapter.OnItemClickListener<OptionItem>, SeekSlider.OnSeekBarChangeListener {
  private static final int LAYOUT = R.layout.imgly_panel_tool_frame_options;

  /**
   * Which setting the slider edits, with NONE keeping it hidden. onOnSeekBarValueChange reads it
   * to route values, and updateSeekBarView reads it to pick the range and the start value.
   */
  @NonNull
  private FrameOptionsSeekBarMode seekBarMode = FrameOptionsSeekBarMode.NONE;
  private SeekSlider seekBar;
  private HorizontalListView optionsListView;
  private HorizontalListView quickOptionListView;
  private DataSourceListAdapter listAdapter;
  private DataSourceListAdapter quickListAdapter;
  private FrameSettings frameSettings;
  private ArrayList<FrameOption> optionsList;
  private ArrayList<OptionItem> quickOptionList;
  /**
   * The running slider transition, kept so the next mode switch can cancel it before starting its
   * own; null until the first switch and right after a cancel.
   */
  private AnimatorSet currentSeekBarAnimation = null;

  /**
   * Internal Constructor
   *
   * @param stateHandler the StateHandler to read/write the states
   * @doNotShow
   */
  @Keep
  public FrameOptionToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    frameSettings = getStateHandler().getSettingsModel(FrameSettings.class);
  }

  /**
   * Switches from the current to the selected {@link FrameOptionsSeekBarMode}, if the current
   * mode is selected the
   * {@link FrameOptionsSeekBarMode#NONE} will be set
   *
   * @param mode The new {@link FrameOptionsSeekBarMode}
   */
  @MainThread
  private void setSeekBarMode(FrameOptionsSeekBarMode mode) {
    // Choosing the active mode again toggles it off: tapping Width twice goes WIDTH, then NONE,
    // which hides the slider.
    if (seekBarMode == mode) {
      mode = FrameOptionsSeekBarMode.NONE;
    }
    seekBarMode = mode;
    updateSeekBarView();
  }

  /**
   * Change the visibility of the quick Options, they are only visible while this panel is the
   * current tool.
   *
   * @param uiStateMenu {@link ly.img.android.pesdk.ui.model.state.UiStateMenu} holds the current
   *                    {@link ly.img.android.pesdk.ui.panels.ToolPanel}
   * @doNotShow
   */
  @MainThread
  public void changeQuickOptionVisibility(UiStateMenu uiStateMenu) {
    if (quickOptionListView != null) {
      // INVISIBLE rather than GONE keeps the row's layout space while another tool is on top.
      quickOptionListView.setVisibility(uiStateMenu.getCurrentTool() == this ? View.VISIBLE : View.INVISIBLE);
    }
  }

  @NonNull
  @Override
  protected Animator createExitAnimator(@NonNull View view) {
    AnimatorSet set = new AnimatorSet();
    // Fades the panel out and slides it down by the option row's height over 300 ms.
    set.playTogether(
      ObjectAnimator.ofFloat(view, "alpha", 1f, 0f),
      ObjectAnimator.ofFloat(view, "translationY", 0f, optionsListView.getHeight())
    );
    set.addListener(new SetHardwareAnimatedViews(view));
    set.setDuration(300L);
    return set;
  }

  protected ArrayList<FrameOption> createOptionList() {
    ArrayList<FrameOption> optionList = new ArrayList<>();
    optionList.add(new FrameOption(5, R.string.pesdk_frame_button_replace,
      ImageSource.create(R.drawable.imgly_icon_replace)));
    // The width option is offered only when the frame has no fixed relative scale, so the list has
    // two or three entries; ids 5, 3 and 4 are the values onItemClick switches on.
    if (!frameSettings.getFrameConfig().hasFixedRelativeScale()) {
      optionList.add(new FrameOption(3, R.string.pesdk_frame_button_width,
        ImageSource.create(R.drawable.imgly_icon_option_align_resize)));
    }
    optionList.add(new FrameOption(4, R.string.pesdk_frame_button_opacity,
      ImageSource.create(R.drawable.imgly_icon_option_opacity)));
    return optionList;
  }

  protected ArrayList<OptionItem> createQuickOptionList() {
    DataSourceArrayList<OptionItem> quickOptionList = new DataSourceArrayList<>();
    // The single quick option, id 0, sits between two space fill items.
    quickOptionList.add(new SpaceFillItem(1));
    quickOptionList.add(new QuickOptionItem(
      0,
      R.string.pesdk_frame_button_bringToFront,
      ImageSource.create(R.drawable.imgly_icon_to_front)
    ));
    quickOptionList.add(new SpaceFillItem(1));
    return quickOptionList;
  }

  @NonNull
  @Override
  protected Animator createShowAnimator(@NonNull View view) {
    AnimatorSet set = new AnimatorSet();
    // Animates the two lists rather than the passed view; the quick row slides from half its own
    // height to the seek bar's height, which is its resting offset while the slider is hidden.
    set.playTogether(
      ObjectAnimator.ofFloat(optionsListView, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(quickOptionListView, "alpha", 0f, 1f),
      ObjectAnimator.ofFloat(optionsListView, "translationY", optionsListView.getHeight(), 0),
      ObjectAnimator.ofFloat(quickOptionListView, "translationY", quickOptionListView.getHeight() / 2, seekBar
        .getHeight())
    );
    set.addListener(new SetHardwareAnimatedViews(optionsListView, quickOptionListView));
    set.setDuration(300L);
    return set;
  }

  @Override
  protected int getHistoryLevel() {
    return 1;
  }

  @Nullable
  @Override
  protected Class<? extends Settings>[] getHistorySettings() {
    // Undo and redo in this panel cover both frame and layer list settings, at history level 1.
    return new Class[]{FrameSettings.class, LayerListSettings.class};
  }

  @Override
  protected int getLayoutResource() {
    return LAYOUT;
  }

  public float getOpacity() {
    if (frameSettings != null) {
      return frameSettings.getFrameOpacity();
    }
    // Without settings both getters return positive infinity, and updateSeekBarView feeds that
    // result straight into the slider value animation.
    return Float.POSITIVE_INFINITY;
  }

  public float getWidth() {
    if (frameSettings != null) {
      return frameSettings.getFrameScale();
    }
    return Float.POSITIVE_INFINITY;
  }

  @MainThread
  @Override
  protected void onAttached(Context context, @NonNull View view) {
    super.onAttached(context, view);

    seekBar = view.findViewById(R.id.seekBar);
    optionsListView = view.findViewById(R.id.optionList);
    quickOptionListView = view.findViewById(R.id.quickOptionList);

    // Paired with setInEditMode(false) in onBeforeDetach.
    frameSettings.setInEditMode(true);

    // With no frame placed there is nothing to edit, so the frame chooser opens straight away.
    if ("imgly_frame_none".equals(frameSettings.getFrameConfig().getId())) {
      // Go to frame list
      getStateHandler().getStateModel(UiStateMenu.class).openSubTool("imgly_tool_frame_replacement");
    }

    if (seekBar != null) {
      seekBar.setOnSeekBarChangeListener(this);
      // The range of -1 to 1 with 100 steps is only the starting state; updateSeekBarView animates
      // min and max to the chosen mode's range.
      seekBar.setAbsoluteMinMaxValue(-1f, 1f);
      seekBar.setSteps(100);
      // Starts transparent and pushed down by its own height, with the quick row offset to match,
      // so the first mode switch can slide both up to 0.
      seekBar.setAlpha(0f);
      seekBar.setTranslationY(seekBar.getHeight());
      quickOptionListView.setTranslationY(seekBar.getHeight());
    }
    listAdapter = new DataSourceListAdapter();
    optionsList = createOptionList();
    listAdapter.setData(optionsList);
    // Both adapters report to this panel, so item ids must stay distinct across the two lists.
    listAdapter.setOnItemClickListener(this);
    optionsListView.setAdapter(listAdapter);

    quickListAdapter = new DataSourceListAdapter();
    quickOptionList = createQuickOptionList();
    quickListAdapter.setData(quickOptionList);
    quickListAdapter.setOnItemClickListener(this);
    quickOptionListView.setAdapter(quickListAdapter);
  }

  @Override
  protected int onBeforeDetach(@NonNull View view, boolean isBackPressed) {
    frameSettings.setInEditMode(false);
    return super.onBeforeDetach(view, isBackPressed);
  }

  @Override
  protected void onDetached() {

  }

  @MainThread
  protected void onHistoryChanged(HistoryState historyState) {
    // Only HistoryOption items are touched; each one's enabled flag is recomputed from level 1
    // undo or redo states and pushed to the adapter so the row redraws.
    if (quickOptionList != null) {
      for (OptionItem o : quickOptionList) {
        if (o instanceof HistoryOption) {
          HistoryOption historyOption = (HistoryOption) o;
          // id 1 is redo, id 2 is undo
          boolean enabled = (historyOption.getId() == 1) && historyState
            .hasRedoState(1)
            || (historyOption.getId() == 2) && historyState.hasUndoState(1);
          historyOption.setEnabled(enabled);
          quickListAdapter.invalidateItem(historyOption);
        }
      }
    }
  }

  @Override
  public void onItemClick(@NonNull OptionItem optionItem) {
    // Ids from both lists land here: 3 width, 4 opacity and 5 replace from the option row, 0 bring
    // to front, and 1 and 2 for redo and undo history items.
    int id = optionItem.getId();
    switch (id) {
      case 3:
        setSeekBarMode(FrameOptionsSeekBarMode.WIDTH);
        float fixedRelativeScale = frameSettings.getFrameConfig().getFixedRelativeScale();
        // A positive fixed scale becomes the slider's snap point, so 0.1 makes the thumb snap at
        // 0.1; zero or less clears snapping.
        seekBar.setSnapValue(fixedRelativeScale > 0 ? Float.valueOf(fixedRelativeScale) : null);
        break;
      case 4:
        setSeekBarMode(FrameOptionsSeekBarMode.OPACITY);
        seekBar.setSnapValue(null);
        break;
      case 5:
        replaceCurrentFrame();
        // Forces the slider hidden; if the mode is already NONE, the toggle still yields NONE.
        setSeekBarMode(FrameOptionsSeekBarMode.NONE);
        break;
      case 0:
        frameSettings.bringToFront();
        break;
      case 2:
        undoLocalState();
        break;
      case 1:
        redoLocalState();
        break;
    }
  }

  /**
   * @inheritDoc
   */
  @Override
  public void onOnSeekBarThumbLeaved(SeekSlider seekBar, float value) {
    // History is saved once when the thumb is released, while value changes write settings on
    // every move, so one drag becomes one undo step.
    saveLocalState();
  }

  /**
   * @inheritDoc
   */
  @Override
  public void onOnSeekBarValueChange(SeekSlider seekSlider, float value) {
    // In NONE mode slider moves are ignored.
    switch (seekBarMode) {
      case WIDTH:
        setWidth(value);
        break;
      case OPACITY:
        setOpacity(value);
        break;
    }
  }

  @Override
  public void refresh() {
    super.refresh();

    // Rebuilt because whether width is offered depends on the current frame config, which may have
    // changed since attach.
    optionsList = createOptionList();
    if (listAdapter != null) {
      listAdapter.setData(optionsList);
    }
  }

  /**
   * Opens the frame selection to replace the current one
   *
   * @category Actions
   */
  @MainThread
  public void replaceCurrentFrame() {
    getStateHandler().getStateModel(UiStateMenu.class).openSubTool("imgly_tool_frame_replacement");
  }

  /**
   * Sets the frame opacity.
   *
   * @param value the new frame opacity
   */
  public void setOpacity(float value) {
    if (frameSettings != null) {
      frameSettings.setFrameOpacity(value);
    }
  }

  /**
   * Sets the frame width.
   *
   * @param value the new frame width
   */
  public void setWidth(float value) {
    if (frameSettings != null) {
      frameSettings.setFrameScale(value);
    }
  }

  /**
   * Update seekbar to use the currently chosen seekbarMode, this could move or disappears the
   * seekbar
   */
  @MainThread
  protected void updateSeekBarView() {
    if (seekBar != null) {
      float value;

      switch (seekBarMode) {
        // NONE animates the value back to 0.
        case NONE:
          value = 0;
          break;
        case WIDTH:
          value = getWidth();
          break;
        case OPACITY:
          value = getOpacity();
          break;
        default:
          // Reached only by a mode not listed above.
          throw new RuntimeException("Unhandled SeekBar mode");
      }

      final boolean visible = seekBarMode != FrameOptionsSeekBarMode.NONE;

      // Cancelling first stops two transitions from writing the same slider properties; the
      // cancelled listener then skips its end visibility update.
      if (currentSeekBarAnimation != null) {
        currentSeekBarAnimation.cancel();
        currentSeekBarAnimation = null;
      }

      AnimatorSet set = new AnimatorSet();
      set.playTogether(
        ObjectAnimator.ofFloat(seekBar, "min", seekBar.getMin(), seekBarMode.min),
        ObjectAnimator.ofFloat(seekBar, "max", seekBar.getMax(), seekBarMode.max),
        ObjectAnimator.ofFloat(seekBar, "value", seekBar.getValue(), value),
        ObjectAnimator.ofFloat(seekBar, "alpha", seekBar.getAlpha(), visible ? 1f : 0f),
        ObjectAnimator
          .ofFloat(seekBar, "translationY", seekBar.getTranslationY(), visible ? 0f : seekBar.getHeight()),
        ObjectAnimator
          .ofFloat(quickOptionListView, "translationY", seekBar.getTranslationY(), visible ? 0f : seekBar.getHeight())

      );
      set.addListener(new Animator.AnimatorListener() {
        boolean isCanceled = false;

        @Override
        public void onAnimationStart(Animator animation) {
          // Made visible at the start so a fade-in from alpha 0 can be seen.
          seekBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          // Android also calls onAnimationEnd after a cancel; the flag keeps a cancelled run from
          // hiding a slider that the newer animation is showing.
          if (!isCanceled) {
            // Ends INVISIBLE only after a fade-out to alpha 0.
            seekBar.setVisibility(seekBar.getAlpha() == 0f ? View.INVISIBLE : View.VISIBLE);
          }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
          isCanceled = true;
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
      });
      set.setDuration(300L);
      (this.currentSeekBarAnimation = set).start();

      if (visible) {
        int[] location = new int[2];
        seekBar.getLocationOnScreen(location);
        // Subtracting the current translation gives the slider's top once it settles at
        // translation 0; for example, screen y 1800 with translationY 120 gives 1680.
        int anchorY = (int) (location[1] - seekBar.getTranslationY());
        updateStageOverlapping(anchorY);
      } else {
        // -1 is passed while the slider is hidden.
        updateStageOverlapping(-1);
      }
    }
  }
}
