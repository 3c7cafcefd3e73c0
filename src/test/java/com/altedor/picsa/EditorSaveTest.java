/*
 * Checks what a save writes and how it is reported. setUp writes an 80 x 60 PNG of four coloured
 * quadrants and starts the editor on it. Each test changes settings or layers through the state
 * handler and saves through EditorActivityTest's helpers. It then examines the decoded output, the
 * ProgressState events or the share intent. FileProvider's cached roots are cleared before and
 * after every test.
 */
package com.altedor.picsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.utils.ThreadUtils;
import photo.editor.after.film.filter.rnienlight.picsa.analog.R;

@RunWith(RobolectricTestRunner.class)
public class EditorSaveTest {

    /**
     * Four distinct quadrant colours, so a corner pixel of the output shows which quadrant ended
     * up there.
     */
    private static final int TOP_LEFT = Color.rgb(200, 50, 50);
    private static final int TOP_RIGHT = Color.rgb(50, 200, 50);
    private static final int BOTTOM_LEFT = Color.rgb(50, 50, 200);
    private static final int BOTTOM_RIGHT = Color.rgb(120, 120, 120);

    /**
     * The ProgressState events, as {@code $EditorSaveTest_EventAccessor} hands them over.
     */
    final List<String> exportEvents = Collections.synchronizedList(new ArrayList<String>());

    private EditorActivity activity;

    @Before
    @After
    public void forgetFileProviderRoots() throws Exception {
        EditorActivityTest.forgetFileProviderRoots();
    }

    @Before
    public void setUp() throws Exception {
        // The SDK is initialised before the activity is built.
        PESDK.init(RuntimeEnvironment.getApplication());
        // An 80 x 60 photo of four coloured quadrants.
        Bitmap photo = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        // One buffer of 40 x 30 = 1200 pixels, refilled for each quadrant.
        int[] quadrant = new int[40 * 30];
        int[] colors = {TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT};
        for (int i = 0; i < 4; i++) {
            Arrays.fill(quadrant, colors[i]);
            // Quadrant i starts at x = i % 2 * 40 and y = i / 2 * 30: i = 1 gives (40, 0), the top
            // right; i = 2 gives (0, 30), the bottom left.
            photo.setPixels(quadrant, 0, 40, i % 2 * 40, i / 2 * 30, 40, 30);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).setData(Uri.fromFile(file));
        // Unlike startEditor, no idle follows here; the save helpers idle the main looper while
        // they wait.
        activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
    }

    private Intent awaitStartedActivity() throws InterruptedException {
        return EditorActivityTest.awaitStartedActivity(activity);
    }

    @Test
    public void savingWritesThePhotoRotatedFlippedSharpenedAndWatermarked() throws Exception {
        StateHandler stateHandler = activity.getStateHandler();
        // Rotation and flip together swap the axes: output (x, y) holds photo (y, x).
        stateHandler.getSettingsModel(TransformSettings.class).setRotation(90);
        stateHandler.getSettingsModel(TransformSettings.class).setHorizontalFlipped(true);
        stateHandler.getSettingsModel(ColorAdjustmentSettings.class).setSharpness(0.5f);

        Bitmap saved = EditorActivityTest.save(activity);
        // Turned clockwise, then flipped: the whole photo mirrored on the diagonal, up to each corner.
        assertEquals(60, saved.getWidth());
        // The size swaps from 80 x 60 to 60 x 80.
        assertEquals(80, saved.getHeight());
        assertEquals(TOP_LEFT, saved.getPixel(0, 0));
        // Output (59, 0) holds photo (0, 59), in the bottom left quadrant.
        assertEquals(BOTTOM_LEFT, saved.getPixel(59, 0));
        assertEquals(TOP_RIGHT, saved.getPixel(0, 79));
        // Output (59, 79) holds photo (79, 59). Below, (29, 4) holds photo (4, 29), the last red
        // row above the blue quadrant starting at y = 30. (20, 30) holds photo (30, 20) in the red
        // quadrant, where (227 - 200) / (255 - 200) ≈ 0.49 and (152 - 50) / (255 - 50) ≈ 0.50 of
        // white lie over the red.
        assertEquals(BOTTOM_RIGHT, saved.getPixel(59, 79));
        // Sharpened: beside the blue quadrant, red rises and blue falls.
        assertEquals(Color.rgb(255, 50, 0), saved.getPixel(29, 4));
        // The watermark: translucent white over the middle half of the turned output.
        assertEquals(Color.rgb(227, 152, 152), saved.getPixel(20, 30));
    }

    @Test
    public void aTextDesignTheCallerAddsIsSavedInItsColourUnderTheWatermark() throws Exception {
        StateHandler stateHandler = activity.getStateHandler();
        // The first text design of the UI list; its id keys AssetConfig's text design map.
        String id = stateHandler.getSettingsModel(UiConfigTextDesign.class).getTextDesignList().get(0).getId();
        TextDesignLayerSettings text = new TextDesignLayerSettings(stateHandler.getSettingsModel(AssetConfig.class).getAssetMap(TextDesign.class).get(id));
        text.setText("Hello brave new world");
        text.setColor(Color.YELLOW);
        // Only once the layer is in the layer list does the text reach the export.
        stateHandler.getSettingsModel(LayerListSettings.class).addLayer(text);

        Bitmap saved = EditorActivityTest.save(activity);
        // Yellow text; where the watermark covers it, lightened by the watermark's translucent white.
        int yellow = 0;
        // Pixels with red and green above 240 are counted by their blue: under 60 as plain yellow,
        // over 100 as lightened. Blue from 60 to 100 is counted in neither.
        int underWatermark = 0;
        for (int y = 0; y < saved.getHeight(); y++) {
            for (int x = 0; x < saved.getWidth(); x++) {
                int pixel = saved.getPixel(x, y);
                if (Color.red(pixel) > 240 && Color.green(pixel) > 240) {
                    yellow += Color.blue(pixel) < 60 ? 1 : 0;
                    underWatermark += Color.blue(pixel) > 100 ? 1 : 0;
                }
            }
        }
        assertTrue(yellow > 0);
        assertTrue(underWatermark > 0);
    }

    @Test
    public void exportReportsStartProgressAndFinishInOrderAndASecondSaveMeanwhileIsIgnored() throws Exception {
        // Registers the test itself as listener, so the ProgressState events end up in
        // exportEvents.
        activity.getStateHandler().registerSettingsEventListener(this);
        // Opened by release.countDown() only after both clicks.
        final CountDownLatch release = new CountDownLatch(1);
        // Holds the worker, so the export still runs at the second click.
        ThreadUtils.getWorker().addTask(new ThreadUtils.ReplaceThreadRunnable("hold") {
            @Override
            public void run() {
                try {
                    release.await();
                } catch (InterruptedException e) {
                    // An interrupt during the wait surfaces as an IllegalStateException on the
                    // worker thread.
                    throw new IllegalStateException(e);
                }
            }
        });

        activity.findViewById(R.id.saveButton).performClick();
        // This click comes while the held export still runs, and the expected events show it
        // starts no second export.
        activity.findViewById(R.id.saveButton).performClick();
        release.countDown();
        // Returns the chooser of the first save and consumes that intent.
        awaitStartedActivity();

        // Rendering and writing are the two halves of the progress, which starts over at the finish.
        assertEquals(Arrays.asList("EXPORT_START", "EXPORT_PROGRESS 0.5", "EXPORT_PROGRESS 1.0", "EXPORT_FINISH"), exportEvents);
        // After EXPORT_FINISH the progress reads 0 again.
        assertEquals(0f, activity.getStateHandler().getStateModel(ProgressState.class).getExportProgress(), 0f);
        // Null: the ignored click started no second share.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theSavedImageIsOfferedThroughTheFileProvider() throws Exception {
        activity.findViewById(R.id.saveButton).performClick();
        // The first activity started after the save is the chooser.
        Intent chooser = awaitStartedActivity();

        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent grants read access to its Uri, so the receiving app can open the content
        // Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is the package name plus .provider, the same one GenericFileProviderTest
        // builds.
        assertEquals("photo.editor.after.film.filter.rnienlight.picsa.analog.provider", uri.getAuthority());
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            // 80 is the photo's own width, since this save applies no rotation.
            assertEquals(80, BitmapFactory.decodeStream(in).getWidth());
        }
    }
}
