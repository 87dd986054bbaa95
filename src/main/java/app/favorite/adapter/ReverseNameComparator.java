package app.favorite.adapter;

import java.io.File;
import java.util.Comparator;

import app.billing.AppUtils;

/**
 * Compares Files by name with the arguments swapped, giving the reverse of AppUtils.m's order.
 */
public final class ReverseNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        File file = (File) second;
        m.q.c.h.d(file, "it");
        String name = file.getName();
        File file2 = (File) first;
        m.q.c.h.d(file2, "it");
        return AppUtils.m(name, file2.getName());
    }
}
