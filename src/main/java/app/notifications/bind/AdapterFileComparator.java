/*
 * Both arguments are cast to File, so any other element type throws ClassCastException, and the
 * names are compared with the arguments swapped to put larger names first. onDestroyActionMode
 * sorts the parent media directory listing with it.
 */
package app.notifications.bind;

import java.io.File;
import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders files by name, descending.
public final class AdapterFileComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        File secondFile = (File) second;
        String secondName = secondFile.getName();
        File firstFile = (File) first;
        return ComparisonsKt.compareValues(secondName, firstFile.getName());
    }
}
