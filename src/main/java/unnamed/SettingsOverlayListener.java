package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.pellelor.videographer.SettingsActivity;

import k.o.d.o;

/**
 * host must be a SettingsActivity.PreferencesFragment; 0 opens the overlay permission screen, 1
 * turns altModeCamera off.
 */
public final class SettingsOverlayListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object host;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (action) {
            case 0: {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                Fragment fragment = (SettingsActivity.PreferencesFragment) host;
                o fragmentHost = fragment.w;
                // The fragment must be attached to an activity to start the settings screen.
                if (fragmentHost == null) {
                    throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                }
                // start the activity through the hosting activity, flagged as started from a fragment
                k.o.d.e activity = ((k.o.d.e.a) fragmentHost).this$0;
                // The flag is set only for the start call and cleared in finally, so it resets
                // even if starting throws.
                activity.p = true;
                try {
                    k.j.c.a.m(activity, intent, -1, null);
                } finally {
                    activity.p = false;
                }
                return;
            }
            case 1: {
                SharedPreferences prefMng = PreferenceManager.getDefaultSharedPreferences(((SettingsActivity.PreferencesFragment) host).context);
                SharedPreferences.Editor editor = prefMng.edit();
                editor.putBoolean("altModeCamera", false).commit();
                editor.apply();

                // The visible switch is updated too so it matches the stored false; a missing
                // preference under that key throws.
                SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) ((SettingsActivity.PreferencesFragment) host).findPreference("altModeCamera");
                switchPreferenceCompat.H(false);

                dialog.cancel();
                return;
            }
            default: {
                throw null;
            }
        }
    }

    public SettingsOverlayListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }
}
