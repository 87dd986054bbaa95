/*
 * Dialog click listener that ignores every click, for buttons that need a listener but no action.
 */
package app.unite.adapter;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) { }
}
