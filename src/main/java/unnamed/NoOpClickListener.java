/*
 * Handles view clicks through three shared instances, none of which does anything when clicked.
 */
package unnamed;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {

    public static final NoOpClickListener FIRST;
    public static final NoOpClickListener SECOND;
    public static final NoOpClickListener THIRD;

    static {
        FIRST = new NoOpClickListener(0);
        SECOND = new NoOpClickListener(1);
        THIRD = new NoOpClickListener(2);
    }

    /**
     * Kinds 0, 1 and 2 all return without effect; any other value makes onClick throw a
     * NullPointerException.
     */
    public final int kind;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
            case 1:
                return;
            case 2:
                return;
            default:
                throw null;
        }
    }

    public NoOpClickListener(int kind) {
        this.kind = kind;
    }
}
