/*
 * Casts both arguments to String and swaps them, so "b" precedes "a". VideoClickListener sorts
 * playlist paths with it.
 */
package app.notifications.bind;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Orders strings descending.
public final class ReverseStringComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues((String) second, (String) first);
    }
}
