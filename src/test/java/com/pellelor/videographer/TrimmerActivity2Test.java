/*
 * Robolectric tests for TrimmerActivity2, opened the way the app opens it: from
 * ActivityViewVideo's cut menu item on a 6 s clip that ffmpeg makes. open() waits until the
 * trimmer reports that its player has loaded the clip and set up the range bar. The tests then
 * cover cutting the chosen range into a new file, checked with ffprobe; play and pause bounded by
 * the range; and the teardown on close.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TrimmerActivity2Test {

    private static String run(String... command) throws Exception {
        // Merges stderr into stdout and reads all output before waitFor, so a full pipe cannot
        // block the process. A non-zero exit fails the test with the output as its message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        assertEquals(output, 0, process.waitFor());
        return output.trim();
    }

    /** A 6 s clip with sound recorded as filesDir/service/<ms>.mp4. */
    private static File clip() throws Exception {
        // The clip has a 13-digit name in filesDir/service. Any other file that later appears
        // there is taken as the trimmer's output.
        return TestClips.make(new File(RuntimeEnvironment.getApplication().getFilesDir(), "service/1600000000000.mp4"), 6, true);
    }

    /**
     * Opens the trimmer as the app does, from the player's trim item on the clip, and lets the
     * player load it, until the bars are set up.
     */
    private static ActivityController<TrimmerActivity2> open(File clip) throws Exception {
        ArrayList<String> list = new ArrayList<>(Arrays.asList(clip.getPath()));
        // The player gets the clip under "1", a one-item "videoList", and "2" set to "fromList".
        Intent view = new Intent().putExtra("1", clip.getPath()).putExtra("videoList", list).putExtra("2", "fromList");
        ActivityViewVideo player = Robolectric.buildActivity(ActivityViewVideo.class, view).setup().get();
        shadowOf(player).clickMenuItem(R.id.action_cut);
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(TrimmerActivity2.class.getName(), intent.getComponent().getClassName());
        // The trimmer receives the clip's path as "trimUri".
        assertEquals(clip.getPath(), intent.getStringExtra("trimUri"));
        ActivityController<TrimmerActivity2> controller = Robolectric.buildActivity(TrimmerActivity2.class, intent).setup();
        TrimmerActivity2 trimmer = controller.get();
        // The player loads on its own thread and reports back through the main looper. Each pass
        // sleeps 10 ms of real time and advances the looper 10 ms, for up to 300 passes, about 3
        // s.
        for (int i = 0; i < 300 && trimmer.getNeedsInit(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertFalse(trimmer.getNeedsInit());
        return controller;
    }

    @Test
    public void doneCutsTheChosenRangeIntoANewVideoBesideTheSourceAndCloses() throws Exception {
        File clip = clip();
        TrimmerActivity2 trimmer = open(clip).get();
        assertEquals(0f, trimmer.getTrimStart(), 0f);
        // The range starts as the whole clip: 0 to about 6000 ms, within 100 ms.
        assertEquals(6000f, trimmer.getTrimEnd(), 100f);

        // A range of 1000 to 3000 ms must yield a 2 s video, within 0.2 s.
        trimmer.rangeBar.setMinStartValue(1000f).setMaxStartValue(3000f).apply();
        shadowOf(trimmer).clickMenuItem(R.id.action_done);
        // The cut runs off the main looper; the test waits up to 600 × 50 ms, about 30 s, for the
        // activity to finish.
        for (int i = 0; i < 600 && !trimmer.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(trimmer.isFinishing());

        // The source clip is excluded, so exactly one new file must remain.
        File[] videos = clip.getParentFile().listFiles((dir, name) -> !name.equals(clip.getName()));
        assertEquals(Arrays.toString(videos), 1, videos.length);
        assertTrue(videos[0].getName().matches("\\d{13}\\.mp4"));
        double seconds = Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", videos[0].getPath()));
        assertEquals(2.0, seconds, 0.2);
    }

    @Test
    public void playTogglesFromTheRangeStartAndPausesAtTheRangeEnd() throws Exception {
        TrimmerActivity2 trimmer = open(clip()).get();
        trimmer.rangeBar.setMinStartValue(1000f).setMaxStartValue(2000f).apply();
        View play = trimmer.findViewById(R.id.imageButton);

        // The first click starts playback from the range start and hides the button; after 500 ms
        // the position is past 1000.
        play.performClick();
        assertTrue(trimmer.player.getPlayWhenReady());
        assertEquals(View.INVISIBLE, play.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(trimmer.player.getCurrentPosition() > 1000);

        // The second click pauses playback and shows the button again.
        play.performClick();
        assertFalse(trimmer.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, play.getVisibility());

        // The third click returns to the range start, so the position is below 1100. Playback must
        // then stop by itself at the range end, 2000 within 100 ms.
        play.performClick();
        assertTrue(trimmer.player.getCurrentPosition() < 1100);
        for (int i = 0; i < 300 && trimmer.player.getPlayWhenReady(); i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertFalse(trimmer.player.getPlayWhenReady());
        assertEquals(2000, trimmer.player.getCurrentPosition(), 100);
    }

    @Test
    public void closingStopsThePositionLoopAndReleasesThePlayer() throws Exception {
        ActivityController<TrimmerActivity2> controller = open(clip());
        TrimmerActivity2 trimmer = controller.get();
        // After destroy the player must be idle.
        controller.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, trimmer.player.getPlaybackState());
        TextView position = trimmer.findViewById(R.id.textView3);
        // The position text is cleared and 100 ms pass; if the position loop were still running it
        // would write the text again, so the text must stay empty.
        position.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("", position.getText().toString());
    }
}
