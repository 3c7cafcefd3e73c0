/*
 * Checks how the aspect list of the crop UI config maps its items to crop aspect assets registered
 * through EditorAssets in a new state handler. Each item resolves its asset through the ConfigMap
 * of CropAspectAsset. A ToggleAspectItem holds several variants: next() moves between them and
 * setById picks one, which changes its id and its shown name.
 */
package ly.img.android.pesdk.ui.panels.item;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.altedor.picsa.config.EditorAssets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;
import java.util.List;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.config.CropAspectAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.linker.ConfigMap;
import ly.img.android.pesdk.ui.transform.R;
import ly.img.android.pesdk.ui.model.state.UiConfigAspect;

@RunWith(RobolectricTestRunner.class)
public class ToggleAspectItemTest {

  @Test
  public void aspectItemsResolveTheirAssetsAndToggle() {
    PESDK.init(RuntimeEnvironment.getApplication());
    // A new state handler with the editor assets registered gives the asset map and the aspect
    // list without an activity.
    StateHandler stateHandler = new StateHandler();
    EditorAssets.register(stateHandler);
    ConfigMap<CropAspectAsset> aspects = stateHandler.getSettingsModel(AssetConfig.class).getAssetMap(CropAspectAsset.class);
    List<CropAspectItem> items = stateHandler.getSettingsModel(UiConfigAspect.class).getAspectList();

    // Every aspect the list offers is registered; the reset item names none.
    for (CropAspectItem item : items) {
      if (!(item instanceof CropResetItem)) {
        assertNotNull(item.getId(), item.getData(aspects));
      }
    }
    // Position 1 of the list resolves to the shared free crop asset itself.
    assertSame(CropAspectAsset.FREE_CROP, items.get(1).getData(aspects));

    // Position 3 is the toggle that starts on 16 : 9.
    ToggleAspectItem toggle = (ToggleAspectItem) items.get(3);
    CropAspectAsset wide = toggle.getData(aspects);
    // The aspect is kept as a decimal rounded to six places: 16 / 9 = 1.7777… becomes 1.777778.
    assertEquals(new BigDecimal("1.777778"), wide.getAspect());
    // 32 : 18 reduces to 16 : 9, so the aspects count as equal though the ids differ.
    assertTrue(wide.hasEqualAspect(new CropAspectAsset("imgly_crop_32_18", 32, 18, false)));
    assertFalse(wide.hasEqualAspect(CropAspectAsset.FREE_CROP));
    assertEquals("16 : 9", toggle.getName(aspects));

    // next() moves to the 9 : 16 variant and the shown name follows. A second next() wraps back to
    // 16 : 9.
    toggle.next();
    assertEquals("imgly_crop_9_16", toggle.getId());
    assertEquals("9 : 16", toggle.getName(aspects));
    toggle.next();
    assertEquals("imgly_crop_16_9", toggle.getId());

    // Only ids of its variants select one.
    toggle.setById("imgly_crop_4_3");
    // An id that is not one of the variants leaves the current variant as it was.
    assertEquals("imgly_crop_16_9", toggle.getId());
    toggle.setById("imgly_crop_9_16");
    assertEquals("imgly_crop_9_16", toggle.getCurrentItem().getId());
    assertTrue(toggle.includesId("imgly_crop_16_9"));
    assertFalse(toggle.includesId("imgly_crop_4_3"));

    // A variant with a name of its own shows it, also after another variant was shown.
    CropAspectItem square = new CropAspectItem("imgly_crop_1_1", R.string.pesdk_transform_button_squareCrop);
    // The 1:1 variant carries its own string resource, and the 16:9 variant has none, so it falls
    // back to the ratio text.
    ToggleAspectItem named = new ToggleAspectItem(square, new CropAspectItem("imgly_crop_16_9"));
    assertNotNull(square.getName());
    assertEquals(square.getName(), named.getName(aspects));
    named.next();
    assertEquals("16 : 9", named.getName(aspects));
    named.next();
    assertEquals(square.getName(), named.getName(aspects));
  }
}
