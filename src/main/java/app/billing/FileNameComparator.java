package app.billing;

import java.io.File;
import java.util.Comparator;

/**
 * Arguments are passed swapped, which reverses the order of compareNames. Non-File elements throw
 * ClassCastException.
 */
public final class FileNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        File it = (File) t2;

        m.q.c.h.d(it, "it");
        String name = it.getName();
        File it2 = (File) t;
        m.q.c.h.d(it2, "it");
        return AppUtils.compareNames(name, it2.getName());
    }
}
