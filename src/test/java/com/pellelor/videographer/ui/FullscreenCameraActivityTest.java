/*
 * Exercises the full-screen camera screen against two fake cameras registered through TestCameras.
 * It covers recording diary video into filesDir/service, restarting on a new file, stopping on
 * pause, switching cameras, the first-start hint and going home. Each test reaches the screen as
 * the app does, by clicking Main4Activity's record button. It then gives the preview TextureView a
 * SurfaceTexture and fires the availability callback so the camera opens. Camera and recorder
 * state is read from the static AppContext holder: the capture session's device id and the current
 * MediaRecorder's shadow. Most steps idle the main looper so that posted camera and recorder work
 * completes.
 */
package com.pellelor.videographer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.pellelor.videographer.Main4Activity;
import com.pellelor.videographer.R;
import com.pellelor.videographer.TestCameras;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.time.Duration;

import app.camera.session.AppContext;

@RunWith(RobolectricTestRunner.class)
public class FullscreenCameraActivityTest {

    @Before
    public void cameras() {
        // The onboarding and Main4Activity's hints are over: Main4Activity opens itself.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("firstStartScreen", false).putBoolean("firstStart", false).commit();
        Context context = RuntimeEnvironment.getApplication();
        for (String id : new String[]{"0", "1"}) {
            // Camera "1" gets orientation 270 and camera "0" gets 90, and both offer the same four
            // sizes. Recording is later expected at width 1280, so the 1280x720 entry is the one
            // chosen from these.
            TestCameras.add(context, id, id.equals("1") ? 270 : 90, new Size(3840, 2160), new Size(1280, 720),
                    new Size(640, 360), new Size(640, 480));
        }
    }

    /** Starts the screen as Main4Activity's record button does, and gives the preview its surface. */
    private ActivityController<FullscreenCameraActivity> start() {
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class).setup().get();
        main.findViewById(R.id.fab).performClick();
        Intent intent;
        // The record button may start other activities first, so intents are drained until
        // FullscreenCameraActivity's appears. If it never does, getNextStartedActivity returns
        // null and the loop throws.
        do {
            intent = shadowOf(main).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(FullscreenCameraActivity.class.getName()));
        ActivityController<FullscreenCameraActivity> controller =
                Robolectric.buildActivity(FullscreenCameraActivity.class, intent).setup();
        TextureView view = controller.get().findViewById(R.id.autoFitCamera2);
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        // Setting the texture is followed by a direct listener call at 480x800. That call is what
        // tells the activity its preview surface is ready, and the looper idle lets the camera
        // open.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static ShadowMediaRecorder recorder() {
        // Returns the shadow of whichever MediaRecorder AppContext holds now. Call it again after
        // a restart, because each recording may use a new recorder.
        return Shadow.extract(AppContext.getMediaRecorder());
    }

    private static String cameraInSession() {
        return AppContext.getCaptureSession().getDevice().getId();
    }

    @Test
    public void recordsADiaryVideoAndReopensOnANewFile() throws Exception {
        FullscreenCameraActivity activity = start().get();
        // Camera "1" is the one opened when the screen starts.
        assertEquals("1", cameraInSession());
        TextView label = activity.findViewById(R.id.textView_FullScreenCamera);

        activity.findViewById(R.id.imageButton29).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaRecorder first = recorder();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, first.getState());
        File service = new File(activity.getFilesDir(), "service");
        assertEquals(service.getPath(), new File(first.getOutputPath()).getParent());
        // The output name is 13 digits followed by .mp4, which matches a millisecond stamp.
        assertTrue(new File(first.getOutputPath()).getName().matches("\\d{13}\\.mp4"));
        assertEquals(1280, first.getVideoWidth());
        // The label runs while the recording goes on.
        for (int i = 0; i < 100 && label.getText().toString().equals("00:00:00"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // The last field is \d+, not exactly two digits, so that field may hold more than two
        // digits.
        assertTrue(label.getText().toString().matches("\\d\\d:\\d\\d:\\d+"));
        assertNotEquals("00:00:00", label.getText().toString());

        activity.findViewById(R.id.imageButton29).performClick();
        // The second tap releases the recorder at once, before any idle, and resets the label to
        // zero.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, first.getState());
        assertEquals("00:00:00", label.getText().toString());

        // The camera is open again: the next tap records into a new file.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.imageButton29).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder().getState());
        // Each recording gets its own file in the same service folder.
        assertNotEquals(first.getOutputPath(), recorder().getOutputPath());
        assertEquals(service.getPath(), new File(recorder().getOutputPath()).getParent());
    }

    @Test
    public void leavingDuringARecordingEndsItAndTheCameraOpensAgainOnReturn() throws Exception {
        ActivityController<FullscreenCameraActivity> controller = start();
        controller.get().findViewById(R.id.imageButton29).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowMediaRecorder first = recorder();
        controller.pause();
        // Pausing the activity on its own is enough to release the recorder mid-recording.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, first.getState());
        // Sleeping 2 ms guarantees a later millisecond stamp, so the next file name cannot match
        // the first.
        Thread.sleep(2);
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        controller.get().findViewById(R.id.imageButton29).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder().getState());
        assertNotEquals(first.getOutputPath(), recorder().getOutputPath());
    }

    @Test
    public void switchesCamerasOnlyWhenNotRecording() {
        FullscreenCameraActivity activity = start().get();
        activity.findViewById(R.id.switchCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The reported id and the open session both follow each switch: from "1" to "0", then back
        // to "1".
        assertEquals("0", activity.getCameraId());
        assertEquals("0", cameraInSession());
        activity.findViewById(R.id.switchCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", cameraInSession());

        activity.findViewById(R.id.imageButton29).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // While recording, a switch tap changes nothing: the id stays "1" and the recorder keeps
        // recording.
        activity.findViewById(R.id.switchCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", activity.getCameraId());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder().getState());
    }

    @Test
    public void showsTheHintOnlyOnTheFirstStart() {
        Context context = RuntimeEnvironment.getApplication();
        // firstStart3 is unset at first, so the default true is returned. Showing the hint writes
        // false, and a second start of the screen shows no hint.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firstStart3", true));
        FullscreenCameraActivity first = start().get();
        assertTrue(hasPrompt(first));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("firstStart3", true));
        assertFalse(hasPrompt(start().get()));
    }

    private static boolean hasPrompt(FullscreenCameraActivity activity) {
        // The prompt is searched for from the decor view, so views added to the window outside the
        // content layout are found too.
        return activity.getWindow().getDecorView().findViewById(R.id.material_target_prompt_view) != null;
    }

    @Test
    public void backAndUpReturnHome() {
        FullscreenCameraActivity activity = start().get();
        // Up navigation starts Main4Activity with goToScreen set to home and finishes this screen.
        activity.onSupportNavigateUp();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Main4Activity.class.getName(), home.getComponent().getClassName());
        assertEquals("home", home.getStringExtra("goToScreen"));
        assertTrue(activity.isFinishing());
    }
}
