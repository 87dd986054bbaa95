/*
 * Dialog click listener that starts the ServiceUnite service through the UniteActivity it holds.
 */
package app.unite.adapter;

import android.content.DialogInterface;
import android.content.Intent;

import com.pellelor.videographer.ServiceUnite;
import com.pellelor.videographer.ui.unite.UniteActivity;

public final class UniteStartClickListener implements DialogInterface.OnClickListener {
    public final UniteActivity activity;

    public UniteStartClickListener(UniteActivity activity) {
        this.activity = activity;
    }

    /**
     * The which argument is ignored, so attaching this to any button starts the service.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The intent names ServiceUnite explicitly, so no intent filter is needed to reach it.
        Intent unite = new Intent(activity.getApplicationContext(), ServiceUnite.class);
        activity.startService(unite);
    }
}
