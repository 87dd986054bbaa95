package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;

/** The developer panel and its test screens. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cardScreenShowsTheMediaDirectoryWithPreviews() throws Exception {
        ShadowEnvironment.addExternalDir("storage");
        File dir = context.getExternalMediaDirs()[0];
        File video = new File(dir, "clip.mp4");
        Process ffmpeg = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "testsrc=duration=2:size=160x120:rate=10", video.getPath()).inheritIO().start();
        assertEquals(0, ffmpeg.waitFor());
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1000000,
                Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));

        Main2Activity cards = Robolectric.buildActivity(Main2Activity.class).setup().get();
        idle();
        assertEquals("CardViewScreen", cards.getTitle().toString());
        RecyclerView list = cards.findViewById(R.id.listView3);
        assertEquals(1, list.getAdapter().getItemCount());
        View card = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("clip.mp4", ((TextView) card.findViewById(R.id.textView)).getText().toString());
        assertNotNull(((ImageView) card.findViewById(R.id.imageView)).getDrawable());
    }
}
