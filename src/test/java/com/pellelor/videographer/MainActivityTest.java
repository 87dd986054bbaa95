/*
 * Drives the developer panel under Robolectric: each test builds MainActivity, presses its buttons
 * through click, which finds a button by its exact label, and then checks what the press left
 * behind in the shadows of the sensor, alarm, notification and window services, in WorkManager and
 * in the preference stores. The main looper is paused, so tests advance it with idle or idleFor
 * before checking delayed results. setUp runs before every test and puts in synchronous
 * WorkManager and AsyncTask execution, so enqueued work and background tasks finish on the test
 * thread.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.preference.PowerPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The developer panel (MainActivity) and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The Robolectric application, used by the helpers and by every system-service lookup in a
     * test.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Installs WorkManager's synchronous test implementation, which mainWork and the
        // work-state button rely on; the broadCast test removes it again near its end.
        WorkManagerTestInitHelper.initializeTestWorkManager(context);
        // Runs every AsyncTask inline on the calling thread, so its result is in place by the time
        // a click returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        // Runs only the tasks already due on the paused main looper, without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(int seconds) {
        // Moves the main looper's clock forward and runs the delayed posts that fall due on the
        // way; the countdown and the one-second service start need this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private MainActivity open() {
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // before any click.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Clicks the panel's button that carries this onClick method's name. */
    private static void click(MainActivity panel, String method) {
        ArrayList<View> found = new ArrayList<>();
        // The text search is a case-insensitive substring match, so "btnOnClick" also finds
        // btnOnClick_stop, btnOnClickCard and btnOnClickStatus.
        panel.getWindow().getDecorView().findViewsWithText(found, method, View.FIND_VIEWS_WITH_TEXT);
        // Keeps only exact labels; the assertion below then fails if a label is missing or appears
        // twice.
        found.removeIf(view -> !method.equals(((TextView) view).getText().toString()));
        assertEquals(method, 1, found.size());
        // performClick returns false when the view has no click handler, so this also checks that
        // the button is wired.
        assertTrue(found.get(0).performClick());
        // Lets whatever the handler posted to the main looper run before the test checks its
        // effects.
        idle();
    }

    private static String text(MainActivity panel, int id) {
        // Reads the current text of a TextView by id; used for the sensor labels and the
        // countdown.
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    private List<WorkInfo> mainWork() throws Exception {
        // Looks up work by the "MainWork" tag and blocks on the future, which the test WorkManager
        // has already completed.
        return WorkManager.getInstance(context).getWorkInfosByTag("MainWork").get();
    }

    @Test
    public void sensorReadingsShowAndAJoltCountsDownToNoMotion() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        // The three sensors are registered before the panel opens, so the panel finds them when it
        // starts.
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowSensors.addSensor(light);
        shadowSensors.addSensor(accel);
        shadowSensors.addSensor(proximity);
        MainActivity panel = open();

        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(new float[]{42f}).build());
        assertEquals("Light sensor: 42.0", text(panel, R.id.textView));
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{0.7f}).build());
        assertEquals("Proximity: 0.7", text(panel, R.id.textView3));
        // A near reading of 0.7 turns the proximity label red, and a far one of 5 turns it back to
        // black.
        assertEquals(Color.RED, ((TextView) panel.findViewById(R.id.textView3)).getCurrentTextColor());
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{5f}).build());
        assertEquals(Color.BLACK, ((TextView) panel.findViewById(R.id.textView3)).getCurrentTextColor());

        // Gravity starts at zero, so the first reading is a jolt of 0.8 * 9.8 along Z.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[]{0f, 0f, 9.8f}).build());
        TextView accelText = panel.findViewById(R.id.textView2);
        // Only the start of the text is checked, so whatever follows the Z value can change
        // without breaking this test.
        assertTrue(accelText.getText().toString().startsWith("Accelerometer: \nX: 0.0\nY: 0.0\nZ: 7.84"));
        assertEquals(Color.RED, accelText.getCurrentTextColor());
        // The first count appears only once the looper runs.
        idle();
        assertEquals("5", text(panel, R.id.textView4));
        // Three seconds of the first count pass before the second jolt.
        idleFor(3);
        // A new jolt starts the count again from 5.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[]{0f, 0f, 9.8f}).build());
        // After the restart, 3 seconds take the count from 5 down to 2, one step per second.
        idleFor(3);
        assertEquals("2", text(panel, R.id.textView4));
        // Three more seconds run the count past zero, and the label switches from a number to the
        // no-motion text.
        idleFor(3);
        assertEquals("Движения нет", text(panel, R.id.textView4));

        // A drop along a negative axis is no jolt.
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[]{-9f, 0f, 0f}).build());
        assertEquals(Color.BLACK, accelText.getCurrentTextColor());
    }

    @Test
    public void startButtonStartsTheServiceAndItsWorkAndStopEndsBoth() throws Exception {
        MainActivity panel = open();
        // The start button starts two services in order, first MyService with no action and then
        // MyService with the start action; getNextStartedService pops them in that order.
        click(panel, "btnOnClick");
        Intent plain = shadowOf(panel).getNextStartedService();
        assertEquals(MyService.class.getName(), plain.getComponent().getClassName());
        assertNull(plain.getAction());
        assertEquals(MyService.getStartAction(), shadowOf(panel).getNextStartedService().getAction());
        // The same press enqueues exactly one work item tagged MainWork.
        assertEquals(1, mainWork().size());
        assertEquals(WorkInfo.State.ENQUEUED, mainWork().get(0).getState());

        // The stop button cancels that same work item and stops MyService.
        click(panel, "btnOnClick_stop");
        assertEquals(WorkInfo.State.CANCELLED, mainWork().get(0).getState());
        assertEquals(MyService.class.getName(), shadowOf(panel).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void broadCastSetsTheAlarmAndUniqueWorkWhoseStateShowsOnButton11() throws Exception {
        MainActivity panel = open();
        // No work yet: the status button keeps its label.
        click(panel, "onClickShowWorkers");
        // onClickShowWorkers writes the unique work's state onto button11; with no work it leaves
        // the label as it was.
        assertEquals("onClickShowWorkers", ((Button) panel.findViewById(R.id.button11)).getText().toString());
        click(panel, "broadCast");
        // Two presses still leave one scheduled alarm, so the second press replaces the first
        // alarm instead of adding a second one.
        click(panel, "broadCast");
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm repeats every 5000 ms.
        assertEquals(5000L, alarm.interval);
        // The alarm's pending intent targets ActionReceiver with the extra action set to "test",
        // and that receiver component is enabled.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(ActionReceiver.class.getName(), fired.getComponent().getClassName());
        assertEquals("test", fired.getStringExtra("action"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, context.getPackageManager()
                .getComponentEnabledSetting(new ComponentName(context, ActionReceiver.class)));
        // KEEP: the second click leaves the one unique "MainWork" in place.
        assertEquals(1, WorkManager.getInstance(context).getWorkInfosForUniqueWork("MainWork").get().size());

        click(panel, "onClickShowWorkers");
        // Now the button shows the state name of the unique work.
        assertEquals("ENQUEUED", ((Button) panel.findViewById(R.id.button11)).getText().toString());
        // With the test WorkManager in place, this press must not throw.
        click(panel, "onClickStartTestWorker");
        // Without WorkManager's test set-up, as in the app, the test worker button does nothing.
        WorkManagerImpl.setDelegate(null);
        click(panel, "onClickStartTestWorker");
    }

    @Test
    public void serviceTestSendsStartAfterOneSecond() {
        MainActivity panel = open();
        // The service start is posted with a one-second delay, so nothing has started until the
        // clock moves.
        click(panel, "onClickStartServiceTest");
        assertNull(shadowOf(panel).getNextStartedService());
        idleFor(1);
        Intent start = shadowOf(panel).getNextStartedService();
        assertEquals(MyService.class.getName(), start.getComponent().getClassName());
        assertEquals(MyService.getStartAction(), start.getAction());

        // In the alternative mode the service shows its overlay: onClickRemove takes it away, then finds none.
        ShadowSettings.setCanDrawOverlays(true);
        // With overlay permission granted and altModeCamera on, the service adds its overlay
        // window when started.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("altModeCamera", true).commit();
        ShadowWindowManagerImpl windows = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
        // Counts the panel's own windows first, so the checks below see only the service's
        // overlay.
        int panelWindows = windows.getViews().size();
        // Builds the service from the start intent the panel sent, because Robolectric only
        // records started services and does not run them.
        Robolectric.buildService(MyService.class, start).create().startCommand(0, 1);
        assertEquals(panelWindows + 1, windows.getViews().size());
        click(panel, "onClickRemove");
        assertEquals(panelWindows, windows.getViews().size());
        // A second press, with no overlay left, must not throw.
        click(panel, "onClickRemove");
    }

    @Test
    public void cardButtonOpensTheGridOfTheMediaDirectory() throws Exception {
        // Sets up external storage before the clip is written into the first external media
        // directory.
        File dir = ShadowEnvironment.addExternalDir("storage");
        File video = TestClips.make(new File(context.getExternalMediaDirs()[0], "clip.mp4"), 2, false);
        // Registers a 16 x 16 frame for the clip at 1,000,000 µs (one second); the card list shows
        // it as the thumbnail.
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1000000,
                Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
        MainActivity panel = open();
        click(panel, "btnOnClickCard");
        Intent card = shadowOf(panel).getNextStartedActivity();
        assertEquals(Main2Activity.class.getName(), card.getComponent().getClassName());

        // The card screen is built from the intent the panel sent, since Robolectric only records
        // started activities.
        Main2Activity cards = Robolectric.buildActivity(Main2Activity.class, card).setup().get();
        idle();
        assertEquals("CardViewScreen", cards.getTitle().toString());
        RecyclerView list = cards.findViewById(R.id.listView3);
        // One clip in the directory gives one card, titled with the file name and showing a
        // thumbnail.
        assertEquals(1, list.getAdapter().getItemCount());
        View item = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("clip.mp4", ((TextView) item.findViewById(R.id.textView)).getText().toString());
        assertNotNull(((ImageView) item.findViewById(R.id.imageView)).getDrawable());
    }

    @Test
    public void buttonsOpenPremiumAndOnboardingAndPostTheQuestion() {
        MainActivity panel = open();
        // Each button starts one activity, and getNextStartedActivity pops them in order.
        click(panel, "onClickPop");
        assertEquals(DonationActivity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        click(panel, "startScreenButton");
        assertEquals(FirstStart_Activity.class.getName(), shadowOf(panel).getNextStartedActivity().getComponent().getClassName());
        click(panel, "onClickTestQuestion");
        // The question is posted as notification id 5 on channel "5".
        Notification question = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(5);
        assertEquals("5", question.getChannelId());
        assertEquals("Вопрос дня", question.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void settingsButtonsSetTestModeAndClearTheStores() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Both first-start flags begin false, so the test-mode press can be seen setting them back
        // to true.
        prefs.edit().putBoolean("firstStart", false).putBoolean("firstStart8", false).commit();
        SharedPreferences project = context.getSharedPreferences("Project", Context.MODE_PRIVATE);
        project.edit().putString("name", "x").commit();
        // PowerPreference is initialised before its default file is written.
        PowerPreference.init(context);
        PowerPreference.getDefaultFile().getSharedPreferences().edit().putString("subStatus", "true").commit();
        MainActivity panel = open();

        // Test mode on sets testMode and both first-start flags; test mode off clears testMode and
        // leaves the flags alone.
        click(panel, "onClickTestMode");
        assertTrue(prefs.getBoolean("testMode", false));
        assertTrue(prefs.getBoolean("firstStart", false));
        assertTrue(prefs.getBoolean("firstStart8", false));
        click(panel, "onClickTestModeOff");
        assertFalse(prefs.getBoolean("testMode", true));
        assertTrue(prefs.getBoolean("firstStart", false));

        // onClickDelete empties the whole "Project" preference store, not just the name key.
        click(panel, "onClickDelete");
        assertTrue(project.getAll().isEmpty());
        click(panel, "btnOnClickStatus");
        // After btnOnClickStatus, subStatus reads as the empty string.
        assertEquals("", PowerPreference.getDefaultFile().getString("subStatus"));
    }

    @Test
    public void developerItemOfTheMainMenuOpensThePanel() {
        // With developerMode on and the first-start flags off, Main4Activity opens as the main
        // screen with the developer item in its menu.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("developerMode", true).putBoolean("firstStart", false).putBoolean("firstStartScreen", false).commit();
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class).setup().get();
        idle();
        // Drops any activity the main screen started while opening, so the next pop is the one the
        // menu item starts.
        shadowOf(main).getNextStartedActivity();
        assertTrue(shadowOf(main).clickMenuItem(R.id.navigation2_one));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
