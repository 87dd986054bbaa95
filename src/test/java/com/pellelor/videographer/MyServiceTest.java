/*
 * Exercises MyService under Robolectric with two cameras ("0" and "1"), an accelerometer and
 * overlay permission, all registered by device() before every test. Tests start the service
 * through a ServiceController with the start, stop, screen-off, screen-on and start-back actions,
 * give the overlay's TextureView a surface with showOverlay, and feed accelerometer readings
 * through reading, which then runs the main looper. Recording is checked on the recorder kept in
 * AppContext: a reading over the threshold starts one, and five seconds without such a reading
 * releases it. AppContext is static, so device() clears its recorder and no test sees the previous
 * test's recorder.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;
import androidx.work.ListenableWorker;
import androidx.work.testing.TestWorkerBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.Executors;

import app.camera.session.AppContext;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    private Context context;
    private Sensor accelerometer;

    @Before
    public void device() {
        context = RuntimeEnvironment.getApplication();
        // Both ids are registered: the plain start action opens camera "1", and the start-back
        // action opens camera "0".
        for (String id : new String[]{"0", "1"}) {
            TestCameras.add(context, id, 270, new Size(1280, 720), new Size(640, 360));
        }
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
        // Overlay permission and altModeCamera together make the start action add the preview
        // window; one test turns altModeCamera off again.
        ShadowSettings.setCanDrawOverlays(true);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("altModeCamera", true).commit();
        AppContext.mediaRecorder = null;
    }

    private static Intent action(Context context, String action) {
        return new Intent(context, MyService.class).setAction(action);
    }

    private ServiceController<MyService> start(String action) {
        // Runs create, then one onStartCommand with flags 0 and start id 1; later commands on the
        // same controller pass higher ids.
        return Robolectric.buildService(MyService.class, action(context, action)).create().startCommand(0, 1);
    }

    private List<View> overlays(MyService service) {
        // The window manager shadow holds every view the service has added and not yet removed.
        ShadowWindowManagerImpl windows = Shadow.extract(service.getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews();
    }

    /** The overlay's TextureView gets its surface, as the window would give it. */
    private SurfaceTexture showOverlay(MyService service) {
        // The overlay is the only window, and it is a TextureView.
        TextureView view = (TextureView) overlays(service).get(0);
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        // Robolectric gives the TextureView no surface, so the test sets one and calls the
        // listener with a 160 x 213 size; idle then lets the camera open on it.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 160, 213);
        idle();
        return texture;
    }

    /** An accelerometer reading: the phone at rest is (0, 0, 9.8). */
    private void reading(float x) {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(new float[]{x, 0f, 9.8f}).build());
        // Running the looper lets any recording start or stop that the reading set off take place
        // before the test checks.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowMediaRecorder recorder() {
        // Reads the recorder from AppContext; it stays null until movement starts a recording.
        return Shadow.extract(AppContext.getMediaRecorder());
    }

    @Test
    public void startRunsInTheForegroundWithOverlayPreviewAndRecordsWhileMoved() {
        MyService service = start(MyService.getStartAction()).get();

        // The foreground notification has id 1 and three actions, each a broadcast to
        // ActionReceiver carrying the extra action1, action2 and action3 in that order.
        assertEquals(1, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(3, notification.actions.length);
        for (int i = 0; i < 3; i++) {
            Intent sent = shadowOf(notification.actions[i].actionIntent).getSavedIntent();
            assertTrue(shadowOf(notification.actions[i].actionIntent).isBroadcast());
            assertEquals("com.pellelor.videographer.ActionReceiver", sent.getComponent().getClassName());
            assertEquals("action" + (i + 1), sent.getStringExtra("action"));
        }

        assertEquals(1, overlays(service).size());
        showOverlay(service);
        // Once the overlay has its surface, the plain start action opens camera "1".
        assertEquals("1", AppContext.getCaptureSession().getDevice().getId());

        // A first reading of 0 is still, so no recorder exists yet.
        reading(0f);
        assertFalse(service.movementDetected);
        assertNull(AppContext.getMediaRecorder());

        // A reading of 3 counts as movement and starts a recording into filesDir/service, named
        // with 13 digits and ".mp4".
        reading(3f);
        assertTrue(service.movementDetected);
        ShadowMediaRecorder first = recorder();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, first.getState());
        File clip = new File(first.getOutputPath());
        assertEquals(new File(service.getFilesDir(), "service"), clip.getParentFile());
        assertTrue(clip.getName().matches("\\d{13}\\.mp4"));

        // Still for 5 s: the recording ends, and the next movement records a new file.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        reading(0f);
        // After 5 s without movement, the next still reading finds the first recorder released.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, first.getState());
        reading(3f);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder().getState());
        // The second recording gets a different path, so the first clip is not overwritten.
        assertNotEquals(first.getOutputPath(), recorder().getOutputPath());
    }

    @Test
    public void movementLastsUntilFiveSecondsWithoutAReadingOverTheThreshold() {
        MyService service = start(MyService.getStartAction()).get();
        reading(0f);
        // 0.4 stays under the threshold, so there is no movement yet.
        reading(0.4f);
        assertFalse(service.movementDetected);
        reading(3f);
        assertTrue(service.movementDetected);
        // Timeline: a reading of 3 at 0 s and another at 4 s; at 8 s the service is still moving
        // because the last strong reading was only 4 s earlier, and at 9 s, 5 s after it, movement
        // ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        reading(3f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(service.movementDetected);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(service.movementDetected);
    }

    @Test
    public void screenOffEndsRecordingAndPreviewScreenOnBringsThemBackOnTheSameTexture() {
        ServiceController<MyService> controller = start(MyService.getStartAction());
        MyService service = controller.get();
        SurfaceTexture texture = showOverlay(service);
        reading(0f);
        reading(3f);
        ShadowMediaRecorder first = recorder();

        // Screen off releases the recorder and removes the overlay.
        controller.withIntent(action(context, MyService.getScreenOffAction())).startCommand(0, 2);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, first.getState());
        assertTrue(overlays(service).isEmpty());

        // Screen on does not bring the overlay back at once; it returns after one second.
        controller.withIntent(action(context, MyService.getScreenOnAction())).startCommand(0, 3);
        assertTrue(overlays(service).isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The restored overlay reuses the earlier SurfaceTexture, so camera "1" reopens without
        // the test supplying a new surface.
        assertSame(texture, ((TextureView) overlays(service).get(0)).getSurfaceTexture());
        assertEquals("1", AppContext.getCaptureSession().getDevice().getId());
        reading(3f);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder().getState());
        assertNotEquals(first.getOutputPath(), recorder().getOutputPath());
    }

    @Test
    public void stopEndsTheWorkAndStartBackUsesTheBackCamera() {
        ServiceController<MyService> controller = start(MyService.getStartAction());
        MyService service = controller.get();
        showOverlay(service);
        reading(0f);
        reading(3f);
        ShadowMediaRecorder first = recorder();

        // Stop releases the recording, removes the overlay and unregisters the sensor listener,
        // yet the service stays in the foreground.
        controller.withIntent(action(context, MyService.getStopAction())).startCommand(0, 2);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, first.getState());
        assertTrue(overlays(service).isEmpty());
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        assertFalse(shadowOf(sensors).hasListener(service));
        assertFalse(shadowOf(service).isForegroundStopped());

        // Start-back runs on the same service instance and opens camera "0".
        controller.withIntent(action(context, MyService.getStartBackAction())).startCommand(0, 3);
        idle();
        assertEquals("0", AppContext.getCaptureSession().getDevice().getId());
    }

    @Test
    public void withoutAltModeCameraTheWorkersStartRecordsWithoutAWindow() {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("altModeCamera", false).commit();
        // With altModeCamera off, WorkerClass.doWork is run directly and reports success.
        WorkerClass worker = TestWorkerBuilder.from(context, WorkerClass.class, Executors.newSingleThreadExecutor()).build();
        assertEquals(ListenableWorker.Result.success(), worker.doWork());
        Intent start;
        // The worker may start services with other actions first, so the loop pops started intents
        // until it reaches the start action.
        do {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!MyService.getStartAction().equals(start.getAction()));
        MyService service = Robolectric.buildService(MyService.class, start).create().startCommand(0, 1).get();
        idle();
        // No window is added, yet the camera still opens on "1" without any surface from the test.
        assertTrue(overlays(service).isEmpty());
        assertEquals("1", AppContext.getCaptureSession().getDevice().getId());

        reading(0f);
        reading(3f);
        ShadowMediaRecorder first = recorder();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, first.getState());
        assertEquals(new File(service.getFilesDir(), "service"), new File(first.getOutputPath()).getParentFile());
        // As in the overlay mode, 5 s without movement followed by a still reading releases the
        // recorder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        reading(0f);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, first.getState());
    }

    @Test
    public void theServiceReceiverPassesScreenOffAndOnToTheService() {
        // After the start, the started-service list is cleared, so only intents sent by the
        // receiver remain.
        start(MyService.getStartAction());
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        // A screen-off broadcast makes the receiver start MyService with the screen-off action,
        // and screen-on does the same with the screen-on action.
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals(MyService.getScreenOffAction(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        context.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertEquals(MyService.getScreenOnAction(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
    }
}
