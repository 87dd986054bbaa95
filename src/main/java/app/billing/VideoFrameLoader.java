/*
 * A background task that reads the frame at half a second into a video and shows it in an image
 * view. doInBackground runs off the main thread and opens the first path only when it ends in mp4
 * and the file is not empty. It returns the frame or null, and onPostExecute then sets that bitmap
 * on the view on the main thread.
 */
package app.billing;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VideoFrameLoader extends AsyncTask {
    /**
     * Set in the constructor and written to the view only in onPostExecute.
     */
    public ImageView imageView;

    @Override
    public void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        super.onPostExecute(bitmap);
        this.imageView.setImageBitmap(bitmap);
    }

    @Override
    public Object doInBackground(Object[] params) {
        // Errors outside the inner try, such as an ArrayStoreException from the copy when an
        // argument is not a String, go through the outer catch unchanged.
        try {
            // execute(path) from Kotlin hands over an Object[]: the path is copied into a String[].
            String[] paths = Arrays.copyOf(params, params.length, String[].class);
            Intrinsics.checkNotNullParameter(paths, "p0");
            Bitmap myBitmap = null;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                // Only the first path is read. An empty array fails here with
                // ArrayIndexOutOfBoundsException, and a null path fails in the File constructor;
                // both land in the RuntimeException catch below.
                File file = new File(paths[0]);
                String path = paths[0];
                Intrinsics.checkNotNull(path);
                // Matching is case-sensitive. For example, a 2048-byte "clip.mp4" is opened, but
                // "clip.MP4" or an empty file is not, which leaves the retriever without a data
                // source.
                if (Intrinsics.areEqual(StringsKt.takeLast(path, 3), "mp4") && paths[0] != null && file.length() != 0) {
                    mediaMetadataRetriever.setDataSource(paths[0]);
                }
                Log.e("test4445", String.valueOf(paths[0]));
                // 500000 is in microseconds, which is 0.5 s. The frame is fetched once here to
                // test for null and again below to return it, so it is decoded twice.
                if (mediaMetadataRetriever.getFrameAtTime(500000) == null) {
                    mediaMetadataRetriever.release();
                    return null;
                }
                Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(500000);
                Intrinsics.checkNotNullExpressionValue(frameAtTime, "mMRetriever.getFrameAtTime(500000)");
                myBitmap = frameAtTime;
                // The retriever is released before each return, on both the success and the
                // null-frame paths.
                mediaMetadataRetriever.release();
                return myBitmap;
            } catch (RuntimeException e) {
                Log.e("test4444", e.getLocalizedMessage());
                e.printStackTrace();
                mediaMetadataRetriever.release();
                // Without a frame the image view is cleared, as for a video with none.
                return myBitmap;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * A null for either argument throws at construction.
     */
    public VideoFrameLoader(ImageView imageView, TextView textView) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(textView, "textView");
        this.imageView = imageView;
    }

    // MediaMetadataRetriever.release() may declare IOException; it is rethrown unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
