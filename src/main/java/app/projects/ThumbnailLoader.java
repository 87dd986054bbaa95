package app.projects;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Получение кадра из видео проекта
 * @property imageView - Изображение, в которое будет помещён кадр
 * @property textView - Текст, который окрашивается в красный, если кадр не получен
 */
public final class ThumbnailLoader extends AsyncTask<String, Void, Bitmap> {

    /**
     * Изображение, в которое будет помещён кадр
     */
    public ImageView imageView;

    /**
     * Текст, который окрашивается в красный, если кадр не получен
     */
    public TextView textView;

    /**
     * @param imageView Изображение, в которое будет помещён кадр
     * @param textView Текст, который окрашивается в красный, если кадр не получен
     */
    public ThumbnailLoader(@NotNull ImageView imageView, @NotNull TextView textView) {
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        Intrinsics.checkNotNullParameter(textView, "textView");

        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Runs off the main thread and uses only paths[0]. It returns null when no frame is available at
     * the requested time.
     */
    @Override
    public Bitmap doInBackground(@NotNull String... paths)
    {
        Intrinsics.checkNotNullParameter(paths, "p0");
        Bitmap bitmap = null;
        var retriever = new MediaMetadataRetriever();
        try {

           File  file = new File(paths[0]);
            // Only a non-empty file whose path ends in "mp4" becomes the data source. The
            // comparison is case-sensitive, so a path ending in "MP4" is not set.
            if(StringsKt.takeLast(paths[0], 3).equals("mp4") ) {

                if(paths[0]!=null && file.length()!=0) {
                    retriever.setDataSource(paths[0]);
                }
            }

           Log.e("test4445",String.valueOf(paths[0]));
            // The time is in microseconds, so 500000 asks for the frame half a second into the
            // video.
            if(retriever.getFrameAtTime(500000)==null){
                retriever.release();
                return null;}

             bitmap = retriever.getFrameAtTime(500000);
            retriever.release();
        }
        catch(RuntimeException | java.io.IOException e)
        {
            // при ошибке возвращается кадр, если он уже получен, иначе null
            Log.e("test4444",e.getLocalizedMessage());
            e.printStackTrace();
            try {
                retriever.release();
            } catch (java.io.IOException ignored) {
            }
        }

        return bitmap;
    }

    /**
     * Runs on the main thread. A null bitmap clears the image and turns the label red.
     */
    @Override
    public void onPostExecute(Bitmap bitmap)
    {
        super.onPostExecute(bitmap);
        imageView.setImageBitmap(bitmap);
        if(bitmap==null){
         textView.setTextColor(Color.RED);
        }

    }
}
