/*
 * Handles a dialog button through two shared instances. DONATE opens DonationActivity through the
 * application context, and DISMISS cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.pellelor.videographer.DonationActivity;

import app.billing.AppUtils;

public final class DonationDialogListener implements DialogInterface.OnClickListener {

    public static final DonationDialogListener DONATE;
    public static final DonationDialogListener DISMISS;

    static {
        DONATE = new DonationDialogListener(0);
        DISMISS = new DonationDialogListener(1);
    }

    /**
     * 0 means donate and 1 means dismiss; any other value makes onClick throw a
     * NullPointerException.
     */
    public final int action;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (action) {
            case 0: {
                Intent intent = new Intent(AppUtils.getAppContext(), DonationActivity.class);
                AppUtils.getAppContext().startActivity(intent);
                return;
            }
            case 1: {
                // cancel also fires any cancel listener set on the dialog.
                dialog.cancel();
                return;
            }
            default: {
                throw null;
            }
        }
    }

    public DonationDialogListener(int action) {
        this.action = action;
    }
}
