package ly.img.android.pesdk.ui.model.state;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.altedor.picsa.config.FontList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.PESDK;

@RunWith(RobolectricTestRunner.class)
public class UiConfigsParcelTest {

  private static byte[] marshall(Parcelable value) {
    Parcel parcel = Parcel.obtain();
    value.writeToParcel(parcel, 0);
    byte[] bytes = parcel.marshall();
    parcel.recycle();
    return bytes;
  }

  @SuppressWarnings("unchecked")
  private static <T extends Parcelable> T roundTrip(T value) {
    Parcel parcel = Parcel.obtain();
    parcel.writeParcelable(value, 0);
    parcel.setDataPosition(0);
    T restored = parcel.readParcelable(value.getClass().getClassLoader());
    parcel.recycle();
    return restored;
  }

  @Test
  public void configsKeepTheirListsThroughAParcel() {
    PESDK.init(RuntimeEnvironment.getApplication());
    UiConfigText text = new UiConfigText();
    text.setFontList(FontList.getFontPack());
    UiConfigTextDesign textDesign = new UiConfigTextDesign();
    int white = textDesign.getDefaultTextColor();

    Parcelable[] configs = {text, textDesign, new UiConfigSticker(), new UiConfigAspect(),
        new UiConfigOverlay(), new UiConfigFilter(), new UiConfigFocus(), new UiConfigBrush(),
        new UiConfigAdjustment()};
    for (Parcelable config : configs) {
      // The restored config writes the same lists and values again.
      assertArrayEquals(config.getClass().getSimpleName(), marshall(config), marshall(roundTrip(config)));
    }

    UiConfigText restoredText = roundTrip(text);
    assertEquals(110, restoredText.getFontList().size());
    assertEquals(text.getFontList(), restoredText.getFontList());
    assertEquals(110, restoredText.getFontPreviewList().size());

    // The text design colours are not parcelled, but the default colour taken from them is.
    UiConfigTextDesign restoredTextDesign = roundTrip(textDesign);
    assertEquals(textDesign.getTextDesignList(), restoredTextDesign.getTextDesignList());
    assertEquals("imgly_text_design_blocks", restoredTextDesign.getDefaultLayout());
    assertTrue(restoredTextDesign.getTextColorList().isEmpty());
    assertEquals(white, restoredTextDesign.getDefaultTextColor());
  }
}
