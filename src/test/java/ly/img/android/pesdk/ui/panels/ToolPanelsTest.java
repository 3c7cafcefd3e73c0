package ly.img.android.pesdk.ui.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.altedor.picsa.EditorActivity;
import com.altedor.picsa.EditorActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.ColorPipetteState;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.model.state.UiConfigAdjustment;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.widgets.SeekSlider;

@RunWith(RobolectricTestRunner.class)
public class ToolPanelsTest {

    private EditorActivity activity;
    private StateHandler stateHandler;
    private UiStateMenu uiStateMenu;

    @Before
    public void setUp() throws Exception {
        activity = EditorActivityTest.startEditor();
        stateHandler = activity.getStateHandler();
        uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);
    }

    @Test
    public void theAdjustmentSliderFollowsTheSettingsAndTheirHistory() {
        uiStateMenu.openMainTool("imgly_tool_adjustment");
        ColorAdjustmentSettings adjustments = stateHandler.getSettingsModel(ColorAdjustmentSettings.class);
        RecyclerView options = PanelTestSupport.lastPanelView(activity).findViewById(R.id.optionList);
        RecyclerView quickOptions = PanelTestSupport.lastPanelView(activity).findViewById(R.id.quickOptionList);
        SeekSlider seekBar = PanelTestSupport.lastPanelView(activity).findViewById(R.id.seekBar);

        // The second option is brightness.
        PanelTestSupport.clickItem(options, 1);
        PanelTestSupport.slide(seekBar, 0.4f);
        assertEquals(0.4f, adjustments.getBrightness(), 1e-5f);
        HistoryOption undo = (HistoryOption) stateHandler.getSettingsModel(UiConfigAdjustment.class).getQuickOptionList().get(1);
        assertTrue(undo.isEnabled());

        PanelTestSupport.clickItem(quickOptions, 1);
        assertEquals(0f, adjustments.getBrightness(), 0f);
        assertEquals(0f, seekBar.getValue(), 0f);
        assertFalse(undo.isEnabled());
        PanelTestSupport.clickItem(quickOptions, 2);
        assertEquals(0.4f, seekBar.getValue(), 1e-5f);

        // Reset sets every adjustment back, and leaving with cancel reverts to the start.
        PanelTestSupport.clickItem(options, 0);
        assertEquals(0f, adjustments.getBrightness(), 0f);
        adjustments.setSharpness(0.6f);
        uiStateMenu.goBackwards(true);
        assertEquals(0f, adjustments.getSharpness(), 0f);
    }

    @Test
    public void theBrushColourItemOpensTheColourPanelWhichFollowsThePipette() {
        uiStateMenu.openMainTool("imgly_tool_brush");
        BrushSettings brushSettings = stateHandler.getSettingsModel(BrushSettings.class);
        RecyclerView brushOptions = PanelTestSupport.lastPanelView(activity).findViewById(R.id.optionList);
        brushSettings.setBrushColor(Color.RED);
        shadowOf(Looper.getMainLooper()).idle();
        PanelTestSupport.clickItem(brushOptions, 0);
        assertEquals(Color.RED, ((ColorDrawable) brushOptions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.colorView).getBackground()).getColor());

        assertTrue(uiStateMenu.getCurrentTool() instanceof ColorOptionToolPanel);
        RecyclerView colors = (RecyclerView) PanelTestSupport.lastPanelView(activity);
        PanelTestSupport.clickItem(colors, 3);
        assertEquals(0xFF000000, brushSettings.getBrushColor());
        PanelTestSupport.clickItem(colors, 0);
        stateHandler.getStateModel(ColorPipetteState.class).setColor(Color.GREEN);
        assertEquals(Color.GREEN, brushSettings.getBrushColor());

        // Back in the brush panel, a finished stroke becomes an undo step.
        uiStateMenu.goBackwards(false);
        stateHandler.getStateModel(EditorShowState.class).notifyLayerTouchEnd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        RecyclerView quickOptions = PanelTestSupport.lastPanelView(activity).findViewById(R.id.quickOptionList);
        brushSettings.setBrushColor(Color.BLUE);
        stateHandler.getStateModel(EditorShowState.class).notifyLayerTouchEnd();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        PanelTestSupport.clickItem(quickOptions, 1);
        assertEquals(Color.GREEN, brushSettings.getBrushColor());
    }
}
