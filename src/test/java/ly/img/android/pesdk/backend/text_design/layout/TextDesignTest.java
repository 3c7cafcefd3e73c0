/*
 * Generates layouts with the "imgly_text_design_blocks" design, taken from the asset map after the
 * editor's assets are registered. The tests check the rows, widths and heights, and that equal
 * seeds give equal layouts while a different seed gives a different one. layout sets the seed and
 * lays the text out for a width of 1000, and describe reduces the rows to text, font and height so
 * two layouts can be compared. Empty text, very short text and a design whose fonts aren't
 * registered are covered too.
 */
package ly.img.android.pesdk.backend.text_design.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.altedor.picsa.config.EditorAssets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.text_design.model.TextDesignLayoutData;
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRow;
import ly.img.android.pesdk.backend.text_design.model.row.defaults.TextDesignRowSingle;

@RunWith(RobolectricTestRunner.class)
public class TextDesignTest {

  private static final String TEXT = "Every picture tells a story of light and time";

  private TextDesign textDesign;

  @Before
  public void setUp() {
    PESDK.init(RuntimeEnvironment.getApplication());
    StateHandler stateHandler = new StateHandler();
    AssetConfig assetConfig = stateHandler.getSettingsModel(AssetConfig.class);
    // The editor's assets are registered before the design is looked up in the asset map.
    EditorAssets.register(stateHandler);
    textDesign = assetConfig.getAssetMap(TextDesign.class).get("imgly_text_design_blocks");
    // The design is bound to the same handler whose AssetConfig received the registered assets.
    textDesign.bindStateHandler(stateHandler);
  }

  private TextDesignLayoutData layout(long seed, String text) {
    textDesign.setSeed(seed);
    return textDesign.generateLayoutData(text, 1000);
  }

  /**
   * Each row as its line, font and height.
   */
  private List<String> describe(TextDesignLayoutData data) {
    List<String> rows = new ArrayList<>();
    for (TextDesignRow row : data.getLayoutRows()) {
      rows.add(((TextDesignRowSingle) row).getText() + " / " + row.getAttributes().getFont().getId() + " / " + row.getHeight());
    }
    return rows;
  }

  @Test
  public void laysOutATextIntoRowsForTheWidthAndSeed() {
    TextDesignLayoutData data = layout(7, TEXT);
    List<TextDesignRow> rows = data.getLayoutRows();
    assertTrue(rows.size() > 1);
    StringBuilder text = new StringBuilder();
    float rowHeights = 0;
    for (TextDesignRow row : rows) {
      // The rows share the width less the side insets of 5 % each.
      assertEquals(900, row.getWidth(), 0.001);
      assertTrue(row.getHeight() > 0);
      rowHeights += row.getHeight();
      text.append(text.length() > 0 ? " " : "").append(((TextDesignRowSingle) row).getText());
    }
    assertEquals(TEXT, text.toString());
    // The total height is the sum of the row heights, plus 100, plus 20 for each gap between rows;
    // three rows would add 100 + 40.
    assertEquals(rowHeights + 100 + 20 * (rows.size() - 1), data.getHeight(), 0.01);

    assertEquals(describe(data), describe(layout(7, TEXT)));
    // Seed 8 gives a different layout from seed 7 for the same text.
    assertNotEquals(describe(data), describe(layout(8, TEXT)));
  }

  @Test
  public void emptyShortAndUnresolvableTexts() {
    TextDesignLayoutData empty = layout(1, " \n\t ");
    assertTrue(empty.getLayoutRows().isEmpty());
    // With only whitespace there are no rows, and only the fixed 100 of height remains.
    assertEquals(100, empty.getHeight(), 0.001);

    // Nine words take at least three lines; lines of fewer than 3 characters are merged into a
    // neighbour, down to one line for a text shorter than that.
    List<TextDesignRow> rows = layout(3, "a b c d e f g h i").getLayoutRows();
    // Nine one-letter words end up in two rows, each with at least three characters.
    assertEquals(2, rows.size());
    for (TextDesignRow row : rows) {
      assertTrue(row.getWords().countNumberOfCharacters() >= 3);
    }
    // "a b" is too short to split, so it stays on one row.
    assertEquals(1, layout(1, "a b").getLayoutRows().size());

    // The fonts must be registered assets.
    TextDesign unregistered = new DefaultTextDesign("imgly_text_design_blocks");
    unregistered.bindStateHandler(new StateHandler());
    assertThrows(IllegalStateException.class, () -> unregistered.generateLayoutData(TEXT, 1000));
  }
}
