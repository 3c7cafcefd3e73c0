package ly.img.android.pesdk.utils;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A set of weakly held objects, compared by identity, so that a member can be garbage collected
 * without being removed.
 */
public class WeakCallSet<T> implements Iterable<T> {

    private final ArrayList<WeakReference<T>> references = new ArrayList<>();

    public synchronized void add(T object) {
        for (WeakReference<T> reference : references) {
            if (reference.get() == object) {
                return;
            }
        }
        references.add(new WeakReference<>(object));
    }

    public synchronized void remove(T object) {
        Iterator<WeakReference<T>> iterator = references.iterator();
        while (iterator.hasNext()) {
            T member = iterator.next().get();
            if (member == null || member == object) {
                iterator.remove();
            }
        }
    }

    /**
     * Iterates over a snapshot of the live members, so members may be added or removed meanwhile.
     */
    @NonNull
    @Override
    public synchronized Iterator<T> iterator() {
        ArrayList<T> members = new ArrayList<>(references.size());
        Iterator<WeakReference<T>> iterator = references.iterator();
        while (iterator.hasNext()) {
            T member = iterator.next().get();
            if (member == null) {
                iterator.remove();
            } else {
                members.add(member);
            }
        }
        return members.iterator();
    }
}
