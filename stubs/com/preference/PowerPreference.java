/*
 * Stand-in for PowerPreference (com.preference, not served by any registry here): its entry point,
 * which opens the default preference file. Only the members the app calls.
 */
package com.preference;

import android.content.Context;

public final class PowerPreference {
    private static Context context;

    private PowerPreference() {
    }

    public static void init(Context context) {
        PowerPreference.context = context.getApplicationContext();
    }

    /** The default file, kept in SharedPreferences. */
    public static Preference getDefaultFile() {
        return new Preference(context.getSharedPreferences("PowerPreference", Context.MODE_PRIVATE));
    }
}
