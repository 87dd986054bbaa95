/*
 * Dialog button that starts ServiceUnite with an explicit intent built on the Main4Activity's
 * application context. The activity starts it with startService, not as a foreground service.
 */
package app.billing;

import android.content.DialogInterface;
import android.content.Intent;

import com.pellelor.videographer.Main4Activity;
import com.pellelor.videographer.ServiceUnite;

public final class StartServiceListener implements DialogInterface.OnClickListener {
    public final Main4Activity activity;

    public StartServiceListener(Main4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog,
                        int id) {
        Intent uniteIntent = new Intent(this.activity.getApplicationContext(), ServiceUnite.class);
        this.activity.startService(uniteIntent);
    }
}
