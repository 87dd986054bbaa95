/*
 * Robolectric tests for the settings screen opened from Main4Activity's menu, and for the
 * overlay-permission prompt. setUp installs WorkManager's test setup and marks the first start as
 * done. openSettings follows the real menu path and keeps the activity and its PreferencesFragment
 * in fields. tapRow lays out the list so that rows exist, then clicks one. The reminder tests read
 * the unique work "QuestionWork" and compare its initial delay with untilHour. The overlay tests
 * set ShadowSettings' canDrawOverlays to decide whether a dialog must appear.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceManager;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Both are set only by openSettings, so every test that taps rows or finds preferences calls
     * it first.
     */
    private SettingsActivity settings;
    private SettingsActivity.PreferencesFragment fragment;

    @Before
    public void setUp() {
        // WorkManager must be initialized before getInstance; the test helper runs enqueued work
        // synchronously.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // Marks the onboarding as done, so Main4Activity shows itself instead of handing on.
        prefs().edit().putBoolean("firstStartScreen", false).commit();
    }

    /** The settings screen as the app opens it: Main4Activity's options item menu1. */
    private void openSettings() {
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.menu1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // The fragment is looked up in the R.id.settings container after setup has committed it.
        fragment = (SettingsActivity.PreferencesFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /** Taps the row of the preference at this position on the screen. */
    private void tapRow(int position) {
        RecyclerView list = fragment.getListView();
        // A detached RecyclerView has no size and binds no rows; without this layout
        // findViewHolderForAdapterPosition returns null and the click throws.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the preference change posted before the test reads preferences or work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private List<WorkInfo> questionWork() throws Exception {
        // get() blocks on the future; the list includes cancelled entries, so its size counts them
        // too.
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork("QuestionWork").get();
    }

    /** Milliseconds from now to the next hh:00:00. */
    private static long untilHour(long now, int hour) {
        // Uses the default time zone. Example: at 14:30 with hour 13, today's 13:00 is past, so 24
        // h is added and the result is 22.5 h, or 81,000,000 ms. An exact match gives 0, because
        // the test is strict.
        Calendar due = Calendar.getInstance();
        due.setTimeInMillis(now);
        due.set(Calendar.HOUR_OF_DAY, hour);
        due.set(Calendar.MINUTE, 0);
        due.set(Calendar.SECOND, 0);
        due.set(Calendar.MILLISECOND, 0);
        if (due.getTimeInMillis() < now) {
            due.add(Calendar.HOUR_OF_DAY, 24);
        }
        return due.getTimeInMillis() - now;
    }

    @Test
    public void screenShowsTheThreePreferences() {
        openSettings();
        // The list has three rows. Row 0 toggles "question" and row 2 toggles "altModeCamera", as
        // the later tests show.
        assertEquals(3, fragment.getListView().getAdapter().getItemCount());
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference("question")).isChecked());
        // The expected default time is the value that the reminder test below ties to 13:00.
        assertEquals("Днем", ((ListPreference) fragment.findPreference("questionTime")).getValue());
        assertFalse(((SwitchPreferenceCompat) fragment.findPreference("altModeCamera")).isChecked());
    }

    @Test
    public void questionSwitchSchedulesAndCancelsTheReminder() throws Exception {
        openSettings();
        // The switch starts on, so the first tap turns it off; no work was ever queued, so the
        // list stays empty.
        tapRow(0);
        assertFalse(prefs().getBoolean("question", true));
        assertTrue(questionWork().isEmpty());

        long now = System.currentTimeMillis();
        // The second tap turns it on and queues one job tagged QuestionWork. Its delay must be
        // within 5 s of the time until the next 13:00.
        tapRow(0);
        List<WorkInfo> on = questionWork();
        assertEquals(1, on.size());
        assertEquals(WorkInfo.State.ENQUEUED, on.get(0).getState());
        assertTrue(on.get(0).getTags().contains("QuestionWork"));
        assertTrue(Math.abs(on.get(0).getInitialDelayMillis() - untilHour(now, 13)) < 5000);

        // The third tap turns it off; the job stays listed with state CANCELLED.
        tapRow(0);
        assertEquals(WorkInfo.State.CANCELLED, questionWork().get(0).getState());
    }

    @Test
    public void newTimeReschedulesAtItsHour() throws Exception {
        openSettings();
        // times[i] is paired with hours[i]. Setting the value directly, without the dialog, must
        // still reschedule, and only one work entry may exist afterwards.
        String[] times = {"Утром", "Вечером"};
        int[] hours = {9, 20};
        for (int i = 0; i < times.length; i++) {
            long now = System.currentTimeMillis();
            ((ListPreference) fragment.findPreference("questionTime")).setValue(times[i]);
            shadowOf(Looper.getMainLooper()).idle();
            List<WorkInfo> work = questionWork();
            assertEquals(1, work.size());
            assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
            assertTrue(Math.abs(work.get(0).getInitialDelayMillis() - untilHour(now, hours[i])) < 5000);
        }
    }

    @Test
    public void altModeWithoutPermissionAsksAndDeclineTurnsItOff() {
        // Without overlay permission, turning alt mode on must ask for it.
        ShadowSettings.setCanDrawOverlays(false);
        openSettings();
        tapRow(2);
        // The switch is stored as on before the dialog appears; declining turns both the
        // preference and the switch back off and dismisses the dialog.
        assertTrue(prefs().getBoolean("altModeCamera", false));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("altModeCamera", true));
        assertFalse(((SwitchPreferenceCompat) fragment.findPreference("altModeCamera")).isChecked());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void allowOpensTheOverlayPermissionScreen() {
        ShadowSettings.setCanDrawOverlays(false);
        openSettings();
        tapRow(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button starts the system overlay-permission screen from SettingsActivity.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void altModeWithPermissionAsksNothing() {
        ShadowSettings.setCanDrawOverlays(true);
        openSettings();
        tapRow(2);
        assertTrue(prefs().getBoolean("altModeCamera", false));
        // No dialog is shown at all when the permission is present.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void mainScreenAsksAtStartWhenAltModeLacksPermission() {
        ShadowSettings.setCanDrawOverlays(false);
        prefs().edit().putBoolean("altModeCamera", true).commit();
        // Main4Activity checks at start: alt mode is on but the permission is missing, so it shows
        // the dialog.
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
        // The same dialog is clicked again after the positive button. Its negative button must
        // still turn alt mode off and close it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs().getBoolean("altModeCamera", true));
        assertFalse(dialog.isShowing());
    }
}
