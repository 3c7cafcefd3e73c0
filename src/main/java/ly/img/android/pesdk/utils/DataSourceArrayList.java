package ly.img.android.pesdk.utils;

import android.os.Parcel;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An ArrayList that tells its callbacks about every change of its contents, so that views and
 * mirror lists can follow it.
 * <p>
 * Removals are announced twice: a before-callback while the items are still in the list, and an
 * after-callback once they are gone.
 */
public class DataSourceArrayList<T> extends ArrayList<T> {

    /**
     * Held strongly: a callback stays registered until it is removed.
     */
    private final ArrayList<Callback> callbacks = new ArrayList<>();

    public DataSourceArrayList() {
        super();
    }

    public DataSourceArrayList(int capacity) {
        super(capacity);
    }

    /**
     * Copies the collection without calling {@link #add(Object)}, so subclasses see no add calls
     * before their own fields are set.
     */
    public DataSourceArrayList(@NonNull Collection<? extends T> collection) {
        super(collection);
    }

    /**
     * Reads a list written by {@link Parcel#writeList(List)}: the count, then each item as a value.
     *
     * @param in          the parcel where the items are stored
     * @param classLoader the classLoader that loads the items
     * @return the new list; throws if the list is encoded as null
     */
    @NonNull
    public static <T> DataSourceArrayList<T> createTypedDataSourceArrayList(Parcel in, ClassLoader classLoader) {
        int size = in.readInt();
        if (size < 0) {
            throw new RuntimeException("Is required to be not null");
        }
        DataSourceArrayList<T> list = new DataSourceArrayList<>(size);
        for (int i = 0; i < size; i++) {
            //noinspection unchecked
            list.add((T) in.readValue(classLoader));
        }
        return list;
    }

    public void addCallback(@NonNull Callback callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(@NonNull Callback callback) {
        callbacks.remove(callback);
    }

    /**
     * Replaces the whole contents with the items of the list, and tells the callbacks that the list
     * is invalid.
     */
    public void set(List<T> list) {
        super.clear();
        super.addAll(list);
        for (Callback callback : callbacks()) {
            callback.listInvalid(this);
        }
    }

    @Override
    public boolean add(T object) {
        boolean added = super.add(object);
        int position = size() - 1;
        for (Callback callback : callbacks()) {
            callback.listItemAdded(this, position);
        }
        return added;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        for (Callback callback : callbacks()) {
            callback.listItemAdded(this, index);
        }
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends T> collection) {
        int start = size();
        boolean changed = super.addAll(collection);
        int end = size();
        for (Callback callback : callbacks()) {
            callback.listItemsAdded(this, start, end);
        }
        return changed;
    }

    @Override
    public boolean addAll(int index, @NonNull Collection<? extends T> collection) {
        boolean changed = super.addAll(index, collection);
        int end = index + collection.size();
        for (Callback callback : callbacks()) {
            callback.listItemsAdded(this, index, end);
        }
        return changed;
    }

    @Override
    public void clear() {
        int size = size();
        for (Callback callback : callbacks()) {
            callback.beforeListItemsRemoved(this, 0, size - 1);
        }
        super.clear();
        for (Callback callback : callbacks()) {
            callback.listItemsRemoved(this, 0, size);
        }
    }

    @Override
    public T remove(int index) {
        return removeAt(index);
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) {
            return false;
        }
        removeAt(index);
        return true;
    }

    /**
     * Removes the items one by one, from the end, so each removal is announced at its position.
     */
    @Override
    public boolean removeAll(@NonNull Collection<?> collection) {
        boolean changed = false;
        for (int i = size() - 1; i >= 0; i--) {
            if (collection.contains(get(i))) {
                removeAt(i);
                changed = true;
            }
        }
        return changed;
    }

    private T removeAt(int index) {
        for (Callback callback : callbacks()) {
            callback.beforeListItemRemoved(this, index);
        }
        T removed = super.remove(index);
        for (Callback callback : callbacks()) {
            callback.listItemRemoved(this, index);
        }
        return removed;
    }

    /**
     * Removes the items from {@code start} (inclusive) to {@code end} (exclusive).
     */
    @Override
    public void removeRange(int start, int end) {
        for (Callback callback : callbacks()) {
            callback.beforeListItemsRemoved(this, start, end - 1);
        }
        super.removeRange(start, end);
        for (Callback callback : callbacks()) {
            callback.listItemsRemoved(this, start, end);
        }
    }

    @Override
    public T set(int index, T object) {
        T old = super.set(index, object);
        for (Callback callback : callbacks()) {
            callback.listItemChanged(this, index);
        }
        return old;
    }

    /**
     * A copy, so a callback may add or remove callbacks while it is called.
     */
    private ArrayList<Callback> callbacks() {
        return new ArrayList<>(callbacks);
    }

    /**
     * Told about each change of a {@link DataSourceArrayList}.
     */
    public interface Callback {
        /**
         * The whole contents were replaced.
         */
        void listInvalid(List list);

        /**
         * The item at position was added.
         */
        void listItemAdded(List list, int position);

        /**
         * The item at position was replaced.
         */
        void listItemChanged(List list, int position);

        /**
         * The item at position was removed.
         */
        void listItemRemoved(List list, int position);

        /**
         * The items from positionStart (inclusive) to endPosition (exclusive) were added.
         */
        void listItemsAdded(List list, int positionStart, int endPosition);

        /**
         * The items from positionStart (inclusive) to endPosition (exclusive) were removed.
         */
        void listItemsRemoved(List list, int positionStart, int endPosition);

        /**
         * The item at position is about to be removed; it is still in the list.
         */
        void beforeListItemRemoved(List list, int position);

        /**
         * The items from positionStart to endPosition (both inclusive) are about to be removed;
         * they are still in the list.
         */
        void beforeListItemsRemoved(List list, int positionStart, int endPosition);
    }
}
