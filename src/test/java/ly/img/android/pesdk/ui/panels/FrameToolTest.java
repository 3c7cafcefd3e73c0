/*
 * Drives the editor's frame tool through the real activity and checks the frame list, the saved
 * bitmap, the option sliders and the undo and redo history. Each step clicks or slides through
 * PanelTestSupport, then idles the main looper so posted work runs before the asserts. The first
 * test follows one frame from choice to save, through option changes and layer order, to removal.
 * The second adds a square-only frame asset and shows that the frame list changes with the crop
 * aspect.
 */
package ly.img.android.pesdk.ui.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.altedor.picsa.EditorActivity;
import com.altedor.picsa.EditorActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.OverlaySettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.model.state.UiConfigFrame;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.widgets.SeekSlider;

@RunWith(RobolectricTestRunner.class)
public class FrameToolTest {

    @Test
    public void theEditorsFramesAreListedSavedRoundThePhotoAndTheirOptionsChangeUndoAndRedo() throws Exception {
        // A 40 x 30 blue photo: a frame of scale 0.1 is 3 px wide; the watermark covers the middle half.
        EditorActivity activity = EditorActivityTest.startEditor();
        StateHandler stateHandler = activity.getStateHandler();
        FrameSettings frameSettings = stateHandler.getSettingsModel(FrameSettings.class);
        UiStateMenu uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);

        // Without a frame, the frame tool opens the frame list over its options.
        uiStateMenu.openMainTool("imgly_tool_frame");
        // Idling the main looper runs the posted tool opening, so the panel is in the container
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(uiStateMenu.getCurrentTool() instanceof FrameToolPanel);
        // Opening the tool selects the frame settings as the active layer.
        assertSame(frameSettings, stateHandler.getSettingsModel(LayerListSettings.class).getSelected());
        RecyclerView frameList = PanelTestSupport.lastPanelView(activity).findViewById(R.id.optionList);
        // No frame and the four frames of the basic pack.
        assertEquals(5, frameList.getAdapter().getItemCount());
        // Position 1 is the first frame after the no-frame entry, the black passepartout.
        PanelTestSupport.clickItem(frameList, 1);
        View blackItem = frameList.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Black Passepartout", ((TextView) blackItem.findViewById(R.id.label)).getText().toString());
        // The thumbnail shows: a black border round white.
        Bitmap thumbnail = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // The item's image view is drawn into a 40 x 40 bitmap so its centre pixel (20, 20) can be
        // read.
        blackItem.findViewById(R.id.image).draw(new Canvas(thumbnail));
        assertEquals(Color.WHITE, thumbnail.getPixel(20, 20));
        assertEquals("imgly_frame_black_passepartout", frameSettings.getFrameConfig().getId());
        // A newly chosen frame starts at scale 0.1.
        assertEquals(0.1f, frameSettings.getFrameScale(), 0f);

        activity.findViewById(R.id.acceptButton).performClick();
        // Idling for a second lets the change of panel finish before the photo is saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap saved = EditorActivityTest.save(activity);
        // With a 3 px border on the 40 x 30 photo, (20, 1) and (1, 15) lie inside the border and
        // are black. (20, 4) lies just past it, above the watermark's middle half (rows 7.5 to
        // 22.5), so it shows the blue photo.
        assertEquals(Color.BLACK, saved.getPixel(20, 1));
        assertEquals(Color.BLACK, saved.getPixel(1, 15));
        assertEquals(Color.BLUE, saved.getPixel(20, 4));

        // After accepting a frame, the current tool is the frame option panel.
        FrameOptionToolPanel options = (FrameOptionToolPanel) uiStateMenu.getCurrentTool();
        View panel = PanelTestSupport.lastPanelView(activity);
        RecyclerView optionList = panel.findViewById(R.id.optionList);
        SeekSlider seekBar = panel.findViewById(R.id.seekBar);
        // The options: replace, width, opacity.
        PanelTestSupport.clickItem(optionList, 1);
        // The width option's slider value becomes the frame scale, 0.3 here.
        PanelTestSupport.slide(seekBar, 0.3f);
        PanelTestSupport.clickItem(optionList, 2);
        PanelTestSupport.slide(seekBar, 0.5f);
        assertEquals(0.3f, frameSettings.getFrameScale(), 1e-5f);
        assertEquals(0.5f, frameSettings.getFrameOpacity(), 1e-5f);

        // No list of the panel offers undo or redo, so they go in as the options its click handles.
        options.onItemClick(new HistoryOption(2, R.drawable.imgly_icon_undo, true));
        assertEquals(1f, frameSettings.getFrameOpacity(), 0f);
        assertEquals(0.3f, frameSettings.getFrameScale(), 1e-5f);
        // A second undo goes one step further back, to the scale of 0.1 the frame started with.
        options.onItemClick(new HistoryOption(2, R.drawable.imgly_icon_undo, true));
        assertEquals(0.1f, frameSettings.getFrameScale(), 0f);
        // Id 1 with the redo icon reapplies the scale change.
        options.onItemClick(new HistoryOption(1, R.drawable.imgly_icon_redo, true));
        assertEquals(0.3f, frameSettings.getFrameScale(), 1e-5f);

        // An overlay layer is added after the frame. Clicking the quick option at position 1 then
        // leaves the frame as the last entry of the layer list.
        LayerListSettings layers = stateHandler.getSettingsModel(LayerListSettings.class);
        layers.addLayer(stateHandler.getSettingsModel(OverlaySettings.class));
        PanelTestSupport.clickItem((RecyclerView) panel.findViewById(R.id.quickOptionList), 1);
        assertSame(frameSettings, layers.getLayerSettingsList().get(layers.getLayerSettingsList().size() - 1));

        // Replaced by no frame, the photo is saved without a border.
        PanelTestSupport.clickItem(optionList, 0);
        // Picking the entry at position 0 of the options, the replace option, returns to the frame
        // list panel.
        assertTrue(uiStateMenu.getCurrentTool() instanceof FrameToolPanel);
        PanelTestSupport.clickItem((RecyclerView) PanelTestSupport.lastPanelView(activity).findViewById(R.id.optionList), 0);
        assertSame(FrameAsset.NONE_FRAME, frameSettings.getFrameConfig());
        // Without a frame, pixel (20, 1), which was inside the black border, now shows the blue
        // photo.
        assertEquals(Color.BLUE, EditorActivityTest.save(activity).getPixel(20, 1));
    }

    /**
     * A frame tied to the 1:1 crop aspect is added to the assets and to the frame list config
     * before the tool opens.
     */
    @Test
    public void aFrameOfAFixedAspectIsListedOnlyAtThatCropAspect() throws Exception {
        EditorActivity activity = EditorActivityTest.startEditor();
        StateHandler stateHandler = activity.getStateHandler();
        stateHandler.getSettingsModel(AssetConfig.class).addAsset(new FrameAsset("square", R.drawable.imgly_icon_replace,
                new CropAspectAsset("imgly_crop_1_1", 1, 1, false), 1));
        stateHandler.getSettingsModel(UiConfigFrame.class).getFrameList().add(new FrameItem("square", R.string.pesdk_frame_title_name, null));
        stateHandler.getStateModel(UiStateMenu.class).openMainTool("imgly_tool_frame");
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView frameList = PanelTestSupport.lastPanelView(activity).findViewById(R.id.optionList);

        // Free crop: the square frame does not fit.
        assertEquals(5, frameList.getAdapter().getItemCount());
        stateHandler.getSettingsModel(TransformSettings.class).setAspect(new CropAspectAsset("imgly_crop_1_1", 1, 1, false));
        // Setting the crop aspect to 1:1 adds the square frame to the open list at once: 5 entries
        // before, 6 after.
        assertEquals(6, frameList.getAdapter().getItemCount());
    }
}
