/*
 * Shared, stateless dialog button handler that cancels whichever dialog it is clicked in.
 */
package app.firstscreen;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener instance = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
