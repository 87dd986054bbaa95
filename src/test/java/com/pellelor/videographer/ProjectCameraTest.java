/*
 * Walks the project recording path through ProjectCamera: the projects tab's add button opens it
 * without a name, a dialog asks for one, the test gives the preview a surface so the camera opens,
 * and a press of the record button records a clip of the chosen length. The recording starts off
 * the main thread and ends by itself, after which ProjectCamera starts Main4Activity on the
 * projects tab; recording and recordingEnds poll real time and the paused main looper for these
 * two events. A name passed in the intent skips the dialog.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.util.Size;
import android.view.TextureView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.preference.PowerPreference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import app.camera.session.AppContext;

/** A new project from the projects tab, and more clips for a project, through ProjectCamera. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProjectCameraTest.AbortableSession.class)
public class ProjectCameraTest {
    /** Robolectric's capture session, which can also abort its captures (the camera switch does). */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class AbortableSession extends ShadowCameraCaptureSessionImpl {
        /**
         * Does nothing, so the camera switch can call it on this shadow and carry on.
         */
        @Implementation
        protected void abortCaptures() {
        }
    }

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // All three first-start flags are off before any activity is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("firstStart", false).putBoolean("firstStart2", false)
                .putBoolean("firstStartScreen", false).commit();
        PowerPreference.init(context);
        for (String id : new String[]{"0", "1"}) {
            TestCameras.add(context, id, 90, new Size(1280, 720), new Size(640, 360));
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The button of the projects tab opens the camera without a project name. */
    private Intent addProjectIntent() {
        // The goToScreen extra "project" opens Main4Activity on the projects tab, where the add
        // button is.
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class,
                new Intent(context, Main4Activity.class).putExtra("goToScreen", "project")).setup().get();
        idle();
        main.findViewById(R.id.button_add_project).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ProjectCamera.class.getName(), intent.getComponent().getClassName());
        // No getNameProject extra, so ProjectCamera has to ask for a name.
        assertNull(intent.getStringExtra("getNameProject"));
        return intent;
    }

    private static ProjectCamera start(Intent intent) {
        return Robolectric.buildActivity(ProjectCamera.class, intent).setup().get();
    }

    /** Gives the preview its surface, so the camera opens and shows it. */
    private static void surface(ProjectCamera camera) {
        TextureView view = camera.findViewById(R.id.viewFinder);
        SurfaceTexture texture = new SurfaceTexture(0);
        view.setSurfaceTexture(texture);
        // 480 x 800 is the size reported to the listener; idle lets the camera open and start its
        // preview.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 480, 800);
        idle();
    }

    /** The recorder, once the recording task has started it. */
    private static ShadowMediaRecorder recording() throws InterruptedException {
        // Polls up to 200 times every 10 ms, about 2 s, because the recorder starts off the main
        // thread; AppContext must already hold a recorder when this runs.
        ShadowMediaRecorder recorder = Shadow.extract(AppContext.getMediaRecorder());
        for (int i = 0; i < 200 && recorder.getState() != ShadowMediaRecorder.STATE_RECORDING; i++) {
            Thread.sleep(10);
        }
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        return recorder;
    }

    /** The clip ends on its own after the chosen time and the projects tab is started. */
    private static Intent recordingEnds(ProjectCamera camera) throws InterruptedException {
        // Each round sleeps 20 ms of real time and advances the paused main looper by 20 ms, so
        // both background work and delayed main-thread posts get to run; 400 rounds allow about 8
        // s before the test fails.
        for (int i = 0; i < 400; i++) {
            Intent next = shadowOf(camera).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        throw new AssertionError("the recording did not end");
    }

    @Test
    public void newProjectIsNamedAndRecordsAClipOfTheChosenLength() throws Exception {
        ProjectCamera camera = start(addProjectIntent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Название", shadowOf(dialog).getTitle().toString());
        ((EditText) dialog.findViewById(R.id.input_text)).setText("Trip/to 'sea");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // "Trip/to 'sea" becomes "Trip to  sea": the slash and the quote each turn into a space,
        // which leaves two spaces before "sea".
        assertEquals("Trip to  sea", camera.nameProject);
        surface(camera);

        TextView length = camera.findViewById(R.id.textView11);
        // Each tap moves the length label on: from its starting value, two taps give "5 sec" and
        // then "1 sec".
        length.performClick();
        assertEquals("5 sec", length.getText().toString());
        length.performClick();
        assertEquals("1 sec", length.getText().toString());
        long before = System.currentTimeMillis();
        camera.findViewById(R.id.imageButton3).performClick();
        idle();
        ShadowMediaRecorder clip = recording();
        File output = new File(clip.getOutputPath());
        // The clip goes to filesDir/Project/<name>, named "Project " plus 13 digits and ".mp4".
        assertEquals(new File(context.getFilesDir(), "Project/Trip to  sea"), output.getParentFile());
        assertTrue(output.getName().matches("Project \\d{13}\\.mp4"));

        Intent back = recordingEnds(camera);
        assertTrue(System.currentTimeMillis() - before >= 1000);
        // Once the clip has ended, at least 1 s after the record press, the recorder is released,
        // a "Stop recording" toast is shown and Main4Activity is started on the projects tab.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, clip.getState());
        assertEquals("Stop recording", ShadowToast.getTextOfLatestToast());
        assertEquals(Main4Activity.class.getName(), back.getComponent().getClassName());
        assertEquals("project", back.getStringExtra("goToScreen"));

        // The device has written the clip: the projects tab shows it under the new name.
        java.nio.file.Files.write(output.toPath(), new byte[]{1});
        // Rebuilds the projects tab from the returned intent; its first row shows the project's
        // name.
        Main4Activity main = Robolectric.buildActivity(Main4Activity.class, back).setup().get();
        idle();
        RecyclerView list = main.findViewById(R.id.listView5);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView7);
        assertEquals("Trip to  sea", name.getText().toString());
    }

    @Test
    public void cancellingTheNameShowsItsToast() {
        start(addProjectIntent());
        // Cancelling the name dialog shows a "Cancel" toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Cancel", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNamedProjectRecordsAtOnceOnEitherCamera() throws Exception {
        ProjectCamera camera = start(new Intent(context, ProjectCamera.class).putExtra("getNameProject", "Garden"));
        // A name passed in the intent becomes the screen title.
        assertEquals("Garden", camera.getTitle().toString());
        surface(camera);
        // The camera opens on "1", and the switch button moves it to "0".
        assertEquals("1", AppContext.getCaptureSession().getDevice().getId());
        camera.findViewById(R.id.switchCameraBtn).performClick();
        idle();
        assertEquals("0", AppContext.getCaptureSession().getDevice().getId());

        // With the name already set, the record press starts recording at once.
        camera.findViewById(R.id.imageButton3).performClick();
        idle();
        // filesDir/Project did not exist yet.
        assertEquals(new File(context.getFilesDir(), "Project/Garden"), new File(recording().getOutputPath()).getParentFile());
        recordingEnds(camera);
    }
}
