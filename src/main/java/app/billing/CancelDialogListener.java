/*
 * Stateless listener shared through INSTANCE: any button click cancels the dialog, which runs its
 * cancel listener, if any, before dismissing.
 */
package app.billing;

import android.content.DialogInterface;

public final class CancelDialogListener implements DialogInterface.OnClickListener {

    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
