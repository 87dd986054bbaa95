/*
 * Robolectric tests for QuestionActivity, which shows a prompt, records an answer and hands the
 * clip to ServiceQuestionOnVideo. Before each test a camera is registered. start() opens the
 * screen, gives its preview a surface and runs the main looper so the screen is ready. The first
 * test follows the whole path: the prompt counter in shared preferences, the recorder and its
 * countdown, the service intent, and the service's run on a clip made by the host's ffmpeg binary,
 * ending with one file in Questions. The choice-mode tests check which mode each button picks and
 * what the stop button does.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Size;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.time.Duration;

import app.camera.session.AppContext;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest {
    /**
     * Default shared preferences of the Robolectric application; the tests seed the numberQuestion
     * and numberMove counters here and read back what the activity stored.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

    @Before
    public void frontCamera() {
        // Robolectric's CameraManager starts with no cameras. This adds id "1" with sensor
        // orientation 270 and two output sizes, so the screen has a camera to open.
        TestCameras.add(context, "1", 270, new Size(1280, 720), new Size(640, 360));
    }

    /** Opens the screen as ActionReceiver does, and gives the preview its surface. */
    private QuestionActivity start(String mode) {
        // The "question" extra selects the mode; these tests pass "Qquestion" and "Qchoice".
        Intent intent = new Intent(context, QuestionActivity.class).putExtra("question", mode);
        QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        TextureView view = activity.findViewById(R.id.autoFitTextureView2);
        // A test view gets no surface from a window, so one is set by hand. The availability
        // callback is then invoked directly with a 480x800 size, as a device would once the view
        // is laid out.
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 480, 800);
        // Runs the work the surface callback posted to the main looper before the test inspects
        // the screen.
        idle();
        return activity;
    }

    private static void idle() {
        // Runs only tasks already due and does not move the clock; tests that need timed work use
        // idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void release(View button) {
        long now = SystemClock.uptimeMillis();
        // Sends a DOWN and an UP at the same time and point (1,1) through dispatchTouchEvent, so
        // touch listeners see a full press and release. Buttons 19 and 20 are driven this way
        // because performClick delivers no touch events.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static String text(QuestionActivity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void answersTheQuestionOnVideoAndBurnsItIn() throws Exception {
        File work = new File(context.getFilesDir(), "questionOnVideo");
        work.mkdirs();
        // A leftover clip in questionOnVideo must be gone once the screen opens (checked after
        // start).
        assertTrue(new File(work, "old.mp4").createNewFile());
        // With the counter at 2, the play button must show the prompt at index 2 and store 3.
        prefs.edit().putInt("numberQuestion", 2).commit();
        QuestionActivity activity = start("Qquestion");
        assertFalse(new File(work, "old.mp4").exists());

        activity.findViewById(R.id.imageButtonPlay4).performClick();
        idle();
        String prompt = activity.getQuestionPrompts().get(2);
        assertEquals(prompt, text(activity, R.id.textView22));
        assertEquals(3, prefs.getInt("numberQuestion", 0));
        // The recorder is reached through AppContext's static getter; its shadow reports the state
        // but writes no file.
        ShadowMediaRecorder recorder = Shadow.extract(AppContext.getMediaRecorder());
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertEquals(work.getPath(), new File(recorder.getOutputPath()).getParent());
        // The countdown shows "5" right after recording starts.
        assertEquals("5", text(activity, R.id.textView23));

        // Advancing the clock 6 s lets the countdown finish. The recorder is released,
        // linearLayout is shown, and ServiceQuestionOnVideo is started with the prompt as
        // "questionText".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayout).getVisibility());
        Intent started = shadowOf(activity).getNextStartedService();
        assertEquals(ServiceQuestionOnVideo.class.getName(), started.getComponent().getClassName());
        assertEquals(prompt, started.getStringExtra("questionText"));

        // The recorder's shadow writes no file: an ffmpeg-made clip stands in for the answer.
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=2:size=320x240:rate=10", "-f", "lavfi", "-i", "sine=duration=2",
                "-shortest", new File(work, "1.mp4").getPath()).inheritIO().start();
        // Fails if ffmpeg is not installed on the host or exits with an error.
        assertEquals(0, ffmpeg.waitFor());
        ServiceController<ServiceQuestionOnVideo> controller =
                Robolectric.buildService(ServiceQuestionOnVideo.class, started).create().startCommand(0, 1);
        ServiceQuestionOnVideo service = controller.get();
        assertEquals(6, shadowOf(service).getLastForegroundNotificationId());
        // Its Cancel button stops this service (ActionReceiver "action_question").
        assertEquals("action_question", shadowOf(shadowOf(service).getLastForegroundNotification().actions[0]
                .actionIntent).getSavedIntent().getStringExtra("action"));
        // The service does its work outside the main looper, so the test polls with real sleeps:
        // up to 600 × 100 ms, about 60 s, for stopSelf.
        for (int i = 0; i < 600 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(100);
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
        // On success the work folder is deleted and Questions holds one file with a 13-digit name
        // and more than 1000 bytes.
        assertFalse(work.exists());
        File[] answers = new File(context.getFilesDir(), "Questions").listFiles();
        assertEquals(1, answers.length);
        assertTrue(answers[0].getName().matches("\\d{13}\\.mp4"));
        assertTrue(answers[0].length() > 1000);
        // The caption is the question that the timer handed over.
        String command = ShadowLog.getLogsForTag("ffmpegV4").get(0).msg;
        // lastIndexOf(' ', 31) finds the last space at or before index 31. For a prompt whose last
        // space in that range is at index 28, the first 28 characters must appear in the logged
        // ffmpeg command.
        assertTrue(command, command.contains(prompt.substring(0, prompt.lastIndexOf(' ', 31))));

        // Restarted by the system after its process was killed, it gets no intent, and stops.
        ServiceQuestionOnVideo restarted = Robolectric.buildService(ServiceQuestionOnVideo.class).create().get();
        // A null intent makes the service return START_NOT_STICKY and stop itself.
        assertEquals(Service.START_NOT_STICKY, restarted.onStartCommand(null, 0, 2));
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void choiceModePicksAMoveAndTheStopButtonEndsEarly() {
        // 27 lies past the end of the move list, so the click must show move 0 and store 1.
        prefs.edit().putInt("numberMove", 27).commit();
        QuestionActivity activity = start("Qchoice");
        // Choice mode hides the play button until a choice is made.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.imageButtonPlay4).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.button20).getVisibility());

        // button20 selects "Qmove", shows the play button and hides linearLayout.
        release(activity.findViewById(R.id.button20));
        assertEquals("Qmove", activity.questionType);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imageButtonPlay4).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.linearLayout).getVisibility());

        // Past the end of the list the first move comes again.
        activity.findViewById(R.id.imageButtonPlay4).performClick();
        idle();
        assertEquals(activity.getMovePrompts().get(0), text(activity, R.id.textView22));
        assertEquals(1, prefs.getInt("numberMove", 0));

        // Stopping early relabels both buttons to the expected labels and starts the service with
        // the move that was shown.
        activity.findViewById(R.id.imageButtonStop).performClick();
        assertEquals("Главная", text(activity, R.id.button19));
        assertEquals("Выход", text(activity, R.id.button20));
        assertEquals(activity.getMovePrompts().get(0),
                shadowOf(activity).getNextStartedService().getStringExtra("questionText"));
    }

    @Test
    public void choiceModeQuestionThenHome() {
        QuestionActivity activity = start("Qchoice");
        // button19 selects "Qquestion". A second release of the same button then opens
        // Main4Activity.
        release(activity.findViewById(R.id.button19));
        assertEquals("Qquestion", activity.questionType);
        assertTrue(text(activity, R.id.textView22).startsWith("После запуска"));
        release(activity.findViewById(R.id.button19));
        assertEquals(Main4Activity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
