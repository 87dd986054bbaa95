package app.unite.adapter;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

/**
 * Compares File names with the arguments swapped, so sorting gives descending name order. Values
 * that are not File throw ClassCastException.
 */
public final class AdapterFileComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        File it2;
        String secondName = (it2 = (File)b).getName();
        String firstName;
        it2 = (File)a;
        firstName = it2.getName();
        return ComparisonsKt.compareValues(secondName, firstName);
    }
}
