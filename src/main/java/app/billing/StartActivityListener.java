/*
 * Dialog button that starts the stored intent from AppUtils.getActivity(); openAutoStartSettings
 * passes it the first settings intent that resolves.
 */
package app.billing;

import android.content.DialogInterface;
import android.content.Intent;

public final class StartActivityListener implements DialogInterface.OnClickListener {
    public final Intent intent;

    public StartActivityListener(
            final Intent intent)
    {
        this.intent = intent;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        AppUtils.getActivity().startActivity(intent);
    }
}
