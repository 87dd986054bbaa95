package app.billing;

import android.util.Size;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

/**
 * Orders sizes by area. Widening to long keeps 65536 x 65536 from overflowing int.
 */
public final class SizeAreaComparator implements Comparator {
    public int compare(Object obj, Object obj2) {
        Size size = (Size) obj;
        Size size2 = (Size) obj2;
        Intrinsics.checkNotNullParameter(size, "lhs");
        Intrinsics.checkNotNullParameter(size2, "rhs");
        return Long.signum((((long) size.getWidth()) * size.getHeight()) - (((long) size2.getWidth()) * size2.getHeight()));
    }
}
