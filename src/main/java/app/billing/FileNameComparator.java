package app.billing;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Arguments are passed swapped, which reverses the order of compareValues. Non-File elements throw
 * ClassCastException.
 */
public final class FileNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        File secondFile = (File) second;

        Intrinsics.checkNotNullExpressionValue(secondFile, "it");
        String secondName = secondFile.getName();
        File firstFile = (File) first;
        Intrinsics.checkNotNullExpressionValue(firstFile, "it");
        return ComparisonsKt.compareValues(secondName, firstFile.getName());
    }
}
