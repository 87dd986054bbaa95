/*
 * Orders File objects by name in descending order. It does this by passing the second argument's
 * name first to compareValues, and onDestroyActionMode uses it to sort the media directory
 * listing.
 */
package app.unite.adapter;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

public final class AdapterFileComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        File file;
        String secondName = (file = (File)b).getName();
        String firstName;
        file = (File)a;
        firstName = file.getName();
        return ComparisonsKt.compareValues(secondName, firstName);
    }
}
