/*
 * Tests TextDesignLayerSettings, which setUp fills with text, colour, seed and position on the
 * "blocks" design. One test writes the settings to a Parcel without the sticker feature and
 * expects nothing written and defaults read back. Another shows that a pre-concat colour matrix
 * has no effect under a tint that replaces every colour. A third saves the state, changes many
 * values and checks that revertState restores them, including a copy of the design and the tint's
 * colour matrix.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.graphics.ColorMatrix;
import android.os.Parcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.text_design.layout.DefaultTextDesign;
import ly.img.android.pesdk.backend.text_design.layout.TextDesign;

@RunWith(RobolectricTestRunner.class)
public class TextDesignLayerSettingsTest {

  /**
   * The design the settings start with, kept to compare against after the revert.
   */
  private final TextDesign blocks = new DefaultTextDesign("imgly_text_design_blocks");
  private TextDesignLayerSettings settings;

  @Before
  public void setUp() {
    PESDK.init(RuntimeEnvironment.getApplication());
    settings = new TextDesignLayerSettings(blocks);
    settings.setText("Hello");
    settings.setColor(0xFFE75050);
    settings.setSeed(42L);
    // x 0.25 is what the revert test later expects back.
    settings.setPosition(0.25, 0.75, 90f, 0.5);
  }

  @Test
  public void parcelRoundTripWithoutTheStickerFeatureCarriesNoValues() {
    Parcel parcel = Parcel.obtain();
    parcel.writeParcelable(settings, 0);
    parcel.setDataPosition(0);
    TextDesignLayerSettings restored = parcel.readParcelable(TextDesignLayerSettings.class.getClassLoader());
    // Without the licence feature the values are neither written nor read, so nothing is left over
    // and the restored layer has the defaults.
    assertEquals(parcel.dataSize(), parcel.dataPosition());
    parcel.recycle();
    assertNull(restored.getText());
    assertNull(restored.getStickerConfig());
    // Restored defaults: white colour, x 0.5, size 0.75.
    assertEquals(0xFFFFFFFF, restored.getColor());
    assertEquals(0.5, restored.getStickerX(), 0);
    assertEquals(0.75, restored.getStickerSize(), 0);
  }

  @Test
  public void thePreConcatMatrixRunsBeforeTheTint() {
    settings.setStickerTint(0xFF00FF00);
    // ColorMatrix.getArray returns the matrix's own array, so a clone keeps a snapshot.
    float[] tintMatrix = settings.getColorMatrix().getArray().clone();
    ColorMatrix darken = new ColorMatrix();
    // Halves red, green and blue and keeps alpha.
    darken.setScale(0.5f, 0.5f, 0.5f, 1f);
    settings.setPreConcatColorMatrix(darken);
    // Sets the same tint again so the matrix is rebuilt with the pre-concat matrix in place.
    settings.setStickerTint(0xFF00FF00);
    // The tint replaces every colour, so a matrix that runs before it changes nothing.
    assertArrayEquals(tintMatrix, settings.getColorMatrix().getArray(), 0);
  }

  @Test
  public void revertRestoresTheSavedValuesAndTheirColorMatrix() {
    // A green tint at half alpha, taken before saving so the saved matrix includes it.
    settings.setStickerTint(0x8000FF00);
    float[] tintMatrix = settings.getColorMatrix().getArray().clone();
    Settings.SaveState saved = settings.createSaveState();

    settings.setText("Changed");
    settings.setSeed(7L);
    settings.setStickerConfig(new DefaultTextDesign("imgly_text_design_rotated"));
    settings.setStickerTint(0);
    settings.flipHorizontal();
    // Tint 0 leaves the identity matrix.
    assertArrayEquals(new ColorMatrix().getArray(), settings.getColorMatrix().getArray(), 0);

    settings.revertState(saved);
    assertEquals("Hello", settings.getText());
    assertEquals(Long.valueOf(42L), settings.getSeed());
    assertEquals(0.25, settings.getStickerX(), 0);
    // The horizontal flip is undone too.
    assertEquals(false, settings.isHorizontalFlipped());
    // The text design is reverted to a copy of the saved one.
    assertEquals(blocks, settings.getStickerConfig());
    assertNotSame(blocks, settings.getStickerConfig());
    assertArrayEquals(tintMatrix, settings.getColorMatrix().getArray(), 0);
  }
}
