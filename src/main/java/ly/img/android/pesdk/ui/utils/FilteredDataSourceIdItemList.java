/*
 * Keeps a filtered view of a source DataSourceArrayList in the source's order, holding only items
 * the Filter accepts, or every item when no filter is set. It registers itself as the source's
 * callback, so source adds, changes and removals are mirrored here. Removals are handled in the
 * before-removal callbacks, while the item can still be read from the source. setFilter rebuilds
 * through invalidateWrapperList; setSource does not.
 */
package ly.img.android.pesdk.ui.utils;

import java.util.List;

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

public class FilteredDataSourceIdItemList<T extends AbstractIdItem> extends DataSourceIdItemList<T> implements DataSourceArrayList.Callback {
    private DataSourceArrayList<T> source = new DataSourceArrayList<>();
    private Filter<T> filter = null;

    /**
     * Inserts the source item right after the nearest earlier source item already in this list, or
     * at 0 if there is none. Example: source [A,B,C] and this list [A,C]; adding B from index 1
     * finds A at 0, so B goes in at 1, giving [A,B,C].
     */
    private void addItemFromSource(int addPosition) {
        T addItem = source.get(addPosition);

        int insertPosition = 0;
        for (int i = addPosition - 1; i >= 0; i--) {
            T item = source.get(i);
            int refPosition = indexOf(item) + 1;
            // indexOf returns -1 for an absent item, which makes refPosition 0, so the search
            // moves on to the next earlier item.
            if (refPosition > 0) {
                insertPosition = refPosition;
                break;
            }
        }
        add(insertPosition, addItem);
    }

    private void searchAndDestroyUnreferencedItems() {
        int size = size();
        for (int i = 0; i < size; i++) {
            // size is read only once, so after removals shrink the list, get(i) can run past its
            // end. The catch swallows that and any other exception.
            try {
                if (!source.contains(get(i))) {
                    remove(i);
                    i--;
                }
            } catch (Exception ignore) {
            }
        }
    }

    @Override
    public void beforeListItemRemoved(List sourceList, int position) {
        remove(source.get(position));
    }

    @Override
    public void beforeListItemsRemoved(List sourceList, int positionStart, int endPosition) {
        // Removes source positions positionStart through endPosition, both inclusive.
        while (positionStart <= endPosition) {
            remove(source.get(positionStart));
            positionStart++;
        }
    }

    public void invalidateWrapperList() {
        int size = source.size();
        for (int i = 0; i < size; i++) {
            T item = source.get(i);
            boolean include = filter == null || filter.itemShouldBeInList(item);
            boolean contains = this.contains(item);
            if (include && !contains) {
                addItemFromSource(i);
            } else if (!include && contains) {
                remove(item);
            }
        }
        searchAndDestroyUnreferencedItems();
    }

    @Override
    public void listInvalid(List sourceList) {
        invalidateWrapperList();
    }

    @Override
    public void listItemAdded(List sourceList, int position) {
        T object = source.get(position);
        if (filter == null || filter.itemShouldBeInList(object)) {
            addItemFromSource(position);
        } else {
            remove(object);
        }
    }

    @Override
    public void listItemChanged(List sourceList, int position) {
        // Purged first because the changed position may now hold a different object, leaving the
        // old one unreferenced.
        searchAndDestroyUnreferencedItems();
        T item = source.get(position);
        boolean include = filter == null || filter.itemShouldBeInList(item);
        boolean contains = this.contains(item);
        if (include && !contains) {
            addItemFromSource(position);
        } else if (!include && contains) {
            remove(item);
        }
    }

    @Override
    public void listItemRemoved(List sourceList, int position) {
        // already removed in beforeListItemRemoved
    }

    @Override
    public void listItemsAdded(List sourceList, int positionStart, int endPosition) {
        // Adds from positionStart up to, but not including, endPosition.
        while (positionStart < endPosition) {
            listItemAdded(sourceList, positionStart);
            positionStart++;
        }
    }

    @Override
    public void listItemsRemoved(List sourceList, int positionStart, int endPosition) {
        // already removed in beforeListItemsRemoved
    }

    public void setFilter(Filter<T> filter) {
        this.filter = filter;
        invalidateWrapperList();
    }

    public void setSource(DataSourceArrayList<T> source) {
        // This does not rebuild the list; content follows the new source only after
        // invalidateWrapperList, setFilter or a source callback.
        if (this.source != source) {
            this.source.removeCallback(this);
            this.source = source;
            this.source.addCallback(this);
        }
    }

    public interface Filter<T> {
        boolean itemShouldBeInList(T object);
    }
}
