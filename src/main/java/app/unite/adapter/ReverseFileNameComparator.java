package app.unite.adapter;

import java.io.File;
import java.util.Comparator;

import app.billing.AppUtils;

// Orders files by name, last name first.
public final class ReverseFileNameComparator<T> implements Comparator<T> {
    public ReverseFileNameComparator() {
    }

    @Override
    public final int compare(T a, T b) {
        File second = (File) b;
        m.q.c.h.d(second, "it");
        String name = second.getName();
        File first = (File) a;
        m.q.c.h.d(first, "it");
        // Comparing b's name to a's reverses natural order. A non-File argument throws
        // ClassCastException.
        return AppUtils.compareValues(name, first.getName());
    }
}
