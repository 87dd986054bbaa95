package app.favorite.adapter;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * The reverse of compareValues' string order. Non-String elements throw ClassCastException.
 */
public final class ReverseStringComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues((String) second, (String) first);
    }
}
