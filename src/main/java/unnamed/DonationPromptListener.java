/*
 * Handles a dialog button through two shared instances. DONATE starts DonationActivity from the
 * application context, and DISMISS cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.pellelor.videographer.DonationActivity;

import app.billing.AppUtils;

public final class DonationPromptListener implements DialogInterface.OnClickListener {

    public static final DonationPromptListener DONATE;
    public static final DonationPromptListener DISMISS;

    static {
        DONATE = new DonationPromptListener(0);
        DISMISS = new DonationPromptListener(1);
    }

    /**
     * 0 opens the donation screen and 1 cancels; any other value makes onClick throw a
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
                // Cancelling, unlike a plain dismiss, also notifies the dialog's cancel listener.
                dialog.cancel();
                return;
            }
            default: {
                throw null;
            }
        }
    }

    public DonationPromptListener(int action) {
        this.action = action;
    }
}
