/*
 * Drives the about screen as a user reaches it through Main4Activity's options menu, and checks
 * where each of its buttons leads. The review button opens a dialog that leads to a store page,
 * the community links start view intents, and the mail button starts a chooser around a mail
 * intent. A hidden gesture on the Telegram button toggles the developerMode preference. The last
 * test checks that Main4Activity shows its developer panel menu item only while that preference is
 * true.
 */
package com.pellelor.videographer.first_screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.pellelor.videographer.Main4Activity;
import com.pellelor.videographer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

    /** The onboarding is over: Main4Activity opens itself. */
    @Before
    public void onboarded() {
        // The value is written with commit rather than apply so it is stored before Main4Activity
        // reads it in the test.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("firstStartScreen", false).commit();
    }

    /** The about screen as the app opens it: Main4Activity's options item menu2. */
    private static AboutUs openAbout() {
        // The AboutUs launch intent is taken from the real menu click and then used to build the
        // activity. A change in how the menu starts the screen therefore fails here.
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUs.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AboutUs.class, intent).setup().get();
    }

    private static View button(AboutUs about, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Views are matched by their text, and the first match is used. If nothing matches, get(0)
        // throws and the test fails.
        about.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static Intent tap(AboutUs about, String text) {
        button(about, text).performClick();
        // Returns the next activity intent that the click queued, or null if the click started
        // none.
        return shadowOf(about).getNextStartedActivity();
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void reviewCompletesThenOffersTheStorePage() {
        AboutUs about = openAbout();
        button(about, "Оставить отзыв").performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Перейти в GooglePlay?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the dialog button posted before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.pellelor.videographer", store.getDataString());
    }

    @Test
    public void linksOpenAndMailOffersAChooser() {
        AboutUs about = openAbout();
        // Each tap consumes one queued intent, so the taps and the intents read back stay in step.
        assertEquals("https://forum.example/topic/1", tap(about, "4PDA").getDataString());
        assertEquals("https://chat.example/channel", tap(about, "Telegram").getDataString());
        Intent vk = tap(about, "VK");
        assertEquals(Intent.ACTION_VIEW, vk.getAction());
        assertEquals("https://social.example/group", vk.getDataString());

        Intent chooser = tap(about, "Почта");
        // Mail goes through a chooser. The wrapped SENDTO intent, with a bare mailto: URI, the
        // address array and the subject, is read from EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(new String[]{"support@mail.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("VideoGraph", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void longPressArmsEleventhTapTurnsDeveloperModeOnNextLongPressOff() {
        AboutUs about = openAbout();
        View telegram = about.findViewById(R.id.button27);
        // Traced sequence: a long press arms the counter, and ten taps leave the mode off and
        // start no activity. The eleventh tap writes true and shows a toast, and another long
        // press writes false.
        telegram.performLongClick();
        for (int i = 0; i < 10; i++) {
            telegram.performClick();
        }
        assertFalse(prefs().getBoolean("developerMode", false));
        // While the counter is armed, taps on this button open no link.
        assertNull(shadowOf(about).getNextStartedActivity());
        telegram.performClick();
        assertTrue(prefs().getBoolean("developerMode", false));
        assertEquals("Developer Mode On", ShadowToast.getTextOfLatestToast());

        telegram.performLongClick();
        assertFalse(prefs().getBoolean("developerMode", false));
        assertEquals("Developer Mode Off", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void developerPanelItemShowsOnlyWhileDeveloperModeIsOn() {
        ActivityController<Main4Activity> controller = Robolectric.buildActivity(Main4Activity.class).setup();
        // Idling lets Main4Activity build its options menu, which is then read through the
        // activity's optionsMenu field.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(controller.get().optionsMenu.findItem(R.id.navigation2_one).isVisible());

        prefs().edit().putBoolean("developerMode", true).commit();
        // After the preference is written, the activity is paused and resumed before the item's
        // visibility is checked again.
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().optionsMenu.findItem(R.id.navigation2_one).isVisible());
    }
}
