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
        File secondFile = (File) second;
        Intrinsics.checkNotNullExpressionValue(secondFile, "it");
        String name = secondFile.getName();
        File firstFile = (File) first;
        Intrinsics.checkNotNullExpressionValue(firstFile, "it");
        return ComparisonsKt.compareValues(name, firstFile.getName());
    }
}
