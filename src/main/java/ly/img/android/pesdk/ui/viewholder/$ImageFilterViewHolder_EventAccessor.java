/*
 * Forwards filter settings events to an ImageFilterViewHolder, passing it the current filter
 * settings from the parent event set. Intensity changes and state reverts both end in
 * onValueChanged. add registers the holder and, if the intensity event is already flagged in
 * initStates, replays it on the main thread so the holder shows the current value at once.
 */
package ly.img.android.pesdk.ui.viewholder;

import androidx.annotation.NonNull;

import ly.img.android.events.$EventCall_FilterSettings_INTENSITY_MainThread;
import ly.img.android.events.$EventCall_FilterSettings_STATE_REVERTED_MainThread;
import ly.img.android.pesdk.ui.filter.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class $ImageFilterViewHolder_EventAccessor extends $EventSet implements
    $EventCall_FilterSettings_STATE_REVERTED_MainThread<ImageFilterViewHolder>,
    $EventCall_FilterSettings_INTENSITY_MainThread<ImageFilterViewHolder> {

  @Override
  public void $callEvent_FilterSettings_INTENSITY_MainThread(@NonNull ImageFilterViewHolder object) {
    object.onValueChanged(getFilterSettings());
  }

  @Override
  public void $callEvent_FilterSettings_STATE_REVERTED_MainThread(@NonNull ImageFilterViewHolder object) {
    // A revert is handled exactly like an intensity change: the holder re-reads the whole settings
    // object.
    object.onValueChanged(getFilterSettings());
  }

  @SuppressWarnings({"checked", "UnnecessaryLocalVariable", "ConstantConditions"})
  @Override
  public synchronized void add(@NonNull final Object addObject) {
    final ImageFilterViewHolder object = (ImageFilterViewHolder) addObject;
    super.add(object);

    // findId turns the event name into an index into initStates; only the intensity event is
    // replayed on add.
    if (initStates[findId("FilterSettings_INTENSITY")]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onValueChanged(getFilterSettings());
        }
      });
    }
  }
}
