/*
 * Checks the launch path with the onboarding marked done. StartActivity hands on to Main4Activity,
 * whose bottom navigation has five tabs in a fixed order with home selected. The goToScreen extra
 * selects a different tab.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import androidx.preference.PreferenceManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The onboarding is over: Main4Activity opens itself. */
    @Before
    public void onboarded() {
        // Without this flag StartActivity would not lead to Main4Activity, which is what the tests
        // expect.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("firstStartScreen", false).commit();
    }

    @Test
    public void launcherOpensMainScreenWithFiveTabs() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(Main4Activity.class.getName(), next.getComponent().getClassName());

        // Main4Activity is built from the intent StartActivity started, as the launcher path would
        // deliver it.
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class, next).setup().get();
        Menu tabs = ((BottomNavigationView) main.findViewById(R.id.nav_view)).getMenu();
        assertEquals(5, tabs.size());
        int[] ids = {R.id.navigation_home, R.id.navigation_dashboard, R.id.navigation_favorite,
                R.id.navigation_unite, R.id.navigation_notifications};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], tabs.getItem(i).getItemId());
        }
        // With no goToScreen extra, the home tab is selected.
        assertEquals(R.id.navigation_home, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId());
    }

    @Test
    public void goToScreenChoosesTheTab() {
        // "project" selects the dashboard tab, "video" the notifications tab, and "home" the home
        // tab; no other values are covered.
        assertEquals(R.id.navigation_dashboard, selectedTab("project"));
        assertEquals(R.id.navigation_notifications, selectedTab("video"));
        assertEquals(R.id.navigation_home, selectedTab("home"));
    }

    static int selectedTab(String screen) {
        Intent intent = new Intent().putExtra("goToScreen", screen);
        // Builds a fresh Main4Activity each time, with only the goToScreen extra.
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class, intent).setup().get();
        return ((BottomNavigationView) main.findViewById(R.id.nav_view)).getSelectedItemId();
    }
}
