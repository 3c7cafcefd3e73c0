/*
 * Routes color pipette state events to a ColorViewHolder's two refresh methods, and replays states
 * that are already set when a holder is added. Each of the three $callEvent methods maps its event
 * to onPositionChanged, to onColorValueChanged, or to both for a revert. add registers the holder
 * through the parent event set, then checks initStates for the position and smooth-color events.
 * For each one that is set, it posts the matching refresh to the main thread, so a newly added
 * holder catches up without waiting for the next event.
 */
package ly.img.android.pesdk.ui.viewholder;

import androidx.annotation.NonNull;

import ly.img.android.events.$EventCall_ColorPipetteState_POSITION_MainThread;
import ly.img.android.events.$EventCall_ColorPipetteState_SMOOTH_COLOR_MainThread;
import ly.img.android.events.$EventCall_ColorPipetteState_STATE_REVERTED_MainThread;
import ly.img.android.pesdk.ui.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * ColorViewHolder events.
 */
@Deprecated
public class $ColorViewHolder_EventAccessor extends $EventSet implements
    $EventCall_ColorPipetteState_POSITION_MainThread<ColorViewHolder>,
    $EventCall_ColorPipetteState_STATE_REVERTED_MainThread<ColorViewHolder>,
    $EventCall_ColorPipetteState_SMOOTH_COLOR_MainThread<ColorViewHolder> {

  @Override
  public void $callEvent_ColorPipetteState_SMOOTH_COLOR_MainThread(@NonNull ColorViewHolder object) {
    object.onColorValueChanged();
  }

  @Override
  public void $callEvent_ColorPipetteState_STATE_REVERTED_MainThread(@NonNull ColorViewHolder object) {
    // A revert changes both position and color, so both refreshes run, position before color,
    // which is the same order add uses.
    object.onPositionChanged();
    object.onColorValueChanged();
  }

  @Override
  public void $callEvent_ColorPipetteState_POSITION_MainThread(@NonNull ColorViewHolder object) {
    object.onPositionChanged();
  }

  @SuppressWarnings({"checked", "UnnecessaryLocalVariable", "ConstantConditions"})
  @Override
  public synchronized void add(@NonNull final Object addObject) {
    final ColorViewHolder object = (ColorViewHolder) addObject;
    // Registering before the replay below means the holder also receives later events; the cast
    // above throws ClassCastException for any other type.
    super.add(object);

    if (initStates[findId("ColorPipetteState_POSITION")]) {
      // The refresh is handed to the main thread because the holder's refresh methods are marked
      // main-thread only; STATE_REVERTED has no replay here.
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onPositionChanged();
        }
      });
    }
    if (initStates[findId("ColorPipetteState_SMOOTH_COLOR")]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onColorValueChanged();
        }
      });
    }
  }
}
