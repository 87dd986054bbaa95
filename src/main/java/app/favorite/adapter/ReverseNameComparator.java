package app.favorite.adapter;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Compares Files by name with the arguments swapped, giving the reverse of compareValues' order.
 */
public final class ReverseNameComparator<T> implements Comparator<T> {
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
