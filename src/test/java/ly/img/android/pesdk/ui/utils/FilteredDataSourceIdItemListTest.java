/*
 * Checks that a FilteredDataSourceIdItemList tracks its source list through adds, removals,
 * replacements and clearing. It keeps only the items its filter accepts, in source order. The
 * filter here rejects items named "hidden", and the ids helper reduces the filtered list to its
 * ids for comparison. Each change is made on the source alone, and the filtered list is read right
 * after.
 */
package ly.img.android.pesdk.ui.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.pesdk.ui.panels.item.FontItem;

@RunWith(RobolectricTestRunner.class)
public class FilteredDataSourceIdItemListTest {

  /**
   * Collects ids in list order, so the asserts compare order as well as members.
   */
  private static List<String> ids(List<FontItem> list) {
    ArrayList<String> ids = new ArrayList<>();
    for (FontItem item : list) {
      ids.add(item.getId());
    }
    return ids;
  }

  /**
   * Keeps the items whose name is not "hidden".
   */
  private static final FilteredDataSourceIdItemList.Filter<FontItem> VISIBLE =
      new FilteredDataSourceIdItemList.Filter<FontItem>() {
        @Override
        public boolean itemShouldBeInList(FontItem item) {
          return !"hidden".equals(item.getName());
        }
      };

  @Test
  public void followsTheChangesOfItsSource() {
    DataSourceIdItemList<FontItem> source = new DataSourceIdItemList<>();
    source.add(new FontItem("a", "shown"));
    source.add(new FontItem("b", "hidden"));
    source.add(new FontItem("c", "shown"));

    FilteredDataSourceIdItemList<FontItem> filtered = new FilteredDataSourceIdItemList<>();
    filtered.setSource(source);
    // The filter is set after the source, and the filtered list already holds a and c, leaving out
    // the hidden b.
    filtered.setFilter(VISIBLE);
    assertEquals(Arrays.asList("a", "c"), ids(filtered));

    // Added items take their source order; rejected ones stay out.
    source.add(1, new FontItem("d", "shown"));
    source.add(new FontItem("e", "hidden"));
    source.addAll(Arrays.asList(new FontItem("f", "shown"), new FontItem("g", "hidden")));
    assertEquals(Arrays.asList("a", "d", "c", "f"), ids(filtered));

    // Removals, single and as a range.
    source.remove(0);
    assertEquals(Arrays.asList("d", "c", "f"), ids(filtered));
    // removeRange(0, 2) removes d and b, leaving c, e, f, g, filtered to c, f.
    source.removeRange(0, 2);
    assertEquals(Arrays.asList("c", "f"), ids(filtered));

    // Replacing one item, then the whole contents.
    source.set(source.indexOf(new FontItem("f", null)), new FontItem("h", "hidden"));
    assertEquals(Arrays.asList("c"), ids(filtered));
    source.set(Arrays.asList(new FontItem("x", "shown"), new FontItem("y", "hidden"), new FontItem("z", "shown")));
    assertEquals(Arrays.asList("x", "z"), ids(filtered));

    // A new filter applies at once; clearing the source empties the mirror.
    filtered.setFilter(null);
    assertEquals(Arrays.asList("x", "y", "z"), ids(filtered));
    // Clearing the source also leaves the filtered list empty.
    source.clear();
    assertEquals(0, filtered.size());
  }
}
