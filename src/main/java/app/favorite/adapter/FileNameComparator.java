package app.favorite.adapter;

import java.io.File;
import java.util.Comparator;

import app.billing.AppUtils;

/**
 * Same swapped-argument name order as ReverseNameComparator, so also reversed. Elements must be
 * Files.
 */
public final class FileNameComparator<T> implements Comparator<T> {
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
