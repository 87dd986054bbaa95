package app.favorite.adapter;

import java.util.Comparator;

import app.billing.AppUtils;

/**
 * The reverse of AppUtils.m's string order. Non-String elements throw ClassCastException.
 */
public final class ReverseStringComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return AppUtils.m((String) second, (String) first);
    }
}
