/*
 * Forwards overlay settings events to an OverlayViewHolder, handing it the current overlay
 * settings taken from the parent event set. Intensity changes and reverts both call
 * onValueChanged. add registers the holder and, when the intensity event is already set in
 * initStates, replays that update on the main thread so the holder starts in sync.
 */
package ly.img.android.pesdk.ui.viewholder;

import androidx.annotation.NonNull;

import ly.img.android.events.$EventCall_OverlaySettings_INTENSITY_MainThread;
import ly.img.android.events.$EventCall_OverlaySettings_STATE_REVERTED_MainThread;
import ly.img.android.pesdk.ui.overlay.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

@Deprecated
public class $OverlayViewHolder_EventAccessor extends $EventSet implements
    $EventCall_OverlaySettings_INTENSITY_MainThread<OverlayViewHolder>,
    $EventCall_OverlaySettings_STATE_REVERTED_MainThread<OverlayViewHolder> {

  @Override
  public void $callEvent_OverlaySettings_INTENSITY_MainThread(@NonNull OverlayViewHolder object) {
    object.onValueChanged(getOverlaySettings());
  }

  @Override
  public void $callEvent_OverlaySettings_STATE_REVERTED_MainThread(@NonNull OverlayViewHolder object) {
    object.onValueChanged(getOverlaySettings());
  }

  @SuppressWarnings({"checked", "UnnecessaryLocalVariable", "ConstantConditions"})
  @Override
  public synchronized void add(@NonNull final Object addObject) {
    final OverlayViewHolder object = (OverlayViewHolder) addObject;
    // The holder is registered first so it keeps receiving events after the one-off replay below.
    super.add(object);

    if (initStates[findId("OverlaySettings_INTENSITY")]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onValueChanged(getOverlaySettings());
        }
      });
    }
  }
}
