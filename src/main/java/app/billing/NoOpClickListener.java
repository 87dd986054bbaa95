/*
 * Click listener with an empty body: the click is ignored, whichever button fires it.
 */
package app.billing;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog,
                        int which) {
        // NOOP
    }
}
