/*
 * Checks ImageSource, with PESDK set up on the Robolectric application before each test. The first
 * test writes a resource-based source to a Parcel and reads it back, expecting it to be equal with
 * the same hash and unequal to a source of another resource. The second test runs at xxxhdpi
 * density. It checks that a present resource decodes to a positive size and that building frames
 * from a scaled, a second and a missing resource logs exactly one ImageSource error. A missing
 * resource's size is the shared ImageSize.ZERO.
 */
package ly.img.android.pesdk.backend.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.ImageSize;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.ui.R;

@RunWith(RobolectricTestRunner.class)
public class ImageSourceTest {

  @Before
  public void setUp() {
    PESDK.init(RuntimeEnvironment.getApplication());
  }

  @Test
  public void parcelledSourceEqualsTheOriginal() {
    ImageSource source = ImageSource.create(android.R.drawable.ic_delete);
    Parcel parcel = Parcel.obtain();
    parcel.writeParcelable(source, 0);
    // Rewinds the parcel so the read starts where the write began.
    parcel.setDataPosition(0);
    ImageSource restored = parcel.readParcelable(ImageSource.class.getClassLoader());
    parcel.recycle();
    assertEquals(source, restored);
    assertEquals(source.hashCode(), restored.hashCode());
    // A different resource id must make the sources unequal, so equality depends on the resource.
    assertNotEquals(source, ImageSource.create(android.R.drawable.ic_input_add));
  }

  @Test
  @Config(qualifiers = "xxxhdpi")
  public void sizesAndScaledResourceErrorsOfPresentAndMissingResources() {
    ImageSize size = ImageSource.create(android.R.drawable.ic_delete).getSize();
    assertTrue(size.width > 0 && size.height > 0);

    // Frames of resources that decoding scales log an error; nothing may throw for missing ones.
    new FrameAsset("scaled", android.R.drawable.ic_delete, null, 1);
    new FrameAsset("nodpi", R.drawable.imgly_icon_replace, null, 1);
    new FrameAsset("missing", 0x7f7f0001, null, 1);
    // Three frames were built but only one log entry is expected, so the "nodpi" and "missing"
    // frames must log nothing under this tag.
    assertEquals(1, ShadowLog.getLogsForTag("ImageSource").size());
    // The same unknown id as the missing frame; its size must be the ZERO constant itself, not a
    // new zero-sized instance.
    assertSame(ImageSize.ZERO, ImageSource.create(0x7f7f0001).getSize());
  }
}
