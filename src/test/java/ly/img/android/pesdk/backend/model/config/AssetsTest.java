/*
 * Tests config assets with PESDK set up before each test. roundTrip writes a Parcelable to a
 * Parcel, reads it back with the class's loader and asserts it is a new instance. The first test
 * covers image-frame geometry: scale, inner and outer rects in pixels and relative units, and
 * aspect. The second test covers a patch frame, whose rects equal the input. The third test
 * round-trips colour, blend mode, overlay, sticker, text, frame and crop aspect assets.
 */
package ly.img.android.pesdk.backend.model.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset;
import ly.img.android.pesdk.backend.model.chunk.RelativeRectAccurate;
import ly.img.android.pesdk.backend.model.chunk.RelativeRectFast;
import ly.img.android.pesdk.backend.model.constant.BlendMode;

@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

  @Before
  public void setUp() {
    PESDK.init(RuntimeEnvironment.getApplication());
  }

  @SuppressWarnings("unchecked")
  private static <T extends Parcelable> T roundTrip(T value) {
    Parcel parcel = Parcel.obtain();
    parcel.writeParcelable(value, 0);
    parcel.setDataPosition(0);
    T restored = parcel.readParcelable(value.getClass().getClassLoader());
    parcel.recycle();
    // A distinct instance means later equality checks compare a real copy, not the same object.
    assertNotSame(value, restored);
    return restored;
  }

  @Test
  public void frameGeometryOfAnImageFrame() {
    FrameAsset frame = new FrameAsset("imgly_frame_test", android.R.drawable.ic_delete, null, 1);
    Rect limit = frame.getFrameLimit();
    int w = limit.width();
    int h = limit.height();
    assertTrue(w > 0 && h > 0);

    // A rect twice as wide as the frame's aspect: the height sets the scale, and the frame is
    // centred on the rect.
    Rect inner = new Rect(100, 50, 100 + 4 * w, 50 + 2 * h);
    // The frame is w × h and the rect is 4w × 2h. The height allows a scale of 2 and the width a
    // scale of 4, and the smaller 2 wins.
    assertEquals(2f, frame.calculateScale(inner), 0);
    // At scale 2 the frame is 2w wide, centred in 4w, so it starts w to the right of 100.
    assertEquals(new Rect(100 + w, 50, 100 + 3 * w, 50 + 2 * h), frame.calculateOuterRect(inner));
    // For a rect of the frame's own aspect, the inner rect is the rect itself.
    assertEquals(new Rect(0, 0, 3 * w, 3 * h), frame.calculateInnerRect(new Rect(0, 0, 3 * w, 3 * h)));
    // Scaling leaves the frame's own limit as it was.
    assertEquals(new Rect(0, 0, w, h), frame.getFrameLimit());

    // In relative units: a container wider than the frame is scaled by its height and the frame
    // centred on it, a taller one is scaled by its width.
    RelativeRectAccurate wide = frame.calculateInnerRect(new RelativeRectFast(new Rect(0, 0, 4 * w, 2 * h), new Rect(0, 0, 2 * w, 2 * h)));
    // RelativeRectAccurate parts are compared through doubleValue with zero tolerance, so the
    // values must be exact.
    assertEquals(0.25, wide.left().doubleValue(), 0);
    assertEquals(1, wide.width().doubleValue(), 0);
    RelativeRectAccurate tall = frame.calculateInnerRect(new RelativeRectFast(new Rect(0, 0, 2 * w, 4 * h), new Rect(0, 0, w, 4 * h)));
    assertEquals(0.5, tall.width().doubleValue(), 0);
    // The outer rect of a frame without an image limit of its own is sized and centred the same.
    RelativeRectAccurate tallOuter = frame.calculateOuterRect(new RelativeRectFast(new Rect(0, 0, 2 * w, 4 * h), new Rect(0, 0, w, 4 * h)));
    assertEquals(0.5, tallOuter.width().doubleValue(), 0);
    assertEquals(0.25, tallOuter.top().doubleValue(), 0);

    // Without an aspect of its own the frame has the aspect of its image.
    assertTrue(frame.hasEqualAspect(new CropAspectAsset("aspect", w, h, false)));
    // Doubling the width changes the aspect, so it no longer matches.
    assertFalse(frame.hasEqualAspect(new CropAspectAsset("wider", 2 * w, h, false)));
  }

  @Test
  public void frameGeometryOfAPatchFrameIsTheRectItself() {
    ImageSource patch = ImageSource.create(android.R.drawable.ic_delete);
    FrameAsset frame = new FrameAsset("imgly_frame_patch", new CustomPatchFrameAsset(patch, patch, patch, patch), 0.5f, false);
    Rect rect = new Rect(10, 20, 310, 220);
    Rect inner = frame.calculateInnerRect(rect);
    // The inner rect equals the input but is a new Rect, so changing it leaves the caller's rect
    // as it was.
    assertEquals(rect, inner);
    assertNotSame(rect, inner);
    assertEquals(rect, frame.calculateOuterRect(rect));
    assertNull(frame.getAspect());
    // With no aspect, even 1:1 does not match.
    assertFalse(frame.hasEqualAspect(new CropAspectAsset("imgly_crop_1_1", 1, 1, false)));
    RelativeRectFast relative = new RelativeRectFast(new Rect(0, 0, 4, 8), new Rect(1, 2, 3, 6));
    // The inner rect's top 2 in a container of height 8 gives 2 / 8 = 0.25.
    assertEquals(0.25, frame.calculateInnerRect(relative).top().doubleValue(), 0);
    assertEquals(0f, frame.calculateOuterOffsetAndScale()[0], 0);
    // Entries 0 and 2 of the result are 0 and 1 for a patch frame.
    assertEquals(1f, frame.calculateOuterOffsetAndScale()[2], 0);
  }

  @Test
  public void assetsSurviveAParcelRoundTrip() {
    ColorAsset color = new ColorAsset(0x80FF6600);
    // The colour keeps its alpha 0x80 through the parcel.
    assertEquals(color, roundTrip(color));
    assertEquals(0x80FF6600, roundTrip(color).getColor());
    // The two colours differ only in alpha, so equality includes alpha.
    assertNotEquals(color, new ColorAsset(0xFFFF6600));

    BlendModeAsset blendMode = new BlendModeAsset("imgly_blend_multiply", BlendMode.MULTIPLY);
    assertEquals(BlendMode.MULTIPLY, roundTrip(blendMode).getBlendMode());
    assertEquals(blendMode, roundTrip(blendMode));
    // A null blend mode stays null through the parcel.
    assertNull(roundTrip(new BlendModeAsset("imgly_blend_none", null)).getBlendMode());

    OverlayAsset overlay = new OverlayAsset("imgly_overlay_test", android.R.drawable.ic_delete, BlendMode.SCREEN, 0.3f);
    OverlayAsset restoredOverlay = roundTrip(overlay);
    assertEquals(overlay, restoredOverlay);
    assertEquals(BlendMode.SCREEN, restoredOverlay.getBlendMode());
    assertEquals(0.3f, restoredOverlay.getIntensity(), 0);
    // The shared NONE_BACKDROP also survives as an equal copy.
    assertEquals(OverlayAsset.NONE_BACKDROP, roundTrip(OverlayAsset.NONE_BACKDROP));

    ImageStickerAsset sticker = new ImageStickerAsset("imgly_sticker_test", android.R.drawable.ic_delete,
        ImageStickerAsset.OPTION_MODE.TINT_STICKER);
    assertEquals(sticker, roundTrip(sticker));
    // Same id and resource but without the tint option makes the stickers unequal, so the option
    // is part of equality.
    assertNotEquals(sticker, new ImageStickerAsset("imgly_sticker_test", android.R.drawable.ic_delete));

    TextStickerConfig text = new TextStickerConfig("Hello", Paint.Align.RIGHT,
        new FontAsset("Lato-Black", "fonts/Lato-Black.ttf"), 0xFF000000, 0x00000000);
    TextStickerConfig restoredText = roundTrip(text);
    assertEquals(text, restoredText);
    assertEquals(Paint.Align.RIGHT, restoredText.getAlign());
    // The font keeps its file.
    assertNotSame(Typeface.DEFAULT, restoredText.getTypeface());
    // A null alignment and a null font survive, and the alignment stays null.
    assertNull(roundTrip(new TextStickerConfig("Hello", null, null, 0, 0)).getAlign());

    FrameAsset frame = new FrameAsset("imgly_frame_test", android.R.drawable.ic_delete, null, 1);
    assertEquals(frame, roundTrip(frame));
    CropAspectAsset wide = new CropAspectAsset("imgly_crop_16_9", 16, 9, false);
    CropAspectAsset restoredWide = roundTrip(wide);
    assertEquals(wide, restoredWide);
    // 16 / 9 = 1.777…, rounded to six places. BigDecimal.equals also compares scale, so it must be
    // exactly "1.777778".
    assertEquals(new BigDecimal("1.777778"), restoredWide.getAspect());
    // FREE_CROP stays a free crop after the parcel.
    assertTrue(roundTrip(CropAspectAsset.FREE_CROP).isFreeCrop());
    assertTrue(roundTrip(CropAspectAsset.FREE_CROP).hasEqualAspect(CropAspectAsset.FREE_CROP));
  }
}
