/*
 * Shared single-instance long-click listener that consumes every long press by returning true.
 */
package app.billing;

import android.view.View;

public final class LongClickConsumer implements View.OnLongClickListener {
    public static final LongClickConsumer INSTANCE;

    @Override
    public final boolean onLongClick(View view) {
        return true;
    }

    static {
        INSTANCE = new LongClickConsumer();
    }
}
