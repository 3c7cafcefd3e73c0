/*
 * The editor screen. onCreate sets up the SDK and registers the tool panels and titles. It then
 * builds a StateHandler with the app's assets and shows either the intent's photo under a GL
 * preview or, with no data, a camera preview. The accept, cancel, close and save buttons only
 * notify UiStateMenu. The menu's events come back through the event accessor to the handlers below
 * on the main thread. Save exports the image with ImageExporter and passes the file to a share
 * chooser.
 */
package com.altedor.picsa;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.altedor.picsa.config.EditorAssets;

import java.io.File;

import ly.img.android.PESDK;
import ly.img.android.acs.Camera;
import ly.img.android.acs.CameraView;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.export.ImageExporter;
import ly.img.android.pesdk.backend.views.GlGround;
import ly.img.android.pesdk.ui.model.data.PanelData;
import ly.img.android.pesdk.ui.model.data.TitleData;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel;
import ly.img.android.pesdk.ui.panels.BrushToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionToolPanel;
import ly.img.android.pesdk.ui.panels.FrameOptionToolPanel;
import ly.img.android.pesdk.ui.panels.FrameToolPanel;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import photo.editor.after.film.filter.rnienlight.picsa.analog.R;

/**
 * The editor screen: the photo of the intent's data, the tool panel of the current tool and the
 * accept, cancel, close and save buttons.
 */
public class EditorActivity extends Activity implements StateHandler.StateHandlerContext {

    /**
     * Created in onCreate before any view that looks it up through this activity, and returned by
     * getStateHandler; null before onCreate.
     */
    private StateHandler stateHandler;
    private ViewGroup panelContainer;
    private TextView titleView;
    private View acceptButton;
    private View cancelButton;

    /**
     * Registers the editor's tool panels and their titles in UiState, under the ids the tools use.
     */
    private static void registerTools() {
        registerTool("imgly_tool_mainmenu", MenuToolPanel.class, ly.img.android.pesdk.ui.all.R.string.pesdk_editor_title_mainMenu);
        registerTool("imgly_tool_frame", FrameOptionToolPanel.class, ly.img.android.pesdk.ui.all.R.string.pesdk_frame_title_name);
        registerTool("imgly_tool_frame_replacement", FrameToolPanel.class, ly.img.android.pesdk.ui.all.R.string.pesdk_frame_title_name);
        registerTool("imgly_tool_brush", BrushToolPanel.class, ly.img.android.pesdk.ui.all.R.string.pesdk_brush_title_name);
        registerTool("imgly_tool_adjustment", AdjustmentToolPanel.class, ly.img.android.pesdk.ui.all.R.string.pesdk_adjustments_title_name);
        // The colour option panel goes under the id the brush tool uses for its colour option. Its
        // title comes from the app's own resources, not the SDK's.
        registerTool(BrushToolPanel.COLOR_TOOL_ID, ColorOptionToolPanel.class, R.string.pesdk_brush_button_color);
    }

    /**
     * Keeps a tool's panel class and its title under one id.
     */
    private static void registerTool(String id, Class<? extends AbstractToolPanel> panelClass, int titleResource) {
        UiState.addPanel(new PanelData(id, panelClass));
        UiState.addTitle(new TitleData(id, titleResource));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs first because it stores the application context that PESDK's helpers read.
        PESDK.init(this);
        registerTools();
        // The layout must be set before the findViewById calls below can find these views.
        setContentView(R.layout.activity_editor);
        panelContainer = findViewById(R.id.toolPanelContainer);
        titleView = findViewById(R.id.editorTitle);
        acceptButton = findViewById(R.id.acceptButton);
        cancelButton = findViewById(R.id.cancelButton);

        // The StateHandler has to exist before showPreview or showCameraPreview. CameraView finds
        // it through this context via findInViewContext, which uses getStateHandler.
        stateHandler = new StateHandler();
        // Fills the AssetConfig and the font and frame lists before any tool panel reads them.
        EditorAssets.register(stateHandler);
        Uri photo = getIntent().getData();
        // With a photo URI, the photo becomes the load settings' image source, and its preview
        // bitmap is shown under the GL stage. Without one, the camera preview is shown and save is
        // hidden.
        if (photo != null) {
            EditorLoadSettings loadSettings = stateHandler.getSettingsModel(EditorLoadSettings.class);
            loadSettings.setImageSource(photo);
            ((ImageView) findViewById(R.id.editorImageView)).setImageBitmap(loadSettings.getPreviewImage());
            showPreview();
        } else {
            showCameraPreview();
        }

        // The buttons only raise menu events. The matching handlers below react once the accessor
        // forwards them on the main thread.
        final UiStateMenu uiStateMenu = stateHandler.getStateModel(UiStateMenu.class);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uiStateMenu.notifyAcceptClicked();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uiStateMenu.notifyCancelClicked();
            }
        });
        findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uiStateMenu.notifyCloseClicked();
            }
        });
        findViewById(R.id.saveButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                uiStateMenu.notifySaveClicked();
            }
        });
        stateHandler.getStateModel(UiState.class);
        // Subscribes this activity to the handler's events. If the tool stack has already changed,
        // the accessor's add replays that change at once.
        stateHandler.registerSettingsEventListener(this);
    }

    /**
     * Shows the editor's preview over the photo; it draws the layers of LayerListSettings.
     */
    private void showPreview() {
        ((ViewGroup) findViewById(R.id.editorStage)).addView(new GlGround(this));
    }

    /**
     * Shows the preview of the device camera in place of a photo; with no photo there is nothing to save.
     */
    private void showCameraPreview() {
        // Without a photo there is nothing to export, so save is hidden.
        findViewById(R.id.saveButton).setVisibility(View.INVISIBLE);
        CameraView cameraView = new CameraView(this);
        ((ViewGroup) findViewById(R.id.editorStage)).addView(cameraView);
        // Camera.open returns null when there is no back-facing camera. setCamera accepts null and
        // then starts no preview.
        cameraView.setCamera(Camera.open());
    }

    @NonNull
    @Override
    public StateHandler getStateHandler() {
        return stateHandler;
    }

    /**
     * Attaches the panel of the tool on top of the stack and shows its title.
     */
    @MainThread
    protected void onToolStackChanged(UiStateMenu uiStateMenu) {
        // Each panel is attached to the container only once, and panels already attached are left
        // as they are.
        AbstractToolPanel currentTool = uiStateMenu.getCurrentTool();
        if (!currentTool.isAttached()) {
            currentTool.attach(panelContainer);
        }
        TitleData title = stateHandler.getStateModel(UiState.class).getTitle();
        // A null title clears the title text.
        titleView.setText(title != null ? title.getName() : null);
        // When the stack holds only the main menu (size 1), accept and cancel are hidden. Opening
        // a tool from it gives size 2, and both buttons show.
        int toolButtonVisibility = uiStateMenu.getToolStack().size() > 1 ? View.VISIBLE : View.INVISIBLE;
        acceptButton.setVisibility(toolButtonVisibility);
        cancelButton.setVisibility(toolButtonVisibility);
    }

    /**
     * Leaves the current tool with its changes accepted.
     */
    @MainThread
    protected void onAcceptClicked(UiStateMenu uiStateMenu) {
        // Passing false leaves the tool without reverting its changes, while cancel passes true.
        uiStateMenu.goBackwards(false);
    }

    /**
     * Leaves the current tool with its changes reverted.
     */
    @MainThread
    protected void onCancelClicked(UiStateMenu uiStateMenu) {
        uiStateMenu.goBackwards(true);
    }

    /**
     * Closes the editor.
     */
    @MainThread
    protected void onCloseClicked() {
        finish();
    }

    /**
     * Saves the edited photo; once it is saved, offers it to other apps.
     */
    @MainThread
    protected void onSaveClicked() {
        // Sharing starts only from onImageSaved, after the exporter reports the written file.
        new ImageExporter(stateHandler, new ImageExporter.Callback() {
            @Override
            public void onImageSaved(@NonNull File outputFile) {
                shareImage(outputFile);
            }
        }).export();
    }

    /**
     * Offers the image to other apps through the app's file provider, with read permission.
     */
    @MainThread
    protected void shareImage(@NonNull File imageFile) {
        // FileProvider throws IllegalArgumentException if no provider with this authority is
        // configured to cover the file's location.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", imageFile);
        // The read grant lets the receiving app open the content URI without any storage
        // permission of its own.
        Intent send = new Intent(Intent.ACTION_SEND)
                .setType("image/*")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null chooser title leaves the system's default prompt, and the user picks the target
        // app each time.
        startActivity(Intent.createChooser(send, null));
    }
}
