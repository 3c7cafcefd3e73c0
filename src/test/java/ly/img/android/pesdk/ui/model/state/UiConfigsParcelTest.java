/*
 * Checks that each UI config object keeps its contents after being written to an Android Parcel
 * and read back. marshall writes an object's own fields into a fresh parcel and returns the bytes.
 * roundTrip writes the object with its class header, rewinds and reads a new instance. The test
 * first calls PESDK.init with the Robolectric application, then builds configs with nested lists:
 * a folder inside the filter list and the font pack in the text config. It compares the bytes of
 * each original with those of its restored copy, then checks chosen getters on restored copies.
 */
package ly.img.android.pesdk.ui.model.state;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;

import com.altedor.picsa.config.FontList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.FilterItem;
import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

@RunWith(RobolectricTestRunner.class)
public class UiConfigsParcelTest {

  /**
   * Uses writeToParcel directly, so no class name is written and the bytes hold only the object's
   * fields; two configs give equal arrays only if every field is written the same way. The parcel
   * is recycled after its bytes are taken out.
   */
  private static byte[] marshall(Parcelable value) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    byte[] bytes = parcel.marshall();
    parcel.recycle();
    return bytes;
  }

  /**
   * writeParcelable stores the class name ahead of the fields; setDataPosition(0) rewinds so the
   * read starts at that header and not at the end of the written data.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Parcelable> T roundTrip(T value) {
    Parcel parcel = Parcel.obtain();
    parcel.writeParcelable(value, 0);
    parcel.setDataPosition(0);
    // The loader of the value's own class is passed so the parcel can resolve the concrete class
    // named in the header.
    T restored = parcel.readParcelable(value.getClass().getClassLoader());
    parcel.recycle();
    return restored;
  }

  @Test
  public void configsKeepTheirListsThroughAParcel() {
    PESDK.init(RuntimeEnvironment.getApplication());
    UiConfigText text = new UiConfigText();
    text.setFontList(FontList.getFontPack());
    text.setDefaultTextAlignment(Paint.Align.LEFT);
    UiConfigTextDesign textDesign = new UiConfigTextDesign();
    ImageSource icon = ImageSource.create(R.drawable.imgly_icon_replace);
    DataSourceIdItemList<AbstractIdItem> folderItems = new DataSourceIdItemList<>();
    folderItems.add(new FilterItem("inner", R.string.pesdk_filter_title_name));
    UiConfigFilter filter = new UiConfigFilter();
    filter.setFilterList(new FilterItem("a", R.string.pesdk_filter_title_name),
        new FolderItem("folder", R.string.pesdk_filter_title_name, icon, folderItems));
    UiConfigOverlay overlay = new UiConfigOverlay();
    overlay.setOverlayList(new OverlayItem("a", R.string.pesdk_overlay_title_name, icon));
    UiConfigSticker sticker = new UiConfigSticker();
    sticker.setStickerLists(new StickerCategoryItem("a", R.string.pesdk_sticker_title_name, icon));

    // Configs built with defaults sit beside the ones given custom lists, so default contents are
    // covered too.
    Parcelable[] configs = {text, textDesign, sticker, new UiConfigAspect(), overlay, filter,
        new UiConfigFocus(), new UiConfigBrush(), new UiConfigAdjustment(), new UiConfigFrame()};
    for (Parcelable config : configs) {
      // The restored config writes the same lists and values again.
      assertArrayEquals(config.getClass().getSimpleName(), marshall(config), marshall(roundTrip(config)));
    }

    UiConfigText restoredText = roundTrip(text);
    // The whole font pack comes back, 110 entries, equal to the original list. The preview list
    // has the same count.
    assertEquals(110, restoredText.getFontList().size());
    assertEquals(text.getFontList(), restoredText.getFontList());
    assertEquals(110, restoredText.getFontPreviewList().size());
    assertEquals(Paint.Align.LEFT, restoredText.getDefaultTextAlignment());
    // A fresh frame config restores with its three default options, the replace, width and opacity
    // options used in the frame tool test.
    assertEquals(3, roundTrip(new UiConfigFrame()).getOptionList().size());
    // A restored list finds its items by id, also in a folder.
    assertEquals("inner", roundTrip(filter).getFilterList().findById("inner", true).getId());

    // The text design colours are parcelled, so the default colour is taken from them.
    UiConfigTextDesign restoredTextDesign = roundTrip(textDesign);
    assertEquals(textDesign.getTextDesignList(), restoredTextDesign.getTextDesignList());
    // The restored text design uses the blocks layout as its default.
    assertEquals("imgly_text_design_blocks", restoredTextDesign.getDefaultLayout());
    // Only the sizes of the colour lists are compared here.
    assertEquals(textDesign.getTextColorList().size(), restoredTextDesign.getTextColorList().size());
    assertEquals(0xFFFFFFFF, restoredTextDesign.getDefaultTextColor());
  }
}
