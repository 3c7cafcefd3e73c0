package ly.img.android.pesdk.backend.model.state;

import java.util.concurrent.atomic.AtomicBoolean;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;
import ly.img.android.pesdk.utils.LevelProgress;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * The ProgressState is an {@link StateObservable} implementation of the progress on time sensitive operations like
 * export or preview. The {@link ProgressState} notify its changes with the same named {@link Event}:
 * <ul>
 * <li>{@link Event#PREVIEW_BUSY}</li>
 * <li>{@link Event#PREVIEW_IDLE}</li>
 * <li>{@link Event#EXPORT_START}</li>
 * <li>{@link Event#EXPORT_FINISH}</li>
 * <li>{@link Event#EXPORT_PROGRESS}</li>
 * </ul>
 */
public class ProgressState extends StateObservable<ProgressState.Event> {

  private AtomicBoolean exportRunning = new AtomicBoolean(false);
  private AtomicBoolean previewBusy = new AtomicBoolean(false);
  private LevelProgress levelProgress = new LevelProgress();

  public ProgressState() {
    super(Event.class);
  }

  /**
   * Will return the progress of the current export that has been set by {@link ProgressState#setExportProgress(int,
   * int, int)}
   *
   * @return The progress of the current export
   */
  public float getExportProgress() {
    return levelProgress.getProgressF();
  }

  /**
   * Will return {@code true} if there is at the moment an export running, otherwise {@code false}
   *
   * @return if there is at the moment an export running
   */
  public boolean isExportRunning() {
    return exportRunning.get();
  }

  /**
   * Notifies all observers of the {@link ProgressState} about the {@link Event#EXPORT_FINISH} {@link Event} as long
   * as there is an export running, then resets the progress.
   */
  public synchronized void notifyExportFinish() {
    // The compare-and-set lets only one caller per running export send EXPORT_FINISH; later calls
    // do nothing. Progress is reset after the notification so observers can still read the final
    // value.
    if (exportRunning.compareAndSet(true, false)) {
      notifyPropertyChanged(Event.EXPORT_FINISH);
      levelProgress.reset();
    }
  }

  /**
   * Notifies all observers of the {@link ProgressState} about the {@link Event#EXPORT_START} {@link Event} if no
   * export is running yet.
   */
  public void notifyExportStart() {
    // Only the call that flips the flag from false sends EXPORT_START. A second start while an
    // export runs is ignored.
    if (exportRunning.compareAndSet(false, true)) {
      notifyPropertyChanged(Event.EXPORT_START);
    }
  }

  /**
   * Sets the progress of the current export and notifies all observers about the {@link Event#EXPORT_PROGRESS}
   * {@link Event}. The save progress callback, if set, is called on the main thread.
   *
   * @param maxLevel      maxLevel the progress is in
   * @param level         current level that progress is in
   * @param levelProgress The Progress this is in in that level
   */
  public void setExportProgress(int maxLevel, int level, int levelProgress) {
    // Progress is stored before notifying so observers read the new value.
    this.levelProgress.setLevelProgress(maxLevel, level, levelProgress);

    notifyPropertyChanged(Event.EXPORT_PROGRESS);

    // The callback runs later on the main thread and reads the progress at that time, so it may
    // report a newer value than the one set here.
    if (onImageSaveProgressCallback != null) {
      ThreadUtils.runOnMainThread(updateProgressCallback);
    }
  }

  /**
   * Sets a listener callback to get notified about the export/save progress for a image.
   *
   * @param onImageSaveProgressCallback The listener that gets called
   */
  public void setOnImageSaveProgressCallback(OnImageSaveProgress onImageSaveProgressCallback) {
    this.onImageSaveProgressCallback = onImageSaveProgressCallback;
  }


  /**
   * This could be used to set the preview busy state.
   *
   * @param isBusy if the preview is busy
   */
  public void setPreviewBusy(boolean isBusy) {
    // Only a real change of state notifies. Setting busy twice in a row fires PREVIEW_BUSY once.
    if (previewBusy.compareAndSet(!isBusy, isBusy)) {
      Event changedEvent;
      if (isBusy) {
        changedEvent = Event.PREVIEW_BUSY;
      } else {
        changedEvent = Event.PREVIEW_IDLE;
      }
      notifyPropertyChanged(changedEvent);
    }
  }

  private OnImageSaveProgress onImageSaveProgressCallback = null;
  /**
   * One runnable instance is reused for every progress update.
   */
  private ThreadUtils.MainThreadRunnable updateProgressCallback = new ThreadUtils.MainThreadRunnable() {
    @Override
    public void run() {
      // The field is read once so the null check and the call see the same reference. A callback
      // cleared before this runs is skipped.
      OnImageSaveProgress progressCallback = onImageSaveProgressCallback;
      if (progressCallback != null) {
        progressCallback.onImageSaveProgress(getExportProgress());
      }
    }
  };

  /**
   * This is a list of all events that the {@link ProgressState} might throw.
   * {@code EXPORT*} and {@code PREVIEW*}
   */
  @StateEvents
  public enum Event {
    PREVIEW_BUSY,
    PREVIEW_IDLE,
    EXPORT_START,
    EXPORT_FINISH,
    EXPORT_PROGRESS
  }

  /**
   * This {@link OnImageSaveProgress} listener is used by
   * {@link ProgressState#setOnImageSaveProgressCallback(OnImageSaveProgress)} and is called if the
   * {@link #getExportProgress()}  gets updated
   */

  public interface OnImageSaveProgress {

    /**
     * This method is called if the progress gets updated
     */
    void onImageSaveProgress(float progress);

  }
}
