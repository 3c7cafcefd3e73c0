package ly.img.android.pesdk.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.FolderItem;
import ly.img.android.pesdk.ui.panels.item.ToggleableItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

/**
 * Data source list that additionally indexes its items by id for fast lookup.
 */
public class DataSourceIdItemList<T extends AbstractIdItem> extends DataSourceArrayList<T> {
    /**
     * Maps each id to its item. When two items share an id, the first one added keeps the entry.
     * Folder items are not indexed, and toggleable items are indexed under every id they report.
     */
    private final HashMap<String, T> hashMap = new HashMap<String, T>();

    public DataSourceIdItemList() {
    }

    public DataSourceIdItemList(int capacity) {
        super(capacity);
    }

    public DataSourceIdItemList(@NonNull Collection<? extends T> collection) {
        super(collection);
    }

    /**
     * This will create a DataSourceIdItemList from an Parcel of items on which then the given
     * Creator creates objects.
     *
     * @param in      the parcel where the items are stored as parcelable
     * @param creator the creator that will be used to create parcelable objects
     * @return the new list, or null if list encoded as null
     */
    @NonNull
    public static <T extends AbstractIdItem> DataSourceIdItemList<T> createTypedDataSourceIdItemList(Parcel in, Parcelable.Creator<T> creator) {
        // A negative count marks a null list, and this overload returns null for it.
        int i = in.readInt();
        if (i < 0) {
            return null;
        }
        DataSourceIdItemList<T> list = new DataSourceIdItemList<>(i);

        while (i > 0) {
            // Each element is preceded by a flag, and zero means the entry was written as null.
            if (in.readInt() != 0) {
                list.add(creator.createFromParcel(in));
            } else {
                list.add(null);
            }
            i--;
        }
        return list;
    }

    /**
     * Create a DataSourceIdItemList from an Parcel of items, which are read with the given
     * ClassLoader.
     *
     * @param in          the parcel where the items are stored as parcelable
     * @param classLoader the classLoader that will load all parcelable elements of this parcel
     * @return the new list; throws if the list is encoded as null
     */
    @NonNull
    public static <T extends AbstractIdItem> DataSourceIdItemList<T> createTypedDataSourceIdItemList(Parcel in, ClassLoader classLoader) {
        // Unlike the Creator overload, a negative count throws here instead of returning null.
        int i = in.readInt();
        if (i < 0) {
            throw new RuntimeException("Is required to be not null");
        }
        DataSourceIdItemList<T> list = new DataSourceIdItemList<>(i);

        while (i > 0) {
            //noinspection unchecked
            list.add((T) in.readValue(classLoader));
            i--;
        }
        return list;
    }

    @Override
    public void add(int index, T object) {
        putIdOf(object);
        super.add(index, object);
    }

    @Override
    public boolean add(T object) {
        putIdOf(object);
        return super.add(object);
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        // Items are indexed after they are in the list. Ids that are already mapped keep their
        // earlier item.
        boolean changed = super.addAll(index, collection);
        for (T object : collection) {
            putIdOf(object);
        }
        return changed;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        boolean changed = super.addAll(collection);
        for (T object : collection) {
            putIdOf(object);
        }
        return changed;
    }

    @Override
    public void clear() {
        hashMap.clear();
        super.clear();
    }

    public T findById(String id) {
        return findById(id, false);
    }

    /**
     * The direct map is checked first. Folders are only scanned on a miss when searchInFolders is
     * set, and the first folder that finds the id wins.
     */
    public T findById(String id, boolean searchInFolders) {
        T result = hashMap.get(id);
        if (result == null && searchInFolders) {

            for (T item : this) {
                if (item instanceof FolderItem) {
                    result = (T) ((FolderItem) item).getItemList().findById(id);
                    if (result != null) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Puts the id of the given object (or all ids of a toggleable item) into the id lookup map,
     * without adding the object to the list itself. Already known ids are not overwritten, and a
     * null entry, as a parcel may hold, has no id.
     *
     * @param object the object whose ids should be indexed
     */
    public void putIdOf(T object) {
        if (object instanceof FolderItem) {
            // folder ids are not indexed
        } else if (object instanceof ToggleableItem) {
            for (String id : (Set<String>) ((ToggleableItem) object).getIds()) {
                if (!hashMap.containsKey(id)) {
                    hashMap.put(id, object);
                }
            }
        } else if (object != null && !hashMap.containsKey(object.getId())) {
            hashMap.put(object.getId(), object);
        }
    }

    public boolean remove(T object) {
        hashMap.remove(object.getId(), object);
        return super.remove(object);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        boolean changed = super.removeAll(collection);
        for (Object object : collection) {
            if (object instanceof AbstractIdItem) {
                hashMap.remove(((AbstractIdItem) object).getId(), object);
            }
        }
        return changed;
    }

    @Override
    public void removeRange(int start, int end) {
        for (int i = start; i < end; i++) {
            // Ids are unmapped before the range is removed, because get(i) needs the items still
            // in place.
            hashMap.remove(get(i).getId(), get(i));
        }
        super.removeRange(start, end);
    }

    @Override
    public T set(int location, T object) {
        // The old id is unmapped before the new item is indexed, so a replacement with the same id
        // takes over the mapping.
        T old = super.set(location, object);
        hashMap.remove(old.getId(), old);
        putIdOf(object);
        return old;
    }

    @Override
    public void set(List<T> list) {
        super.set(list);
        // The index is rebuilt from the new contents rather than patched.
        hashMap.clear();
        for (T object : this) {
            putIdOf(object);
        }
    }
}
