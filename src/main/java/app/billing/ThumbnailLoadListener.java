/*
 * Glide listener for a diary card's thumbnail: a failed load logs and turns the card's date text
 * red, while a successful load changes nothing.
 */
package app.billing;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbnailLoadListener implements RequestListener<Drawable> {
    public final VideoDiaryAdapter.VideoViewHolder holder;

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {
        Log.v("tag3", "error");
        this.holder.dateView.setTextColor(Color.RED);
        // Returning true marks the failure as handled, so Glide does not apply an error drawable.
        // Returning false on success lets Glide show the image as usual.
        return true;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    public ThumbnailLoadListener(VideoDiaryAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }


}
