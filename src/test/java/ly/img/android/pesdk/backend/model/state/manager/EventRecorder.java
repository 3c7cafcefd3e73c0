package ly.img.android.pesdk.backend.model.state.manager;

import java.util.ArrayList;
import java.util.List;

/**
 * A subscriber that records the events its accessor hands it, with the thread they came on.
 */
public class EventRecorder {
    final List<String> events = new ArrayList<>();

    synchronized void record(String event) {
        events.add(event + (ly.img.android.pesdk.utils.ThreadUtils.thisIsUiThread() ? "@main" : "@worker"));
    }
}
