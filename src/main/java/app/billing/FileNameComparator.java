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
    public final int compare(T t, T t2) {
        File it = (File) t2;

        Intrinsics.checkNotNullExpressionValue(it, "it");
        String name = it.getName();
        File it2 = (File) t;
        Intrinsics.checkNotNullExpressionValue(it2, "it");
        return ComparisonsKt.compareValues(name, it2.getName());
    }
}
