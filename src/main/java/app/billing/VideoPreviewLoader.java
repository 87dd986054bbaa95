/*
 * A background task that shows the frame one second into a video in an image view. Unlike
 * VideoFrameLoader, it opens the path without checks and treats any failure as an error: the
 * retriever is released and the original exception is rethrown from doInBackground.
 */
package app.billing;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPreviewLoader extends AsyncTask {
    public ImageView imageView;

    @Override
    public void onPostExecute(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        super.onPostExecute(bitmap);
        this.imageView.setImageBitmap(bitmap);
    }

    @Override
    public Object doInBackground(Object[] params) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            // The cast requires the task to have been executed with a String[]; an Object[] fails
            // here with ClassCastException and goes to the catch.
            String[] paths = (String[]) params;
            Intrinsics.checkNotNullParameter(paths, "p0");
            mediaMetadataRetriever.setDataSource(paths[0]);
            // 1000000 microseconds is one second. A null frame fails the check below and is
            // rethrown like any other error.
            Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(1000000);
            Intrinsics.checkNotNullExpressionValue(frameAtTime, "mMRetriever.getFrameAtTime(1000000)");
            mediaMetadataRetriever.release();
            return frameAtTime;
        } catch (Throwable t) {
            try {
                // Release is still attempted on failure. An IOException from it is dropped, so the
                // first error is the one that is rethrown.
                mediaMetadataRetriever.release();
            } catch (java.io.IOException ignored) {
            }
            throw sneakyThrow(t);
        }
    }

    public VideoPreviewLoader(ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        this.imageView = imageView;
    }

    // MediaMetadataRetriever.release() may declare IOException; it is rethrown unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
