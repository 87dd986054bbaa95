package app.unite.adapter;

import app.billing.AppUtils;

import java.util.Comparator;

/**
 * Descending comparator. Arguments are swapped before comparing, and elements that are not Strings
 * throw ClassCastException.
 */
public final class ReverseStringComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T o1, T o2) {
        return AppUtils.compareStrings((String)o2, (String)o1);
    }
}
