/*
 * Glide callback that turns a card's title red when its thumbnail fails to load.
 */
package app.favorite.adapter;

import android.graphics.Color;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadListener implements RequestListener {
    public final FavoriteAdapter.ViewHolder viewHolder;

    public ImageLoadListener(FavoriteAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        Log.v("tag3", "error");
        this.viewHolder.titleView.setTextColor(Color.RED);
        // Returning true tells Glide the failure has been handled, so the target's own failure
        // handling is skipped.
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide put the loaded frame into the target as usual.
        return false;
    }
}
