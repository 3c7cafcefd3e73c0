/*
 * Forwards the filter, intensity and state-reverted events of the filter settings to
 * GlFilterOperation.flagAsDirty. It also flags a newly registered instance when the filter or
 * intensity flag is already set in initStates.
 */
package ly.img.android.pesdk.backend.operator.preview;

import ly.img.android.events.$EventCall_FilterSettings_FILTER;
import ly.img.android.events.$EventCall_FilterSettings_INTENSITY;
import ly.img.android.events.$EventCall_FilterSettings_STATE_REVERTED;
import ly.img.android.pesdk.backend.filter.events.$EventSet;

@SuppressWarnings("ALL")
@Deprecated
public class $GlFilterOperation_EventAccessor extends $EventSet
    implements $EventCall_FilterSettings_INTENSITY<GlFilterOperation>, $EventCall_FilterSettings_STATE_REVERTED<GlFilterOperation>, $EventCall_FilterSettings_FILTER<GlFilterOperation> {
  @Override
  public void $callEvent_FilterSettings_FILTER(GlFilterOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_FilterSettings_INTENSITY(GlFilterOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public void $callEvent_FilterSettings_STATE_REVERTED(GlFilterOperation forInstance) {
    forInstance.flagAsDirty();
  }

  @Override
  public synchronized void add(Object forInstance) {
    GlFilterOperation castedForInstance = (GlFilterOperation) forInstance;
    super.add(forInstance);
    // The or short-circuits: with the filter flag false and the intensity flag true, the instance
    // is flagged once. The state-reverted flag is not consulted.
    if (initStates[findId("FilterSettings_FILTER")] || initStates[findId("FilterSettings_INTENSITY")]) {
      castedForInstance.flagAsDirty();
    }
  }
}
