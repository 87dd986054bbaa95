/*
 * Glide request listener that marks a list row whose image failed to load by turning its title
 * red.
 */
package app.billing;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener<Drawable> {
        public final DayVideoAdapter.VideoViewHolder holder;

        public ImageLoadListener(DayVideoAdapter.VideoViewHolder videoViewHolder) {
            this.holder = videoViewHolder;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object obj, Target<Drawable> target, boolean isFirstResource) {
            Log.v("tag3", "error");
            this.holder.title.setTextColor(Color.RED);
            // Returning true tells Glide the failure is handled, so it does not apply an error
            // drawable to the target.
            return true;
        }

        @Override
        public boolean onResourceReady(Drawable drawable, Object obj, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // False lets Glide set the loaded drawable on the target as usual.
            return false;
        }
    }
