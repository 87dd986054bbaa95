/*
 * Sorts File objects in descending name order. It reads each file's name and passes the two names
 * to compareValues in swapped order.
 */
package app.unite.adapter;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

public final class FileNameReverseComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        String secondName = ((File) b).getName();
        String firstName = ((File) a).getName();
        return ComparisonsKt.compareValues(secondName, firstName);
    }
}
