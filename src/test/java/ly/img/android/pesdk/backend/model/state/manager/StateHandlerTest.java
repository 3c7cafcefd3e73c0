/*
 * Checks the StateHandler through ColorAdjustmentSettings and a few other models. The tests cover
 * event delivery to subscribers on worker and main threads, replay of an event to a model that
 * subscribes late, one model instance per class, reverting to a save state, and undo and redo in
 * HistoryState. Each test gets a fresh handler and its ColorAdjustmentSettings from setUp, after
 * PESDK is initialised against the Robolectric application.
 */
package ly.img.android.pesdk.backend.model.state.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextLayerSettings;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;

@RunWith(RobolectricTestRunner.class)
public class StateHandlerTest {

    private StateHandler stateHandler;
    private ColorAdjustmentSettings adjustments;

    @Before
    public void setUp() {
        PESDK.init(RuntimeEnvironment.getApplication());
        stateHandler = new StateHandler();
        adjustments = stateHandler.getSettingsModel(ColorAdjustmentSettings.class);
    }

    @Test
    public void eventsReachTheAccessorOnTheirThreadsAndReplayToLateSubscribers() throws Exception {
        EventRecorder early = new EventRecorder();
        stateHandler.registerSettingsEventListener(early);
        // A subscriber without an accessor is accepted and gets nothing.
        stateHandler.registerSettingsEventListener(new Object());

        Thread worker = new Thread(() -> adjustments.setSharpness(0.5f), "worker");
        worker.start();
        worker.join();
        // Right after join only the worker-thread event is there; the main-thread variant waits in
        // the main looper's queue until the looper is idled below.
        assertEquals(Arrays.asList("SHARPNESS@worker"), early.events);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("SHARPNESS@worker", "SHARPNESS_MainThread@main"), early.events);

        // After unregistering, the change below must add nothing to the two events already
        // recorded.
        stateHandler.unregisterSettingsEventListener(early);
        adjustments.setSharpness(0f);
        assertEquals(2, early.events.size());

        // UiState subscribes after the menu raised its stack change, and its accessor replays it.
        UiState.addPanel(new PanelData("imgly_tool_mainmenu", MenuToolPanel.class));
        // Only the menu model is made here, so it raises its event before any UiState exists;
        // UiState is first requested on the next line and must still report the main menu as its
        // tool.
        stateHandler.getStateModel(UiStateMenu.class);
        assertEquals("imgly_tool_mainmenu", stateHandler.getStateModel(UiState.class).getToolState());
    }

    @Test
    public void modelsAreMadeOnceAndUnbuildableOnesAreNull() {
        // The model made in setUp comes back from getStateModel for the same class, and it is
        // bound to this handler.
        assertSame(adjustments, stateHandler.getStateModel(ColorAdjustmentSettings.class));
        assertSame(stateHandler, adjustments.getSettingsHandler());
        // A model the handler can't build comes back as null instead of an exception.
        assertNull(stateHandler.getStateModel(TextLayerSettings.class));
        // Binding the frame settings adds the frame layer to the layer list.
        FrameSettings frameSettings = stateHandler.getSettingsModel(FrameSettings.class);
        assertTrue(stateHandler.getSettingsModel(LayerListSettings.class).getLayerSettingsList().contains(frameSettings));
    }

    @Test
    public void aRevertRestoresTheRevertibleFieldsAndIsRaised() {
        EventRecorder recorder = new EventRecorder();
        stateHandler.registerSettingsEventListener(recorder);
        adjustments.setContrast(0.3f);
        // The snapshot holds contrast 0.3, with sharpness still at its default.
        Settings.SaveState saved = adjustments.createSaveState();
        adjustments.setContrast(-0.7f);
        adjustments.setSharpness(0.2f);

        // Both later changes are undone: contrast goes from -0.7 back to 0.3, and sharpness goes
        // from 0.2 back to DEFAULT_SHARPNESS.
        adjustments.revertState(saved);
        assertEquals(0.3f, adjustments.getContrast(), 0f);
        assertEquals(ColorAdjustmentSettings.DEFAULT_SHARPNESS, adjustments.getSharpness(), 0f);
        // Robolectric runs the test on the main looper thread, so the revert event is tagged
        // @main.
        assertTrue(recorder.events.contains("STATE_REVERTED@main"));

        adjustments.setContrast(0.9f);
        // With no argument the revert still lands on contrast 0.3, the value of the snapshot made
        // above, turning 0.9 back into 0.3.
        adjustments.revertState();
        assertEquals(0.3f, adjustments.getContrast(), 0f);
    }

    @Test
    public void undoAndRedoRestoreTheSettingsOfTheirLevel() {
        HistoryState history = stateHandler.getStateModel(HistoryState.class);
        Class<? extends Settings>[] settings = new Class[]{ColorAdjustmentSettings.class};
        // The first save records brightness 0 as the base of level 1; with only that entry there
        // is nothing to undo yet.
        history.save(1, settings);
        assertFalse(history.hasUndoState(1));
        adjustments.setBrightness(0.5f);
        history.save(1, settings);
        adjustments.setBrightness(0.8f);
        // Level 1 now holds brightness 0, 0.5 and 0.8, with 0.8 current.
        history.save(1, settings);

        // Two undos step from 0.8 to 0.5 and then to the base of 0, which leaves no further undo.
        history.undo(1);
        history.undo(1);
        assertEquals(0f, adjustments.getBrightness(), 0f);
        assertFalse(history.hasUndoState(1));
        // One redo returns to 0.5, and the 0.8 step can still be redone.
        history.redo(1);
        assertEquals(0.5f, adjustments.getBrightness(), 0f);
        assertTrue(history.hasRedoState(1));

        // A new step drops the steps that could be redone.
        adjustments.setBrightness(-0.2f);
        // Saving -0.2 on top of 0.5 drops the 0.8 redo step, so the next undo lands on 0.5.
        history.save(1, settings);
        assertFalse(history.hasRedoState(1));
        history.undo(1);
        assertEquals(0.5f, adjustments.getBrightness(), 0f);

        // clear empties both the undo side and the redo side of level 1.
        history.clear(1);
        assertFalse(history.hasUndoState(1) || history.hasRedoState(1));
    }
}
