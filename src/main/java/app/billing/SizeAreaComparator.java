package app.billing;

import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

/**
 * Orders camera Size values in ascending order of area. Width and height are multiplied as long so
 * large sizes cannot overflow, and signum reduces the difference to -1, 0 or 1.
 */
public final class SizeAreaComparator implements Comparator {
    public int compare(Object first, Object second) {
        Size lhs = (Size) first;
        Size rhs = (Size) second;
        Intrinsics.checkNotNullParameter(lhs, "lhs");
        Intrinsics.checkNotNullParameter(rhs, "rhs");
        return Long.signum((((long) lhs.getWidth()) * lhs.getHeight()) - (((long) rhs.getWidth()) * rhs.getHeight()));
    }
}
