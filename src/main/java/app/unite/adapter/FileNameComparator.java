/*
 * Sorts File elements using Kotlin's null-safe compareValues, passing the second argument's name
 * first so that larger names come earlier. Anything other than a File makes the cast throw
 * ClassCastException.
 */
package app.unite.adapter;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders files by name, last name first.
public final class FileNameComparator<T> implements Comparator<T> {
    public FileNameComparator() {
    }

    @Override
    public final int compare(T a, T b) {
        File second = (File) b;
        Intrinsics.checkNotNullExpressionValue(second, "it");
        String name = second.getName();
        File first = (File) a;
        Intrinsics.checkNotNullExpressionValue(first, "it");
        // Because the arguments are swapped, "b.mp4" sorts before "a.mp4".
        return ComparisonsKt.compareValues(name, first.getName());
    }
}
