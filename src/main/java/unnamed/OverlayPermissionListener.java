/*
 * Handles a dialog button for an activity. Action 0 opens the system screen that grants permission
 * to draw over other apps. Action 1 stores altModeCamera as false and then cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import com.pellelor.videographer.Main4Activity;

public final class OverlayPermissionListener implements DialogInterface.OnClickListener {

    public final int action;
    /**
     * The field is typed Object but is cast to Main4Activity on each click, so passing any other
     * type fails with a ClassCastException.
     */
    public final Object activity;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (action) {
            case 0: {
                // This string is the value of Settings.ACTION_MANAGE_OVERLAY_PERMISSION.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                ((Main4Activity) activity).startActivity(intent);
                return;
            }
            case 1: {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences((Main4Activity) activity);
                SharedPreferences.Editor editor = prefs.edit();
                // The settings fragment's switch uses the same altModeCamera key.
                editor.putBoolean("altModeCamera", false).commit();
                editor.apply();
                dialog.cancel();
                return;
            }
            default: {
                throw null;
            }
        }
    }

    public OverlayPermissionListener(int action, Object activity) {
        this.action = action;
        this.activity = activity;
    }
}
