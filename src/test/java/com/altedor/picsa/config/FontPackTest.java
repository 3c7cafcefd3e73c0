/*
 * Checks the font pack. An activity is created only far enough to get its state handler. Every
 * FontItem of the text tool's list is resolved through AssetConfig's font map to a typeface, which
 * must measure a sample string exactly as the Lato-Black file does and differ from the default.
 * Finally the first item is bound in a DataSourceListAdapter, and the row's label and typeface are
 * checked.
 */
package com.altedor.picsa.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.altedor.picsa.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ly.img.android.pesdk.backend.model.config.FontAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.model.state.UiConfigText;
import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.text.R;

@RunWith(RobolectricTestRunner.class)
public class FontPackTest {

  private static final String SAMPLE = "Picsa 123";

  @Test
  public void everyFontOfThePackLoadsFromItsFile() {
    // create() alone yields the state handler; the activity is neither started nor shown.
    EditorActivity activity = Robolectric.buildActivity(EditorActivity.class).create().get();
    StateHandler stateHandler = activity.getStateHandler();
    ConfigMap<FontAsset> fonts = stateHandler.getSettingsModel(AssetConfig.class).getAssetMap(FontAsset.class);
    List<FontItem> fontList = stateHandler.getSettingsModel(UiConfigText.class).getFontList();
    assertEquals(110, fontList.size());

    // Every file of the pack is a copy of one font, which is not the default one.
    Paint reference = new Paint();
    // Read straight from the project's assets by a path relative to the working folder.
    reference.setTypeface(Typeface.createFromFile("src/main/assets/fonts/Lato-Black.ttf"));
    float width = reference.measureText(SAMPLE);
    // The reference width must differ from the default typeface's, or the loop below could not
    // tell a failed load from a good one.
    assertNotEquals(new Paint().measureText(SAMPLE), width, 0.01);

    Paint paint = new Paint();
    for (FontItem item : fontList) {
      Typeface typeface = item.getData(fonts).getTypeface();
      // Each assertion carries the item id, so a failure names the font.
      assertNotSame(item.getId(), Typeface.DEFAULT, typeface);
      paint.setTypeface(typeface);
      // Delta 0: every width must match the reference exactly.
      assertEquals(item.getId(), width, paint.measureText(SAMPLE), 0);
    }

    // The font list shows an item's name in its typeface.
    FontItem item = fontList.get(0);
    DataSourceListAdapter adapter = new DataSourceListAdapter();
    adapter.setData(fontList);
    // A FrameLayout serves as the parent the row is inflated for.
    DataSourceListAdapter.DataSourceViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(0));
    adapter.onBindViewHolder(holder, 0);
    assertEquals(item.getName(), ((TextView) holder.itemView.findViewById(R.id.label)).getText().toString());
    assertSame(item.getData(fonts).getTypeface(), ((TextView) holder.itemView.findViewById(R.id.text)).getTypeface());
  }
}
