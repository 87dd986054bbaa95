/*
 * Walks the onboarding from a fresh install: Main4Activity hands over to FirstStart_Activity,
 * whose five-page ViewPager2 locks later pages until runtime permissions are granted, runs a
 * five-second test recording after a countdown, and on its last page starts MyService, schedules
 * periodic work and opens the main screen again. The main looper is advanced by hand, so timers
 * and posted steps run only when a test idles it. Permissions are granted on the shadow
 * application, and their results are fed straight to onRequestPermissionsResult, since Robolectric
 * shows no system permission dialog.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.camera.session.AppContext;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    /**
     * These are the four permissions in the order the screen requests them; assertArrayEquals
     * checks that order too.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs the main-thread tasks due within ms and moves the clock on by that much; idle(0) runs
     * only what is already due.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A fresh install: Main4Activity opens the onboarding in its place. */
    private FirstStart_Activity start() {
        // With no saved flags, the main screen starts the onboarding at once; its intent is then
        // used to build the onboarding itself.
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FirstStart_Activity.class.getName(), next.getComponent().getClassName());
        FirstStart_Activity activity = Robolectric.buildActivity(FirstStart_Activity.class, next).setup().get();
        idle(0);
        return activity;
    }

    /** The fragment that the pager shows at this position. */
    private static Fragment page(FirstStart_Activity activity, int position) {
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, and item ids
        // equal positions here.
        return activity.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static Button permissionButton(FirstStart_Activity activity) {
        // The permission button is on page index 2; idling lets the pager attach that fragment's
        // view.
        activity.viewPager.setCurrentItem(2);
        idle(0);
        return page(activity, 2).requireView().findViewById(R.id.button1333);
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The main screen that opens the onboarding closes, so Back from the new one after it finds no second one. */
    @Test
    public void freshInstallOpensTheOnboardingInPlaceOfTheMainScreen() {
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class).setup().get();
        assertEquals(FirstStart_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void freshInstallShowsThePagesWithDotsAndIgnoresBack() {
        FirstStart_Activity activity = start();
        assertTrue(page(activity, 0).isResumed());
        // The private dot row and the moving indicator are read by reflection, since the indicator
        // exposes neither.
        LinearLayout dots = ReflectionHelpers.getField(activity.dotsIndicator, "strokeDotsLinearLayout");
        // One dot per page, five in all.
        assertEquals(5, dots.getChildCount());
        View worm = ReflectionHelpers.getField(activity.dotsIndicator, "dotIndicatorLayout");
        float first = worm.getTranslationX();

        activity.viewPager.setCurrentItem(1, false);
        // A full second lets the indicator's slide finish; it must end within 1 px of the second
        // dot's x.
        idle(1000);
        assertTrue(page(activity, 1).isResumed());
        assertEquals(dots.getChildAt(1).getX(), worm.getTranslationX(), 1f);
        assertTrue(worm.getTranslationX() > first);

        // Back on the onboarding is swallowed, so the screen stays open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void grantedPermissionsOfferAutostartAndUnlockTheNextPages() {
        // Registers an autostart settings activity so the screen finds one to offer after the
        // permissions.
        ComponentName miui = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(miui);
        FirstStart_Activity activity = start();
        Button button = permissionButton(activity);
        button.performClick();
        assertEquals("Разрешения", ((TextView) dialog().findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The explanation dialog's positive button makes the screen request the permissions with
        // request code 101.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        // The shadow grant makes later permission checks pass, and the zero results are
        // PERMISSION_GRANTED for all four.
        shadowOf(app).grantPermissions(PERMISSIONS);
        activity.onRequestPermissionsResult(101, PERMISSIONS, new int[4]);
        // The next dialog's positive button opens the registered autostart activity.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(miui, shadowOf(activity).getNextStartedActivity().getComponent());
        // Once permissions are granted, the button's label changes and a click moves the pager on
        // to page index 3.
        assertEquals("Дальше", button.getText().toString());
        button.performClick();
        idle(0);
        assertEquals(3, activity.viewPager.getCurrentItem());
    }

    @Test
    public void refusedPermissionsAskAgainAndKeepTheNextPagesLocked() {
        FirstStart_Activity activity = start();
        permissionButton(activity).performClick();
        AlertDialog asked = dialog();
        // -1 is PERMISSION_DENIED for the second permission; the screen answers with a new dialog,
        // not the earlier one.
        activity.onRequestPermissionsResult(101, PERMISSIONS, new int[]{0, -1, 0, 0});
        assertNotSame(asked, dialog());
        assertEquals("Выход", dialog().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

        // Moving past page index 2 while a permission is missing snaps the pager back to it.
        activity.viewPager.setCurrentItem(3);
        idle(0);
        assertEquals(2, activity.viewPager.getCurrentItem());
    }

    /** The permissions were granted before: page 3's button opens page 4, which stays. */
    @Test
    public void alreadyGrantedPermissionsOpenThePageAtOnce() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        FirstStart_Activity activity = start();
        permissionButton(activity).performClick();
        idle(0);
        // With every permission already held, no dialog is shown and the button opens the next
        // page directly.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(3, activity.viewPager.getCurrentItem());
    }

    @Test
    public void testRecordingCountsDownRecordsFiveSecondsAndMovesOn() {
        // The recording page needs a camera, so one is registered on the application before the
        // screen starts.
        TestCameras.add(app, "1", 270, new Size(1280, 720), new Size(640, 360));
        shadowOf(app).grantPermissions(PERMISSIONS);
        FirstStart_Activity activity = start();
        permissionButton(activity).performClick();
        idle(0);
        View page = page(activity, 3).requireView();

        // Robolectric never creates the preview surface, so the test supplies a texture and calls
        // the listener itself.
        page.findViewById(R.id.imageButton444).performClick();
        TextureView preview = page.findViewById(R.id.autoFitCamera2);
        SurfaceTexture texture = new SurfaceTexture(0);
        preview.setSurfaceTexture(texture);
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 480, 800);
        idle(0);
        // The countdown starts at "5" and hides the record button.
        assertEquals(View.INVISIBLE, page.findViewById(R.id.imageButton444).getVisibility());
        assertEquals("5", ((TextView) page.findViewById(R.id.textView_timer)).getText().toString());

        // Once the five-second countdown is over, the recorder is running and writes to
        // files/service under a 13-digit numeric name.
        idle(5000);
        ShadowMediaRecorder recorder = Shadow.extract(AppContext.getMediaRecorder());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        File out = new File(recorder.getOutputPath());
        assertEquals(new File(app.getFilesDir(), "service"), out.getParentFile());
        assertTrue(out.getName().matches("\\d{13}\\.mp4"));
        assertEquals(3, activity.viewPager.getCurrentItem());

        // Five more seconds of recording stop and release the recorder, and the pager moves on to
        // page index 4.
        idle(5000);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertEquals(4, activity.viewPager.getCurrentItem());
    }

    /** Page 5 as the user reaches it, after the permissions; then its button. */
    private FirstStart_Activity finish() {
        // The test WorkManager must exist before the screen enqueues work, or getting the
        // WorkManager instance fails.
        WorkManagerTestInitHelper.initializeTestWorkManager(app);
        shadowOf(app).grantPermissions(PERMISSIONS);
        FirstStart_Activity activity = start();
        permissionButton(activity).performClick();
        // Jumping straight to page index 4 works only because the permissions are already granted.
        activity.viewPager.setCurrentItem(4);
        idle(0);
        page(activity, 4).requireView().findViewById(R.id.button16).performClick();
        return activity;
    }

    private List<WorkInfo> work(String name) throws Exception {
        // getWorkInfosForUniqueWork returns a future, and get blocks until the test executor fills
        // it.
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
    }

    @Test
    public void finishStartsTheServiceSchedulesTheWorkAndOpensTheMainScreen() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        prefs.edit().putString("questionTime", "Утром").commit();
        FirstStart_Activity activity = finish();

        // Other service starts can be queued ahead of it, so starts are skipped until the one with
        // MyService's start action.
        Intent service;
        do {
            service = shadowOf(app).getNextStartedService();
        } while (!MyService.getStartAction().equals(service.getAction()));
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());

        WorkInfo main = work("MainWork").get(0);
        assertTrue(main.getTags().contains("MainWork"));
        // MainWork repeats every 15 minutes and QuestionWork every 24 hours.
        assertEquals(TimeUnit.MINUTES.toMillis(15), main.getPeriodicityInfo().getRepeatIntervalMillis());
        WorkInfo question = work("QuestionWork").get(0);
        assertTrue(question.getTags().contains("QuestionWork"));
        assertEquals(TimeUnit.HOURS.toMillis(24), question.getPeriodicityInfo().getRepeatIntervalMillis());
        // The first question comes at the next 9:00 ("Утром").
        Calendar due = Calendar.getInstance();
        // The delay was computed a little before this Calendar was read, so adding 1000 ms keeps
        // now plus the delay from landing just short of 9:00; 24 h in ms still fits an int.
        due.add(Calendar.MILLISECOND, (int) question.getInitialDelayMillis() + 1000);
        assertEquals(9, due.get(Calendar.HOUR_OF_DAY));
        assertTrue(question.getInitialDelayMillis() <= TimeUnit.HOURS.toMillis(24));

        // The stored false flag is why the new main screen built at the end does not redirect and
        // finish again.
        assertFalse(prefs.getBoolean("firstStartScreen", true));
        assertTrue(activity.isFinishing());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main4Activity.class.getName(), home.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(Main4Activity.class, home).setup().get().isFinishing());
    }

    @Test
    public void withTheQuestionOffOnlyTheMainWorkIsScheduled() throws Exception {
        // With the question turned off, finishing enqueues only the main work.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("question", false).commit();
        finish();
        assertEquals(1, work("MainWork").size());
        assertTrue(work("QuestionWork").isEmpty());
    }
}
