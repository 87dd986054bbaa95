/*
 * Orders Files by name in descending order by passing the second name first to compareValues, so
 * b.mp4 sorts before a.mp4.
 */
package app.favorite.adapter;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FileNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // A non-File argument throws ClassCastException.
        File secondFile = (File) second;
        Intrinsics.checkNotNullExpressionValue(secondFile, "it");
        String name = secondFile.getName();
        File firstFile = (File) first;
        Intrinsics.checkNotNullExpressionValue(firstFile, "it");
        return ComparisonsKt.compareValues(name, firstFile.getName());
    }
}
