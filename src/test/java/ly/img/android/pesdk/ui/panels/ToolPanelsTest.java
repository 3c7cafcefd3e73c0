/*
 * Exercises the adjustment and brush tool panels of a 400 x 300 editor: sliders, history quick
 * options, painted strokes and the colour pipette. setUp starts the editor and keeps its state
 * handler and menu state in fields that every test shares. drag turns points given as fractions of
 * the image into view coordinates through the preview transformation and sends one down, move and
 * up sequence to the top view of the stage. The brush test saves the photo and reads pixels to
 * check which strokes were drawn and how the watermark covers them.
 */
package ly.img.android.pesdk.ui.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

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
        // The editor opens a 400 x 300 photo, which the pixel coordinates in the brush test rely
        // on.
        activity = EditorActivityTest.startEditor(400, 300);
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
        // The slider value is written straight to the brightness, so sliding to 0.4 gives 0.4.
        PanelTestSupport.slide(seekBar, 0.4f);
        assertEquals(0.4f, adjustments.getBrightness(), 1e-5f);
        // Position 1 of the quick options is the undo item. It turns enabled once there is a
        // change to undo.
        HistoryOption undo = (HistoryOption) stateHandler.getSettingsModel(UiConfigAdjustment.class).getQuickOptionList().get(1);
        assertTrue(undo.isEnabled());

        // Undo resets both the brightness and the slider to 0 and disables undo again, as no
        // earlier change remains.
        PanelTestSupport.clickItem(quickOptions, 1);
        assertEquals(0f, adjustments.getBrightness(), 0f);
        assertEquals(0f, seekBar.getValue(), 0f);
        assertFalse(undo.isEnabled());
        // Redo, at position 2, brings the slider back to 0.4.
        PanelTestSupport.clickItem(quickOptions, 2);
        assertEquals(0.4f, seekBar.getValue(), 1e-5f);

        // Reset sets every adjustment back, and leaving with cancel reverts to the start.
        PanelTestSupport.clickItem(options, 0);
        assertEquals(0f, adjustments.getBrightness(), 0f);
        // Sharpness is set directly after the reset. goBackwards(true) leaves the tool as a
        // cancel, so the sharpness goes back to the 0 it had on entry.
        adjustments.setSharpness(0.6f);
        uiStateMenu.goBackwards(true);
        assertEquals(0f, adjustments.getSharpness(), 0f);
    }

    /**
     * Drags a finger across the preview between two points relative to the image, then lets the
     * brush panel save the stroke.
     */
    private void drag(float fromX, float fromY, float toX, float toY) {
        ViewGroup stage = activity.findViewById(R.id.editorStage);
        // The last child of the stage is the view that takes the touches.
        View ground = stage.getChildAt(stage.getChildCount() - 1);
        EditorShowState showState = stateHandler.getStateModel(EditorShowState.class);
        Rect image = showState.getImageRect();
        // Fractions are first scaled by the image rect size. For example, 0.1 across an image 400
        // wide gives 40.
        float[] points = {image.width() * fromX, image.height() * fromY, image.width() * toX, image.height() * toY};
        // The show state's transformation maps image points to view coordinates, where the touch
        // events are given.
        showState.getTransformation().mapPoints(points);
        long now = SystemClock.uptimeMillis();
        // Every event has the same time. A single move from start to end gives a straight stroke;
        // a drag to the same point is a plain touch.
        ground.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, points[0], points[1], 0));
        ground.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, points[2], points[3], 0));
        ground.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, points[2], points[3], 0));
        // Idling for 50 ms lets the brush panel handle the finished stroke.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    @Test
    public void theBrushPaintsStrokesThatUndoRedoAndCancelAndThatAreSavedUnderTheWatermark() throws Exception {
        BrushSettings brushSettings = stateHandler.getSettingsModel(BrushSettings.class);
        uiStateMenu.openMainTool("imgly_tool_brush");
        View brushPanel = PanelTestSupport.lastPanelView(activity);
        // Position 0 of the brush options opens the colour panel, whose view is a list itself.
        PanelTestSupport.clickItem((RecyclerView) brushPanel.findViewById(R.id.optionList), 0);
        // Black, accepted.
        PanelTestSupport.clickItem((RecyclerView) PanelTestSupport.lastPanelView(activity), 3);
        activity.findViewById(R.id.acceptButton).performClick();

        // Across the watermark, which covers the middle half, and near the bottom.
        drag(0.1f, 0.3f, 0.9f, 0.3f);
        drag(0.1f, 0.9f, 0.9f, 0.9f);
        RecyclerView history = brushPanel.findViewById(R.id.quickOptionList);
        // Undo drops the second stroke, redo brings it back, and a second undo drops it again, so
        // only the stroke at 0.3 of the height remains.
        PanelTestSupport.clickItem(history, 1);
        assertEquals(1, brushSettings.getStrokes().size());
        PanelTestSupport.clickItem(history, 2);
        assertEquals(2, brushSettings.getStrokes().size());
        PanelTestSupport.clickItem(history, 1);
        // Accepting with idling ends the tool before the save.
        activity.findViewById(R.id.acceptButton).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Bitmap saved = EditorActivityTest.save(activity);
        // The remaining stroke runs at y = 0.3 × 300 = 90 from x = 40 to 360. At x = 60 it lies
        // outside the watermark's middle half (x 100 to 300), so the pixel is black.
        assertEquals(Color.BLACK, saved.getPixel(60, 90));
        // At (200, 90) the watermark covers the stroke: the pixel is grey, with equal red and blue
        // above 100.
        int underWatermark = saved.getPixel(200, 90);
        assertTrue(Color.red(underWatermark) > 100 && Color.blue(underWatermark) == Color.red(underWatermark));
        // The undone stroke at y = 270 was never saved, so the photo's blue shows there.
        assertEquals(Color.BLUE, saved.getPixel(60, 270));

        // Cancel takes back what the tool painted.
        uiStateMenu.openMainTool("imgly_tool_brush");
        drag(0.1f, 0.5f, 0.9f, 0.5f);
        // Cancelling drops the stroke drawn since opening and keeps the one accepted earlier.
        activity.findViewById(R.id.cancelButton).performClick();
        assertEquals(1, brushSettings.getStrokes().size());
    }

    @Test
    public void withThePipetteChosenATouchMovesThePipetteAndTheBrushTakesItsColour() {
        uiStateMenu.openMainTool("imgly_tool_brush");
        BrushSettings brushSettings = stateHandler.getSettingsModel(BrushSettings.class);
        RecyclerView brushOptions = PanelTestSupport.lastPanelView(activity).findViewById(R.id.optionList);
        // The colour is set in the settings, and idling lets the colour option's view show it.
        brushSettings.setBrushColor(Color.RED);
        shadowOf(Looper.getMainLooper()).idle();
        PanelTestSupport.clickItem(brushOptions, 0);
        assertEquals(Color.RED, ((ColorDrawable) brushOptions.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.colorView).getBackground()).getColor());

        assertTrue(uiStateMenu.getCurrentTool() instanceof ColorOptionToolPanel);
        // Position 0 of the colour list selects the pipette, after which touches on the preview
        // move it.
        PanelTestSupport.clickItem((RecyclerView) PanelTestSupport.lastPanelView(activity), 0);
        // A drag from a point to itself places the pipette at (0.25, 0.75) of the image.
        drag(0.25f, 0.75f, 0.25f, 0.75f);
        ColorPipetteState pipette = stateHandler.getStateModel(ColorPipetteState.class);
        assertEquals(0.25f, pipette.getPositionX(), 0.01f);
        assertEquals(0.75f, pipette.getPositionY(), 0.01f);
        // While the pipette is active the touch paints no stroke.
        assertTrue(brushSettings.getStrokes().isEmpty());
        // A colour set on the pipette passes to the brush colour.
        pipette.setColor(Color.GREEN);
        assertEquals(Color.GREEN, brushSettings.getBrushColor());
    }
}
