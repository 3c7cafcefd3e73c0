package ly.img.android.pesdk.backend.model.state;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;

/**
 * The undo and redo history of the tool panels. Each history level holds its own steps, each step
 * the saved states of a panel's history settings.
 */
public class HistoryState extends StateObservable<HistoryState.Event> {

  private final SparseArray<History> histories = new SparseArray<>();

  public HistoryState() {
    super(Event.class);
  }

  /**
   * Saves the current state of the settings as the newest step of the level and drops the steps
   * that could be redone.
   */
  public void save(int level, @NonNull Class<? extends Settings>[] settingsClasses) {
    History history = histories.get(level);
    if (history == null) {
      history = new History();
      histories.put(level, history);
    }
    ArrayList<Settings.SaveState> step = new ArrayList<>(settingsClasses.length);
    for (Class<? extends Settings> settingsClass : settingsClasses) {
      step.add(getStateModel(settingsClass).createSaveState());
    }
    history.add(settingsClasses, step);
    notifyPropertyChanged(Event.HISTORY_CREATED);
  }

  public boolean hasUndoState(int level) {
    History history = histories.get(level);
    return history != null && history.position > 0;
  }

  public boolean hasRedoState(int level) {
    History history = histories.get(level);
    return history != null && history.position < history.steps.size() - 1;
  }

  /**
   * Reverts the settings of the level to the step before the current one.
   */
  public void undo(int level) {
    if (hasUndoState(level)) {
      histories.get(level).moveBy(-1);
      notifyPropertyChanged(Event.UNDO);
    }
  }

  /**
   * Reverts the settings of the level to the step after the current one.
   */
  public void redo(int level) {
    if (hasRedoState(level)) {
      histories.get(level).moveBy(1);
      notifyPropertyChanged(Event.REDO);
    }
  }

  /**
   * Drops the steps of the level.
   */
  public void clear(int level) {
    histories.remove(level);
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED,
    HISTORY_CREATED,
    UNDO,
    REDO
  }

  private class History {
    private final ArrayList<ArrayList<Settings.SaveState>> steps = new ArrayList<>();
    private Class<? extends Settings>[] settingsClasses;
    private int position = -1;

    private void add(Class<? extends Settings>[] settingsClasses, ArrayList<Settings.SaveState> step) {
      this.settingsClasses = settingsClasses;
      while (steps.size() > position + 1) {
        steps.remove(steps.size() - 1);
      }
      steps.add(step);
      position = steps.size() - 1;
    }

    private void moveBy(int offset) {
      position += offset;
      ArrayList<Settings.SaveState> step = steps.get(position);
      for (int i = 0; i < settingsClasses.length; i++) {
        getStateModel(settingsClasses[i]).revertState(step.get(i));
      }
    }
  }
}
