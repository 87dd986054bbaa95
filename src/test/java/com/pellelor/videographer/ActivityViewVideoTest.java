/*
 * Exercises ActivityViewVideo, a ViewPager2 screen that plays a list of video files one per page,
 * under Robolectric with real short clips written to app storage. Tests open it with an intent
 * carrying the list, the path to start at and a source tag, then reach through the pager's
 * RecyclerView for a page's VideoView and buttons. Playback is driven through ShadowVideoView
 * states, and the completion listener is fired by hand, which makes the screen advance, delete an
 * unplayable file or reload the list. Sharing runs on a background thread, so its tests poll for
 * the chooser before checking what was sent.
 */
package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityViewVideoTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Makes a 3 s test video with Debian's ffmpeg. */
    static File video(File file) throws Exception {
        return TestClips.make(file, 3, false);
    }

    /**
     * Writes n clips as service/1000.mp4, service/1001.mp4 and so on under the files dir; paths
     * come back in index order, so list.get(i) is page i.
     */
    private ArrayList<String> videos(int n) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            paths.add(video(new File(context.getFilesDir(), "service/100" + i + ".mp4")).getPath());
        }
        return paths;
    }

    /**
     * Extra "1" is the path to open first and "2" the source tag; setup runs the activity to
     * resumed, and the idle flushes posted work such as pager layout so the pages exist.
     */
    private static ActivityViewVideo open(ArrayList<String> list, String first, String source) {
        Intent intent = new Intent().putExtra("1", first).putExtra("videoList", list).putExtra("2", source);
        ActivityViewVideo activity = Robolectric.buildActivity(ActivityViewVideo.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The pager's first child is its internal RecyclerView; only pages it has bound can be read,
     * since an unbound position gives a null holder.
     */
    private static View page(ActivityViewVideo activity, int position) {
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        return ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void opensAtTheGivenVideoPlaysPausesAndMovesOn() throws Exception {
        ArrayList<String> list = videos(3);
        // Opening at list.get(1) must put the pager on item 1 and load that same path into page
        // 1's VideoView.
        ActivityViewVideo activity = open(list, list.get(1), "fromList");
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        assertEquals(1, pager.getCurrentItem());
        VideoView video = page(activity, 1).findViewById(R.id.videoView2);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(list.get(1), shadow.getVideoURIString());

        ImageButton play = page(activity, 1).findViewById(R.id.imageButton12);
        play.performClick();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.INVISIBLE, play.getVisibility());
        // The shadow keeps the seek position, standing for 1.5 s of playback before the pause.
        video.seekTo(1500); // played on to 1.5 s
        play.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        assertEquals(View.VISIBLE, play.getVisibility());
        // Play again goes on from where it paused.
        play.performClick();
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        // Resuming after the pause keeps the 1500 ms position rather than restarting from zero.
        assertEquals(1500, video.getCurrentPosition());

        // Registers a frame at 1,000,000 µs (1 s) for the next file, so the screen's check of that
        // file finds a readable video and keeps it.
        ShadowMediaMetadataRetriever.addFrame(activity, Uri.fromFile(new File(list.get(2))), 1000000L,
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        // Finishing page 1 moves the pager to page 2, and the file there is not deleted.
        shadow.getOnCompletionListener().onCompletion(null);
        assertEquals(2, pager.getCurrentItem());
        assertTrue(new File(list.get(2)).exists());
        // The pages bound on the way share one page callback beside the screen's own.
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<?> callbacks = ReflectionHelpers.getField(ReflectionHelpers.getField(pager, "mExternalPageChangeCallbacks"), "mCallbacks");
        assertEquals(2, callbacks.size());
    }

    @Test
    public void anUnplayableNextFileIsDeletedAndTheListReloaded() throws Exception {
        // File 1 is overwritten with 50 zero bytes so it cannot be played, while file 3 stays
        // intact for the second half of the test.
        ArrayList<String> list = videos(4);
        File broken = new File(list.get(1));
        File corrupt = new File(list.get(3));
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write(new byte[50]);
        }
        ActivityViewVideo activity = open(list, list.get(0), "fromList");
        // Completing page 0 makes the screen check the next file, the broken one.
        shadowOf((VideoView) page(activity, 0).findViewById(R.id.videoView2)).getOnCompletionListener().onCompletion(null);

        assertFalse(broken.exists());
        // The list shrinks from 4 to 3, the adapter count follows, and position 1 now shows what
        // was file 2.
        assertEquals(3, activity.videoList.size());
        ViewPager2 pager = activity.findViewById(R.id.viewPager2);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(1, activity.currentIndex);

        // So is one that the retriever cannot open.
        ShadowMediaMetadataRetriever.addException(DataSource.toDataSource(activity, Uri.fromFile(corrupt)),
                new IllegalArgumentException("unreadable"));
        // Lets the reload's layout bind page 1 before its listener is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((VideoView) page(activity, 1).findViewById(R.id.videoView2)).getOnCompletionListener().onCompletion(null);
        assertFalse(corrupt.exists());
        // The list shrinks again, from 3 to 2.
        assertEquals(2, activity.videoList.size());
    }

    @Test
    public void likeAndUniteButtonsToggleThePathInTheirSets() throws Exception {
        ArrayList<String> list = videos(2);
        ActivityViewVideo activity = open(list, list.get(1), "fromList");
        // Each row is a button id, a preferences file name and the string-set key that the button
        // toggles.
        for (Object[] b : new Object[][]{{R.id.imageButton10, "saveLike", "saveLike1"}, {R.id.imageButton9, "saveUnite", "saveUnite1"}}) {
            ImageButton button = activity.findViewById((Integer) b[0]);
            // A gray tint means the current page's path is not in the set; green means it is.
            assertEquals(tint(Color.GRAY), button.getColorFilter());
            button.performClick();
            assertEquals(Arrays.asList(list.get(1)), new ArrayList<>(context.getSharedPreferences((String) b[1], 0).getStringSet((String) b[2], null)));
            assertEquals(tint(Color.GREEN), button.getColorFilter());
            button.performClick();
            // The second click removes the path and leaves an empty set behind, not a missing one.
            assertTrue(context.getSharedPreferences((String) b[1], 0).getStringSet((String) b[2], null).isEmpty());
            assertEquals(tint(Color.GRAY), button.getColorFilter());
        }
        // Each page shows its own state.
        activity.findViewById(R.id.imageButton10).performClick();
        ((ViewPager2) activity.findViewById(R.id.viewPager2)).setCurrentItem(0, false);
        assertEquals(tint(Color.GRAY), ((ImageButton) activity.findViewById(R.id.imageButton10)).getColorFilter());
    }

    /**
     * The assertions rely on these filters comparing equal by color and mode to the one the screen
     * sets.
     */
    private static PorterDuffColorFilter tint(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /** Shares and waits for the chooser that the share thread starts; returns its ACTION_SEND. */
    private static Intent share(ActivityViewVideo activity) throws Exception {
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Polls up to 600 times at 100 ms intervals, about 60 s, for the share thread to start the
        // chooser.
        for (int i = 0; i < 600; i++) {
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            if (chooser != null) {
                assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
                // Runs the main-thread posts queued by the share thread, including the one that
                // hides the progress dialog.
                shadowOf(Looper.getMainLooper()).idle();
                assertFalse(activity.progressDialog.isShowing());
                // The chooser wraps the real ACTION_SEND in EXTRA_INTENT.
                Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
                assertEquals("video/mp4", send.getType());
                return send;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no chooser started");
    }

    @Test
    public void shareSendsAWatermarkedCopy() throws Exception {
        ArrayList<String> list = videos(1);
        // A "fromList" source shares a watermarked copy, not the clip itself.
        Uri uri = share(open(list, list.get(0), "fromList")).getParcelableExtra(Intent.EXTRA_STREAM);

        assertEquals("content", uri.getScheme());
        assertEquals("com.examplestudio.videographer.fileprovider", uri.getAuthority());
        // The copy is the only file in files/share, named "VideoGrapher" plus digits, and exposed
        // through the first provider authority under the same name.
        File[] shared = new File(context.getFilesDir(), "share").listFiles();
        assertEquals(1, shared.length);
        assertTrue(shared[0].getName().matches("VideoGrapher \\d+\\.mp4"));
        assertEquals(shared[0].getName(), uri.getLastPathSegment());
        // Above 1000 bytes, so a real video was written and not an empty file.
        assertTrue(shared[0].length() > 1000);
        // Making the copy also writes a font file into files/settings.
        assertTrue(new File(context.getFilesDir(), "settings/font.ttf").exists());
    }

    @Test
    public void shareFromVideoSendsTheOriginal() throws Exception {
        // Builds a clip in the external "Unite" dir, the place a "fromVideo" share reads from.
        File original = video(new File(context.getExternalFilesDir("Unite"), "Unite 1000.mp4"));
        ArrayList<String> list = new ArrayList<>(Arrays.asList(original.getPath()));
        Uri uri = share(open(list, list.get(0), "fromVideo")).getParcelableExtra(Intent.EXTRA_STREAM);

        // That source sends the original file through the second authority, whose path starts at
        // the external files root; no share dir is ever created.
        assertEquals("com.examplestudio.videographer.fileprovider2", uri.getAuthority());
        assertEquals("/external_files/Unite/" + original.getName(), uri.getPath());
        assertFalse(new File(context.getFilesDir(), "share").exists());
    }
}
