/*
 * Builds export Operators over a 2 x 2 PNG written in setUp and checks their operation lists and
 * rendered pixels. The Operator behaves as an ordered collection of operations: it is compared
 * with lists and queried with last and lower. bindOperation appends operations, and
 * renderResultOnWorker runs the chain and returns a result that is read as a bitmap. The tests
 * cover binding order, an operation that is never ready, rotation through TransformSettings, and a
 * bitmap layer drawn from LayerListSettings. NotReadyOperation throws from doOperation, and
 * LayerSettings hands a fixed layer to the layer list.
 */
package ly.img.android.pesdk.backend.operator.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.Arrays;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.backend.layer.base.RenderToBitmapLayerI;
import ly.img.android.pesdk.backend.model.chunk.RequestResultI;
import ly.img.android.pesdk.backend.model.chunk.ResultRegionI;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.Priority;

@RunWith(RobolectricTestRunner.class)
public class OperatorTest {

  /**
   * The photo: red, green in the top row; blue, white in the bottom one.
   */
  private static final int[] PHOTO = {Color.RED, Color.GREEN, Color.BLUE, Color.WHITE};

  private StateHandler stateHandler;

  @Before
  public void setUp() throws Exception {
    PESDK.init(RuntimeEnvironment.getApplication());
    stateHandler = new StateHandler();
    // The photo goes through a real file, so LoadOperation decodes it from the Uri set on
    // EditorLoadSettings; PNG is lossless, so the decoded pixels equal PHOTO exactly.
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(PHOTO, 2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    stateHandler.getSettingsModel(EditorLoadSettings.class).setImageSource(Uri.fromFile(file));
  }

  /**
   * Reads the bitmap row by row with the width as stride, which is the same order as PHOTO, so
   * results can be compared with assertArrayEquals.
   */
  private static int[] pixels(Bitmap bitmap) {
    int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
    bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
    return pixels;
  }

  @Test
  public void operationsKeepTheirOrderRunBottomUpAndPassOnWhileNotReady() {
    Operator operator = new Operator(stateHandler, false);
    LoadOperation load = new LoadOperation();
    NotReadyOperation notReady = new NotReadyOperation();
    TransformOperation transform = new TransformOperation();
    operator.bindOperation(load, notReady, transform);

    // Setting the priority table keeps the bound order: load, notReady, transform.
    operator.setPriorityTableClass(Priority.class);
    assertEquals(Arrays.asList(load, notReady, transform), operator);

    // An operation of a kind the Operator holds replaces it at the end.
    operator.bindOperation(NotReadyOperation.class);
    assertEquals(Arrays.asList(load, transform, notReady), operator);
    // The replacement is a new instance made from the class, not the object bound before.
    assertNotSame(notReady, operator.last());
    // lower gives the operation just before the given one, and null for the first.
    assertNull(operator.lower(load));
    assertSame(load, operator.lower(transform));

    // The result equals the photo: rotation is 0, so the transform leaves the image as it is, and
    // the not-ready operation is passed over, since any call to its doOperation would fail the
    // test.
    assertArrayEquals(PHOTO, pixels(operator.renderResultOnWorker(false).getAsBitmap()));
  }

  @Test
  public void loadAnswersWithThePhotoTurnedAsTheRequestMatrixSays() {
    Operator operator = new Operator(stateHandler, false);
    operator.bindOperation(new LoadOperation());
    assertArrayEquals(PHOTO, pixels(operator.renderResultOnWorker(false).getAsBitmap()));

    // TransformOperation asks for the photo turned clockwise through the inverse matrix.
    stateHandler.getSettingsModel(TransformSettings.class).setRotation(90);
    operator.bindOperation(new TransformOperation());
    // Turning [[R, G], [B, W]] clockwise puts the left column, read upward, on top (blue, red),
    // with white and green below.
    assertArrayEquals(new int[]{Color.BLUE, Color.RED, Color.WHITE, Color.GREEN},
        pixels(operator.renderResultOnWorker(false).getAsBitmap()));
  }

  @Test
  public void theListLayersThatRenderToABitmapAreDrawnBelowTheWatermark() {
    // A layer that paints the image black.
    final RenderToBitmapLayerI layer = (RenderToBitmapLayerI) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[]{RenderToBitmapLayerI.class}, new InvocationHandler() {
          // Whatever method is called, the first argument is taken as the bitmap, painted black
          // and returned as the result.
          @Override
          public Object invoke(Object proxy, Method method, Object[] args) {
            ((Bitmap) args[0]).eraseColor(Color.BLACK);
            return args[0];
          }
        });
    // LayerOperation picks this layer up from LayerListSettings and draws it over the loaded
    // photo.
    stateHandler.getSettingsModel(LayerListSettings.class).addLayer(new LayerSettings(layer));
    Operator operator = new Operator(stateHandler, false);
    // Three pixels stay black; the bottom-right one shows the watermark, white at about half
    // opacity over black, which gives 0x80 in each channel.
    operator.bindOperation(new LoadOperation(), new LayerOperation());

    // The watermark: translucent white over the middle half.
    assertArrayEquals(new int[]{Color.BLACK, Color.BLACK, Color.BLACK, 0xFF808080},
        pixels(operator.renderResultOnWorker(false).getAsBitmap()));
  }

  /**
   * A minimal list entry that hands the given layer to the layer list; the other overrides give
   * neutral values: not a singleton, no tool id, no canvas mode, scale 1 and no non-defaults.
   */
  private static class LayerSettings extends LayerListSettings.LayerSettings<LayerListSettings.Event> {

    private final LayerI layer;

    LayerSettings(LayerI layer) {
      super(LayerListSettings.Event.class);
      this.layer = layer;
    }

    @Override
    protected LayerI createLayer() {
      // Always returns the same layer instance, so the proxy is what gets drawn.
      return layer;
    }

    @Override
    public boolean isSingleton() {
      return false;
    }

    @Override
    public void bringToFront() {
    }

    @Override
    public String getLayerToolId() {
      return null;
    }

    @Override
    public Integer layerCanvasMode() {
      return null;
    }

    @Override
    public float getScaleDownFactor() {
      return 1;
    }

    @Override
    public boolean hasNonDefaults() {
      return false;
    }
  }

  /**
   * An operation bound to ColorAdjustmentSettings that never reports ready; doOperation throws, so
   * any render that reaches it fails the test.
   */
  private static class NotReadyOperation extends Operation<ColorAdjustmentSettings> {

    NotReadyOperation() {
      super(ColorAdjustmentSettings.class);
    }

    @Override
    protected RequestResultI doOperation(Operator operator, ColorAdjustmentSettings stateModel, ResultRegionI receiver) {
      throw new AssertionError("not ready");
    }

    @Override
    protected BigDecimal getEstimatedMemoryConsumptionFactor(Operator operator, ColorAdjustmentSettings stateModel) {
      return BigDecimal.ONE;
    }

    @Override
    protected String getIdentifier() {
      return getClass().getName();
    }

    @Override
    public Rect getResultRect(Operator operator, float precisionScale) {
      // Adds no area of its own: the result rect is the one from the operation before it.
      return getPreviousResultRect(operator, precisionScale);
    }

    @Override
    public boolean isReady(ColorAdjustmentSettings stateModel) {
      return false;
    }
  }
}
