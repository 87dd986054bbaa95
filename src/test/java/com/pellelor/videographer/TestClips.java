package com.pellelor.videographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellelor.videographer.ui.favorite.FavoriteTest;

import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Test videos made with Debian's ffmpeg: a 160x120 test picture, with a tone when asked. */
public final class TestClips {

    private TestClips() {
    }

    public static File make(File file, int seconds, boolean sound) throws Exception {
        file.getParentFile().mkdirs();
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-loglevel", "error", "-y",
                "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=160x120:rate=10"));
        if (sound) {
            command.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=duration=" + seconds, "-shortest"));
        }
        command.add(file.getPath());
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
        return file;
    }

    /** The device's decoder as the lists' Glide loads see it: every video has a frame at 2 s. */
    public static void thumbnails() {
        DataSource.setFileDescriptorTransform((fd, offset) -> "video");
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource("video"), 2000000L,
                Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888));
    }

    /** Waits until Glide has loaded a card's thumbnail (or failed, which turns its title red). */
    public static void awaitThumbnail(View card) throws Exception {
        ImageView thumbnail = card.findViewById(R.id.imageView);
        TextView title = card.findViewById(R.id.textView);
        FavoriteTest.await(() -> thumbnail.getDrawable() != null || title.getCurrentTextColor() == Color.RED, true);
        assertNotNull("no thumbnail loaded", thumbnail.getDrawable());
    }
}
