/*
 * Drives the editor activity under Robolectric. A blue photo file is written to the cache folder
 * and the activity is started on it as from the launcher. The tests then click its buttons or call
 * UiStateMenu directly, and check the current tool, the panel container, the title and the button
 * visibility. The static helpers are shared with EditorSaveTest: startEditor builds the activity,
 * awaitStartedActivity waits for the share chooser, and save combines them with
 * forgetFileProviderRoots and decodes the written file. Each test gets a fresh activity from
 * setUp.
 */
package com.altedor.picsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel;
import ly.img.android.pesdk.ui.panels.BrushToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionToolPanel;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import photo.editor.after.film.filter.rnienlight.picsa.analog.R;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    private EditorActivity activity;
    /**
     * Taken from the activity in setUp; every state and settings model a test touches comes from
     * this one handler.
     */
    private StateHandler stateHandler;
    /**
     * The menu state whose tool stack the navigation test walks; getCurrentTool is the last panel
     * opened on it.
     */
    private UiStateMenu uiStateMenu;

    /**
     * Starts the editor as the launcher does, on a photo file: 40 x 30 blue pixels.
     */
    public static EditorActivity startEditor() throws Exception {
        // 40 x 30 is what startsOnThePhotoWithTheMainMenuAndTheButtons relies on: width 40 and the
        // centre pixel (20, 15).
        return startEditor(40, 30);
    }

    /**
     * Starts the editor as the launcher does, on a blue photo file of the size.
     */
    public static EditorActivity startEditor(int width, int height) throws Exception {
        // One colour fills the whole bitmap, so any pixel the editor shows can be compared with
        // Color.BLUE.
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The same file name on every call, so each call overwrites the previous photo.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // ACTION_MAIN with a file Uri as data; CameraViewTest starts the same action without data
        // and gets the camera instead.
        Intent intent = new Intent(Intent.ACTION_MAIN).setData(Uri.fromFile(file));
        // setup() takes the activity through create, start and resume and makes it visible.
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // Runs the tasks the start posted to the main looper, so the photo and the first panel are
        // in place before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * FileProvider keeps the roots it read, but each test has another data folder.
     */
    public static void forgetFileProviderRoots() throws Exception {
        // Reads the private static field by name through reflection and clears its map in place.
        // Providers resolved later then read their roots again from the current data folder.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * Idles the main thread until the activity starts the next activity.
     */
    public static Intent awaitStartedActivity(Activity activity) throws InterruptedException {
        // At most 2000 rounds with a 10 ms sleep each, so it gives up after roughly 20 seconds
        // plus idle time.
        for (int i = 0; i < 2000; i++) {
            // Idling first delivers results that worker threads posted to the main looper; the
            // sleep then gives those threads time to go on.
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity removes the intent it returns, so a later call sees only
            // activities started after it.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("nothing was started");
    }

    /**
     * Clicks save as PNG, so that pixels can be compared, and waits until the editor offers the
     * saved image.
     *
     * @return the saved image.
     */
    public static Bitmap save(EditorActivity activity) throws Exception {
        // PNG is lossless, so the tests can compare exact pixel values of the export.
        EditorSaveSettings saveSettings = activity.getStateHandler().getSettingsModel(EditorSaveSettings.class);
        saveSettings.setOutputFormat(Bitmap.CompressFormat.PNG);
        // Cleared before the click so the save resolves this test's folders, and again after it so
        // the next test starts without them.
        forgetFileProviderRoots();
        activity.findViewById(R.id.saveButton).performClick();
        // The intent itself is not used; its arrival marks that the export has been written.
        awaitStartedActivity(activity);
        forgetFileProviderRoots();
        // Decodes the file the save settings name as output; BitmapFactory returns null if it
        // cannot decode it.
        return BitmapFactory.decodeFile(saveSettings.getOutputFile().getPath());
    }

    @Before
    public void setUp() throws Exception {
        // Each test works on its own activity, photo and state handler.
        activity = startEditor();
        stateHandler = activity.getStateHandler();
        uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.editorTitle)).getText().toString();
    }

    @Test
    public void startsOnThePhotoWithTheMainMenuAndTheButtons() {
        // The cast chain requires the image view to hold a BitmapDrawable; 40 and the pixel at
        // (20, 15) follow from startEditor's default size.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.editorImageView)).getDrawable()).getBitmap();
        assertEquals(40, shown.getWidth());
        assertEquals(Color.BLUE, shown.getPixel(20, 15));
        assertTrue(uiStateMenu.getCurrentTool() instanceof MenuToolPanel);
        // At start the container holds only the main menu panel.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.toolPanelContainer)).getChildCount());
        assertEquals("Editor", title());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.saveButton).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.closeButton).getVisibility());
        // Accept is INVISIBLE, not GONE, while the main menu is the current tool.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.acceptButton).getVisibility());
    }

    @Test
    public void theMainMenuListsTheToolsTheLicenceAllowsAndOpensAClickedOne() {
        // The option list is looked up inside the panel container because it belongs to the main
        // menu panel.
        RecyclerView menu = activity.findViewById(R.id.toolPanelContainer).findViewById(R.id.optionList);
        // No licence: no tool.
        assertEquals(0, menu.getAdapter().getItemCount());

        // Two tools, adjustment then brush, so adapter position 1 below is the brush.
        stateHandler.getSettingsModel(UiConfigMainMenu.class).setToolList(
                new ToolItem("imgly_tool_adjustment", R.string.pesdk_adjustments_title_name, ImageSource.create(R.drawable.imgly_icon_tool_adjust)),
                new ToolItem("imgly_tool_brush", R.string.pesdk_brush_title_name, ImageSource.create(R.drawable.imgly_icon_tool_brush)));
        // The adapter shows the new list only after the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, menu.getAdapter().getItemCount());
        // A RecyclerView binds rows only during layout; without measure and layout,
        // findViewHolderForAdapterPosition returns null.
        menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 480, 100);
        menu.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.contentHolder).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(uiStateMenu.getCurrentTool() instanceof BrushToolPanel);
        assertEquals("Brush", title());
    }

    @Test
    public void toolNavigationKeepsTheStackAndSendsTheMenuEvents() {
        MenuEvents events = new MenuEvents();
        stateHandler.registerSettingsEventListener(events);

        // Per the expected list, this raises TOOL_STACK_CHANGED, REFRESH_PANEL and ENTER_TOOL.
        uiStateMenu.openMainTool("imgly_tool_brush");
        uiStateMenu.openSubTool(BrushToolPanel.COLOR_TOOL_ID);
        // Three entries: the main menu, the brush and its colour sub tool.
        assertEquals(3, uiStateMenu.getToolStack().size());
        assertTrue(uiStateMenu.getCurrentTool() instanceof ColorOptionToolPanel);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.acceptButton).getVisibility());

        // Raises ACCEPT_AND_LEAVE, TOOL_STACK_CHANGED and LEAVE_TOOL, and returns to the brush.
        activity.findViewById(R.id.acceptButton).performClick();
        assertTrue(uiStateMenu.getCurrentTool() instanceof BrushToolPanel);
        // Switching from the brush to another main tool raises LEAVE_TOOL before
        // TOOL_STACK_CHANGED and ENTER_TOOL.
        uiStateMenu.openMainTool("imgly_tool_adjustment");
        assertTrue(uiStateMenu.getCurrentTool() instanceof AdjustmentToolPanel);
        assertEquals("imgly_tool_adjustment", stateHandler.getStateModel(UiState.class).getToolState());
        assertEquals("Adjust", title());
        // Opening the tool that is already open raises only REFRESH_PANEL.
        uiStateMenu.openMainTool("imgly_tool_adjustment");
        // Cancel raises CANCEL_AND_LEAVE, TOOL_STACK_CHANGED and LEAVE_AND_REVERT_TOOL, back at
        // the main menu.
        activity.findViewById(R.id.cancelButton).performClick();
        // Going back while at the main menu raises only ENTER_GROUND.
        uiStateMenu.goBackwards(false);
        uiStateMenu.openMainTool("imgly_tool_brush");
        // Raises TOOL_STACK_CHANGED, LEAVE_TOOL and ENTER_GROUND.
        uiStateMenu.openMainMenu();
        // An unknown id raises nothing, as the end of the expected list shows.
        uiStateMenu.openMainTool("no such tool");

        assertEquals(Arrays.asList(
                "TOOL_STACK_CHANGED", "REFRESH_PANEL", "ENTER_TOOL",
                "TOOL_STACK_CHANGED", "ENTER_TOOL",
                "ACCEPT_AND_LEAVE", "TOOL_STACK_CHANGED", "LEAVE_TOOL",
                "LEAVE_TOOL", "TOOL_STACK_CHANGED", "ENTER_TOOL",
                "REFRESH_PANEL",
                "CANCEL_AND_LEAVE", "TOOL_STACK_CHANGED", "LEAVE_AND_REVERT_TOOL",
                "ENTER_GROUND",
                "TOOL_STACK_CHANGED", "REFRESH_PANEL", "ENTER_TOOL",
                "TOOL_STACK_CHANGED", "LEAVE_TOOL", "ENTER_GROUND"), events.events);
        // The title is back to the main menu's before the looper runs.
        assertEquals("Editor", title());
        shadowOf(Looper.getMainLooper()).idle();
        // Left panels are removed after their exit animation.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.toolPanelContainer)).getChildCount());
    }

    /**
     * A save while an export runs: EditorSaveTest.
     */
    @Test
    public void closeIsIgnoredWhileAnExportRuns() {
        // While the progress state reports an export, the close click leaves the activity open.
        stateHandler.getStateModel(ProgressState.class).notifyExportStart();
        activity.findViewById(R.id.closeButton).performClick();
        assertFalse(activity.isFinishing());

        stateHandler.getStateModel(ProgressState.class).notifyExportFinish();
        activity.findViewById(R.id.closeButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
