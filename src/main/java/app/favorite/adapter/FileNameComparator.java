package app.favorite.adapter;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Same swapped-argument name order as ReverseNameComparator, so also reversed. Elements must be
 * Files.
 */
public final class FileNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        File file = (File) second;
        Intrinsics.checkNotNullExpressionValue(file, "it");
        String name = file.getName();
        File file2 = (File) first;
        Intrinsics.checkNotNullExpressionValue(file2, "it");
        return ComparisonsKt.compareValues(name, file2.getName());
    }
}
