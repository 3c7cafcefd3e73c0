package com.altedor.picsa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import photo.editor.after.film.filter.rnienlight.picsa.analog.R;

/**
 * The host's part of the start command: starts the editor as Android's launcher does, on the photo
 * of the system property {@code photo} (the camera when there is none), and writes a screenshot of
 * its window to {@code target/editor-screenshot.png}. With {@code -Dsave=true} it then clicks save,
 * waits for the export and copies the exported image to {@code target/editor-export.jpg}.
 * <p>
 * {@code mvn -B test -Dtest=EditorRunner -Dphoto=/path/to/photo.jpg [-Dsave=true]}
 */
@RunWith(RobolectricTestRunner.class)
public class EditorRunner {

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .setAction(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER);
        String photo = System.getProperty("photo");
        if (photo != null && !photo.isEmpty()) {
            intent.setData(Uri.fromFile(new File(photo).getAbsoluteFile()));
        }
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        File file = new File("target/editor-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());

        if (photo != null && !photo.isEmpty() && Boolean.getBoolean("save")) {
            save(activity);
        }
    }

    /**
     * Clicks save, waits until the export has finished and copies the exported image under target/.
     */
    private static void save(EditorActivity activity) throws Exception {
        ProgressState progressState = activity.getStateHandler().getStateModel(ProgressState.class);
        activity.findViewById(R.id.saveButton).performClick();
        while (progressState.isExportRunning()) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        File export = new File("target/editor-export.jpg");
        Files.copy(activity.getStateHandler().getStateModel(EditorSaveSettings.class).getOutputFile().toPath(),
                export.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.out.println("Export: " + export.getAbsolutePath());
    }
}
