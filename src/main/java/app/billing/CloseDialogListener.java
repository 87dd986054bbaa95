/*
 * Singleton click listener with no state: whichever button is pressed, the dialog is cancelled
 * rather than only dismissed.
 */
package app.billing;

import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {

    public static final CloseDialogListener INSTANCE = new CloseDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
