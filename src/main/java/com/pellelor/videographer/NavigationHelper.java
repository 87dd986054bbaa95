package com.pellelor.videographer;

import android.app.Activity;

/** The toolbar's up arrow: going back from the screen. */
public final class NavigationHelper {
    private NavigationHelper() {
    }

    public static void navigateUp(Activity activity) {
        activity.onBackPressed();
    }
}
