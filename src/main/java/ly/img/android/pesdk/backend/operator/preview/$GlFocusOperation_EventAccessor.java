/*
 * Maps five focus-settings events (gradient radius, intensity, mode, position and state reverted)
 * onto GlFocusOperation.flagAsDirty, so any of them invalidates the focus preview. Registering an
 * instance flags it immediately if any of the first four events already has its initStates entry
 * set.
 */
package ly.img.android.pesdk.backend.operator.preview;

import ly.img.android.events.$EventCall_FocusSettings_GRADIENT_RADIUS;
import ly.img.android.events.$EventCall_FocusSettings_INTENSITY;
import ly.img.android.events.$EventCall_FocusSettings_MODE;
import ly.img.android.events.$EventCall_FocusSettings_POSITION;
import ly.img.android.events.$EventCall_FocusSettings_STATE_REVERTED;
import ly.img.android.pesdk.backend.focus.events.$EventSet;

@SuppressWarnings("ALL")
@Deprecated
public class $GlFocusOperation_EventAccessor extends $EventSet
    implements $EventCall_FocusSettings_INTENSITY<GlFocusOperation>, $EventCall_FocusSettings_POSITION<GlFocusOperation>, $EventCall_FocusSettings_MODE<GlFocusOperation>, $EventCall_FocusSettings_STATE_REVERTED<GlFocusOperation>, $EventCall_FocusSettings_GRADIENT_RADIUS<GlFocusOperation> {
  @Override
  public void $callEvent_FocusSettings_GRADIENT_RADIUS(GlFocusOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_FocusSettings_INTENSITY(GlFocusOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_FocusSettings_MODE(GlFocusOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_FocusSettings_POSITION(GlFocusOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_FocusSettings_STATE_REVERTED(GlFocusOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public synchronized void add(Object forInstance) {
    // The cast comes first, so a wrong object type fails before super.add registers it.
    GlFocusOperation castedForInstance = (GlFocusOperation) forInstance;
    super.add(forInstance);
    // Any one true flag is enough and evaluation stops there. For example, with only the mode flag
    // set the instance is still flagged once, while a pending state-reverted flag on its own does
    // not flag it.
    if (initStates[findId("FocusSettings_GRADIENT_RADIUS")] || initStates[findId("FocusSettings_INTENSITY")] || initStates[findId("FocusSettings_POSITION")] || initStates[findId("FocusSettings_MODE")]) {
      castedForInstance.flagAsDirty();
    }
  }
}
