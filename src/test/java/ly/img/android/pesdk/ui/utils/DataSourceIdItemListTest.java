/*
 * Checks the id lookup of DataSourceIdItemList. With items added, replaced one at a time or
 * replaced as a whole list, findById returns the expected item. It also checks that folder
 * children are searched only when asked and that a list read from a Parcel with a null entry keeps
 * the null and indexes the rest. setUp calls PESDK.init before each test.
 */
package ly.img.android.pesdk.ui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.Parcel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import ly.img.android.PESDK;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.panels.item.FontItem;

@RunWith(RobolectricTestRunner.class)
public class DataSourceIdItemListTest {

  @Before
  public void setUp() {
    PESDK.init(RuntimeEnvironment.getApplication());
  }

  @Test
  public void findsItemsByIdAlsoInFoldersAndAfterSet() {
    FontItem inFolder = new FontItem("inner", "Inner.ttf");
    DataSourceIdItemList<AbstractIdItem> folderItems = new DataSourceIdItemList<>();
    folderItems.add(inFolder);
    FolderItem folder = new FolderItem("folder", R.string.pesdk_filter_title_name, null, folderItems);
    FontItem first = new FontItem("a", "A.ttf");
    // Has the same id as first but a different font file, so it shows which of two same-id items
    // the lookup returns.
    FontItem sameId = new FontItem("a", "Other.ttf");

    DataSourceIdItemList<AbstractIdItem> list = new DataSourceIdItemList<>();
    list.add(first);
    list.add(folder);
    list.add(sameId);

    // The first item of an id keeps it; folders are searched only on request.
    assertSame(first, list.findById("a"));
    // Without the recursive flag, neither the folder's id nor its child's id is found.
    assertNull(list.findById("folder"));
    assertNull(list.findById("inner"));
    assertSame(inFolder, list.findById("inner", true));

    // Replacing an item moves its id; replacing the contents rebuilds the index.
    FontItem b = new FontItem("b", "B.ttf");
    // Setting position 0 replaces the first item, so id b is then found there.
    list.set(0, b);
    assertSame(b, list.findById("b"));
    list.set(Arrays.<AbstractIdItem>asList(new FontItem("c", "C.ttf")));
    // After the contents are replaced as a whole, ids from before are no longer found.
    assertNull(list.findById("b"));
    assertEquals("C.ttf", list.findById("c").getName());
  }

  @Test
  public void aListWithANullEntryIsReadFromAParcel() {
    Parcel parcel = Parcel.obtain();
    // writeList stores the null entry as its own element, so two elements are read back.
    parcel.writeList(Arrays.asList(new FontItem("a", "A.ttf"), null));
    parcel.setDataPosition(0);
    DataSourceIdItemList<FontItem> list = DataSourceIdItemList.createTypedDataSourceIdItemList(parcel, FontItem.class.getClassLoader());
    parcel.recycle();
    // The null stays at position 1, and the lookup index still finds the item at position 0.
    assertEquals(2, list.size());
    assertNull(list.get(1));
    assertEquals("A.ttf", list.findById("a").getName());
  }
}
