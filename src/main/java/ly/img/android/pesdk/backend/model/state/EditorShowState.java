package ly.img.android.pesdk.backend.model.state;

import android.graphics.Canvas;
import android.graphics.Rect;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.chunk.MultiRect;
import ly.img.android.pesdk.backend.model.chunk.Transformation;
import ly.img.android.pesdk.backend.model.state.manager.StateObservable;
import ly.img.android.pesdk.backend.views.UIOverlayDrawer;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * What the editor preview shows: the image size, its transformation onto the preview, the canvas
 * mode and the UI overlay drawers.
 */
public class EditorShowState extends StateObservable<EditorShowState.Event> {

  /**
   * Canvas mode flag: the image is shown.
   */
  public static final int DEFAULT_CANVAS_MODE = 1;

  private final Rect imageRect = new Rect();
  private final Transformation transformation = Transformation.permanent();
  private final WeakCallSet<UIOverlayDrawer> uiDrawers = new WeakCallSet<>();
  private int canvasMode = DEFAULT_CANVAS_MODE;
  private int stageOverlapping = -1;

  public EditorShowState() {
    super(Event.class);
  }

  /**
   * @return the rect of the loaded image, in image pixels.
   */
  @NonNull
  public Rect getImageRect() {
    return imageRect;
  }

  public void setImageRect(@NonNull Rect imageRect) {
    this.imageRect.set(imageRect);
    notifyPropertyChanged(Event.IMAGE_RECT);
  }

  /**
   * @return the transformation from image to preview coordinates.
   */
  @NonNull
  public Transformation getTransformation() {
    return transformation;
  }

  public void setTransformation(@NonNull Transformation transformation) {
    this.transformation.set(transformation);
    notifyPropertyChanged(Event.TRANSFORMATION);
  }

  /**
   * Fills the rect with the image rect as the transformation maps it.
   *
   * @param transformation from image to preview coordinates.
   * @param region         the rect to fill.
   * @return the region.
   */
  @NonNull
  public MultiRect getVisibleImageRegion(@NonNull Transformation transformation, @NonNull MultiRect region) {
    region.set(imageRect);
    transformation.mapRect(region);
    return region;
  }

  /**
   * @param canvasMode the canvas mode flags the editor shows.
   */
  public void setCanvasMode(int canvasMode) {
    this.canvasMode = canvasMode;
    notifyPropertyChanged(Event.CANVAS_MODE);
  }

  /**
   * @return true if the canvas mode has all flags of the given mode.
   */
  public boolean hasCanvasMode(int mode) {
    return (canvasMode & mode) == mode;
  }

  /**
   * @return the screen y where the tool panels start to cover the preview, or -1 for none.
   */
  public int getStageOverlapping() {
    return stageOverlapping;
  }

  public void setStageOverlapping(int anchorY) {
    stageOverlapping = anchorY;
    notifyPropertyChanged(Event.STAGE_OVERLAP);
  }

  /**
   * Lets the drawer draw on the UI overlay.
   */
  public void enableUiDrawback(@NonNull UIOverlayDrawer drawer) {
    uiDrawers.add(drawer);
    triggerUiOverlayRedraw();
  }

  public void disableUiDrawback(@NonNull UIOverlayDrawer drawer) {
    uiDrawers.remove(drawer);
    triggerUiOverlayRedraw();
  }

  /**
   * Draws the UI overlay with every enabled drawer.
   */
  @MainThread
  public void drawUiOverlay(@NonNull Canvas canvas) {
    for (UIOverlayDrawer drawer : uiDrawers) {
      drawer.onDrawUI(canvas);
    }
  }

  /**
   * Asks the preview to draw the UI overlay again.
   */
  public void triggerUiOverlayRedraw() {
    notifyPropertyChanged(Event.UI_OVERLAY_INVALID);
  }

  /**
   * Asks the preview to render again.
   */
  public void callPreviewDirty() {
    notifyPropertyChanged(Event.PREVIEW_DIRTY);
  }

  /**
   * Tells that a touch on the layers has ended.
   */
  public void notifyLayerTouchEnd() {
    notifyPropertyChanged(Event.LAYER_TOUCH_END);
  }

  /**
   * Tells that a touch on the layers was cancelled.
   */
  public void notifyLayerTouchCanceled() {
    notifyPropertyChanged(Event.CANCELED_LAYER_EVENT);
  }

  @StateEvents
  public enum Event {
    STATE_REVERTED,
    IMAGE_RECT,
    TRANSFORMATION,
    CANVAS_MODE,
    STAGE_OVERLAP,
    UI_OVERLAY_INVALID,
    PREVIEW_DIRTY,
    LAYER_TOUCH_END,
    CANCELED_LAYER_EVENT
  }
}
