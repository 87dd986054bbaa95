/*
 * Handles a dialog button for the settings fragment. Action 0 opens the system overlay-permission
 * screen. Action 1 stores altModeCamera as false, unchecks the matching switch so the visible
 * toggle agrees with the stored value, and cancels the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;

import com.pellelor.videographer.SettingsActivity;

public final class SettingsOverlayListener implements DialogInterface.OnClickListener {

    public final int action;
    /**
     * This must be a SettingsActivity.PreferencesFragment, because each branch casts it to that
     * type.
     */
    public final Object host;

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        switch (action) {
            case 0: {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION");
                ((SettingsActivity.PreferencesFragment) host).startActivity(intent);
                return;
            }
            case 1: {
                // The preferences are opened through the fragment's context field.
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(((SettingsActivity.PreferencesFragment) host).context);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("altModeCamera", false).commit();
                editor.apply();

                // The fragment's preference screen must contain a switch with the key
                // altModeCamera, since its return value is used without a check.
                SwitchPreferenceCompat altModeSwitch = ((SettingsActivity.PreferencesFragment) host).findPreference("altModeCamera");
                altModeSwitch.setChecked(false);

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
