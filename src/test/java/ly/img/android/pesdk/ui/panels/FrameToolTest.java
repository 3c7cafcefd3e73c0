package ly.img.android.pesdk.ui.panels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.altedor.picsa.EditorActivity;
import com.altedor.picsa.EditorActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset;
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
    public void framesFitTheAspectAndTheirOptionsChangeUndoAndRedo() throws Exception {
        EditorActivity activity = EditorActivityTest.startEditor();
        StateHandler stateHandler = activity.getStateHandler();
        ImageSource patch = ImageSource.create(R.drawable.imgly_icon_replace);
        FrameAsset square = new FrameAsset("square", R.drawable.imgly_icon_replace, new CropAspectAsset("imgly_crop_1_1", 1, 1, false), 1);
        FrameAsset patchFrame = new FrameAsset("patch", new CustomPatchFrameAsset(patch, patch, patch, patch), 0.1f);
        stateHandler.getSettingsModel(AssetConfig.class).addAsset(FrameAsset.NONE_FRAME, square, patchFrame);
        stateHandler.getSettingsModel(UiConfigFrame.class).setFrameList(
                new FrameItem("imgly_frame_none", R.string.pesdk_frame_title_name, null),
                new FrameItem("square", R.string.pesdk_frame_title_name, null),
                new FrameItem("patch", R.string.pesdk_frame_title_name, null));
        FrameSettings frameSettings = stateHandler.getSettingsModel(FrameSettings.class);
        UiStateMenu uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);

        // Without a frame, the frame tool opens the frame list over its options.
        uiStateMenu.openMainTool("imgly_tool_frame");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(uiStateMenu.getCurrentTool() instanceof FrameToolPanel);
        assertSame(frameSettings, stateHandler.getSettingsModel(LayerListSettings.class).getSelected());
        RecyclerView frameList = PanelTestSupport.lastPanelView(activity).findViewById(R.id.optionList);
        // Free crop: the square frame does not fit.
        assertEquals(2, frameList.getAdapter().getItemCount());
        stateHandler.getSettingsModel(TransformSettings.class).setAspect(new CropAspectAsset("imgly_crop_1_1", 1, 1, false));
        assertEquals(3, frameList.getAdapter().getItemCount());

        PanelTestSupport.clickItem(frameList, 2);
        assertSame(patchFrame, frameSettings.getFrameConfig());
        assertEquals(0.1f, frameSettings.getFrameScale(), 0f);

        uiStateMenu.goBackwards(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FrameOptionToolPanel options = (FrameOptionToolPanel) uiStateMenu.getCurrentTool();
        View panel = PanelTestSupport.lastPanelView(activity);
        RecyclerView optionList = panel.findViewById(R.id.optionList);
        SeekSlider seekBar = panel.findViewById(R.id.seekBar);
        // The options: replace, width, opacity.
        PanelTestSupport.clickItem(optionList, 1);
        PanelTestSupport.slide(seekBar, 0.3f);
        PanelTestSupport.clickItem(optionList, 2);
        PanelTestSupport.slide(seekBar, 0.5f);
        assertEquals(0.3f, frameSettings.getFrameScale(), 1e-5f);
        assertEquals(0.5f, frameSettings.getFrameOpacity(), 1e-5f);

        // No list of the panel offers undo or redo, so they go in as the options its click handles.
        options.onItemClick(new HistoryOption(2, R.drawable.imgly_icon_undo, true));
        assertEquals(1f, frameSettings.getFrameOpacity(), 0f);
        assertEquals(0.3f, frameSettings.getFrameScale(), 1e-5f);
        options.onItemClick(new HistoryOption(2, R.drawable.imgly_icon_undo, true));
        assertEquals(0.1f, frameSettings.getFrameScale(), 0f);
        options.onItemClick(new HistoryOption(1, R.drawable.imgly_icon_redo, true));
        assertEquals(0.3f, frameSettings.getFrameScale(), 1e-5f);

        LayerListSettings layers = stateHandler.getSettingsModel(LayerListSettings.class);
        layers.addLayer(stateHandler.getSettingsModel(OverlaySettings.class));
        PanelTestSupport.clickItem((RecyclerView) panel.findViewById(R.id.quickOptionList), 1);
        assertSame(frameSettings, layers.getLayerSettingsList().get(layers.getLayerSettingsList().size() - 1));

        PanelTestSupport.clickItem(optionList, 0);
        assertTrue(uiStateMenu.getCurrentTool() instanceof FrameToolPanel);
    }
}
