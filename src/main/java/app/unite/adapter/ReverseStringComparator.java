/*
 * Sorts values in descending string order by comparing the second argument to the first.
 */
package app.unite.adapter;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ReverseStringComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        // Both values are cast to String, so any other type throws ClassCastException.
        return ComparisonsKt.compareValues((String)o2, (String)o1);
    }
}
