package app.unite.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Load callbacks for the thumbnail request made in UniteActivityAdapter.
 */
public final class ImageLoadListener implements RequestListener {
    public final UniteActivityAdapter.ItemHolder holder;
    // A failed load marks the item as unplayable
    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        Log.v("tag3", "error");
        // The same red used for items that are not mp4.
        this.holder.timeText.setTextColor(Color.RED);
        return true;
    }
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable)resource;
        return false;
    }
    public ImageLoadListener(UniteActivityAdapter.ItemHolder holder) {
        this.holder = holder;
    }
}
