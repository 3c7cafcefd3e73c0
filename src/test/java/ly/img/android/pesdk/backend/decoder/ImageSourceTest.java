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

import ly.img.android.PESDK;
import ly.img.android.pesdk.backend.model.ImageSize;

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
    parcel.setDataPosition(0);
    ImageSource restored = parcel.readParcelable(ImageSource.class.getClassLoader());
    parcel.recycle();
    assertEquals(source, restored);
    assertEquals(source.hashCode(), restored.hashCode());
    assertNotEquals(source, ImageSource.create(android.R.drawable.ic_input_add));
  }

  @Test
  public void sizeIsReadFromTheResourceAndZeroForAMissingOne() {
    ImageSize size = ImageSource.create(android.R.drawable.ic_delete).getSize();
    assertTrue(size.width > 0 && size.height > 0);

    // Assets name resources of the editor that the app may lack; nothing may throw for them.
    ImageSource missing = ImageSource.create(0x7f7f0001);
    missing.logErrorIfScaledResource();
    assertSame(ImageSize.ZERO, missing.getSize());
  }
}
