package app.billing;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

import com.pellelor.videographer.ActivityViewVideo;

import java.io.File;
import java.io.IOException;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoPagerAdapter adapter;
    public final int index;

    @Override
    public final void onCompletion(MediaPlayer player) {
        // Advances only when a next item exists and autoPlay is on. After the last item, playback
        // simply stops.
        if (adapter.videoList.size() - 1 > this.index && ActivityViewVideo.autoPlay) {
            File video = new File(adapter.videoList.get(index + 1));
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            Activity activity = adapter.activity;
            Uri path = Uri.fromFile(video);
            // Thresholds: under 100 bytes, or no frame at 1 s, since getFrameAtTime takes
            // microseconds. A file under 100 bytes is not handed to the retriever, and one that the
            // retriever cannot open has no frame either.
            long len = video.length();
            Bitmap frame = null;
            try {
                if (len >= 100) {
                    retriever.setDataSource(activity, path);
                    frame = retriever.getFrameAtTime(1000000L);
                }
            } catch (RuntimeException e) {
                // an unreadable file leaves frame null
            }
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // drop the next file if it is too small or has no readable frame
            if (len < 100 || frame == null) {
                Toast.makeText(adapter.activity, "Файл был удалён так как не удалось воспроизвести.", Toast.LENGTH_SHORT).show();
                video.delete();
                adapter.refresh();
            }
            // After a deletion and refresh, index + 1 is the file that followed the deleted one.
            adapter.viewPager.setCurrentItem(index + 1, false);
        }
    }

    public PlaybackCompletionListener(VideoPagerAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }
}
