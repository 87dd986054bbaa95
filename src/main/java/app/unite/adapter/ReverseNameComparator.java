/*
 * Sorts strings in descending order by handing them to compareValues swapped.
 */
package app.unite.adapter;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class ReverseNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return ComparisonsKt.compareValues((String)b, (String)a);
    }
}
