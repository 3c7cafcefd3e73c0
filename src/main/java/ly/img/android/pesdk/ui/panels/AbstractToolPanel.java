package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

/**
 * Base of the editor's tool panels. A panel is attached to the panel area of the editor while it is
 * on the tool stack; while attached it receives the events of its accessor. A panel with history
 * settings keeps a local undo and redo history of them at its history level, and reverts them when
 * it is left with its changes reverted.
 */
public abstract class AbstractToolPanel {

  @NonNull
  private final StateHandler stateHandler;
  @Nullable
  private View view;
  @Nullable
  private Settings.SaveState[] startStates;
  @Nullable
  private List<? extends OptionItem> historyOptions;
  @Nullable
  private DataSourceListAdapter historyOptionsAdapter;

  public AbstractToolPanel(@NonNull StateHandler stateHandler) {
    this.stateHandler = stateHandler;
  }

  protected StateHandler getStateHandler() {
    return stateHandler;
  }

  @LayoutRes
  protected abstract int getLayoutResource();

  @NonNull
  protected abstract Animator createShowAnimator(@NonNull View view);

  @NonNull
  protected abstract Animator createExitAnimator(@NonNull View view);

  /**
   * @return the level of the panel's local history; panels opened above others use higher levels.
   */
  protected int getHistoryLevel() {
    return 0;
  }

  /**
   * @return the settings whose changes the panel can undo and revert, or null for none.
   */
  @Nullable
  protected Class<? extends Settings>[] getHistorySettings() {
    return null;
  }

  public boolean isAttached() {
    return view != null;
  }

  /**
   * Inflates the panel into the parent, starts its local history and shows it.
   */
  @MainThread
  public void attach(@NonNull ViewGroup parent) {
    view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResource(), parent, false);
    parent.addView(view);
    Class<? extends Settings>[] historySettings = getHistorySettings();
    if (historySettings != null) {
      startStates = new Settings.SaveState[historySettings.length];
      for (int i = 0; i < historySettings.length; i++) {
        startStates[i] = stateHandler.getSettingsModel(historySettings[i]).createSaveState();
      }
      HistoryState historyState = stateHandler.getStateModel(HistoryState.class);
      historyState.clear(getHistoryLevel());
      historyState.save(getHistoryLevel(), historySettings);
    }
    onAttached(parent.getContext(), view);
    stateHandler.registerSettingsEventListener(this);
    createShowAnimator(view).start();
  }

  /**
   * Called when the panel's view is inflated and added.
   */
  @MainThread
  protected void onAttached(Context context, @NonNull View view) {
  }

  /**
   * Called before the panel's view goes; plays the exit animation.
   *
   * @return the time in milliseconds until the view is removed.
   */
  @CallSuper
  @MainThread
  protected int onBeforeDetach(@NonNull View view, boolean isBackPressed) {
    Animator exitAnimator = createExitAnimator(view);
    exitAnimator.start();
    return (int) exitAnimator.getDuration();
  }

  /**
   * Called when the panel's view is removed.
   */
  @MainThread
  protected abstract void onDetached();

  /**
   * Called when the panel leaves the tool stack, before its view goes.
   */
  @MainThread
  public void onDetach() {
  }

  /**
   * Updates the panel after its tool was opened again.
   */
  @MainThread
  public void refresh() {
  }

  /**
   * Leaves the panel, which is no longer on the tool stack: reverts its history settings to their
   * state when it was attached if asked, or else saves them in the history of the panel below; ends
   * its local history and removes its view after the exit animation.
   */
  @MainThread
  public void detach(boolean revertChanges) {
    final View detachedView = view;
    if (detachedView == null) {
      return;
    }
    view = null;
    stateHandler.unregisterSettingsEventListener(this);
    Class<? extends Settings>[] historySettings = getHistorySettings();
    if (historySettings != null) {
      if (revertChanges) {
        for (int i = 0; i < historySettings.length; i++) {
          stateHandler.getSettingsModel(historySettings[i]).revertState(startStates[i]);
        }
      }
      stateHandler.getStateModel(HistoryState.class).clear(getHistoryLevel());
      // Accepted changes become a step of the history of the panel below.
      AbstractToolPanel panelBelow = stateHandler.getStateModel(UiStateMenu.class).getCurrentTool();
      if (!revertChanges && panelBelow != this) {
        panelBelow.saveLocalState();
      }
    }
    onDetach();
    int removeDelay = onBeforeDetach(detachedView, revertChanges);
    detachedView.postDelayed(new Runnable() {
      @Override
      public void run() {
        ((ViewGroup) detachedView.getParent()).removeView(detachedView);
        onDetached();
      }
    }, removeDelay);
  }

  /**
   * Saves the current state of the history settings as a new step of the local history.
   */
  protected void saveLocalState() {
    Class<? extends Settings>[] historySettings = getHistorySettings();
    if (historySettings != null) {
      stateHandler.getStateModel(HistoryState.class).save(getHistoryLevel(), historySettings);
    }
  }

  protected void undoLocalState() {
    stateHandler.getStateModel(HistoryState.class).undo(getHistoryLevel());
  }

  protected void redoLocalState() {
    stateHandler.getStateModel(HistoryState.class).redo(getHistoryLevel());
  }

  /**
   * @return quick options with undo (id 0) and redo (id 1) of the local history.
   */
  @NonNull
  protected static DataSourceArrayList<OptionItem> createHistoryOptions() {
    DataSourceArrayList<OptionItem> options = new DataSourceArrayList<>();
    options.add(new SpaceFillItem(1));
    options.add(new HistoryOption(0, R.drawable.imgly_icon_undo, false));
    options.add(new HistoryOption(1, R.drawable.imgly_icon_redo, false));
    return options;
  }

  /**
   * Shows the quick options in the list view: a click on the undo option (id 0) or the redo option
   * (id 1) undoes or redoes the local history, and {@link #updateHistoryOptions(HistoryState)}
   * enables them as it allows.
   */
  @MainThread
  protected void setHistoryOptions(@NonNull RecyclerView listView, @NonNull List<? extends OptionItem> options) {
    historyOptions = options;
    historyOptionsAdapter = new DataSourceListAdapter();
    historyOptionsAdapter.setData(options);
    historyOptionsAdapter.setOnItemClickListener(new DataSourceListAdapter.OnItemClickListener<OptionItem>() {
      @Override
      public void onItemClick(OptionItem item) {
        if (item instanceof HistoryOption) {
          if (item.getId() == 0) {
            undoLocalState();
          } else if (item.getId() == 1) {
            redoLocalState();
          }
        }
      }
    });
    listView.setAdapter(historyOptionsAdapter);
  }

  /**
   * Enables the undo and redo options as the local history allows.
   */
  @MainThread
  protected void updateHistoryOptions(@NonNull HistoryState historyState) {
    if (historyOptionsAdapter != null) {
      for (OptionItem item : historyOptions) {
        if (item instanceof HistoryOption) {
          HistoryOption historyOption = (HistoryOption) item;
          historyOption.setEnabled(historyOption.getId() == 0
              ? historyState.hasUndoState(getHistoryLevel())
              : historyState.hasRedoState(getHistoryLevel()));
          historyOptionsAdapter.invalidateItem(historyOption);
        }
      }
    }
  }

  /**
   * @return an animation that fades the view in and slides it up by the given height, or the
   * reverse.
   */
  @NonNull
  protected Animator createSlideAnimator(@NonNull View view, float height, boolean show) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
        ObjectAnimator.ofFloat(view, "alpha", show ? 0f : 1f, show ? 1f : 0f),
        ObjectAnimator.ofFloat(view, "translationY", show ? height : 0f, show ? 0f : height)
    );
    set.addListener(new SetHardwareAnimatedViews(view));
    set.setDuration(300L);
    return set;
  }

  /**
   * Tells the editor where the panel starts to cover the preview.
   *
   * @param anchorScreenY the screen y of the panel's top, or -1 if it covers nothing.
   */
  protected void updateStageOverlapping(int anchorScreenY) {
    stateHandler.getStateModel(EditorShowState.class).setStageOverlapping(anchorScreenY);
  }
}
