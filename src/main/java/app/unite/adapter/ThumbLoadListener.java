/*
 * A Glide listener for a video thumbnail request. It marks the row's title red when loading fails
 * and leaves successful loads to Glide.
 */
package app.unite.adapter;

import android.graphics.Color;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ThumbLoadListener implements RequestListener {
    public final UniteAdapter.ItemHolder holder;

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Returning false lets Glide deliver the frame to the target as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        Log.v("tag3","error");
        holder.title.setTextColor(Color.RED);
        // Returning true tells Glide the failure is handled, so the target's own failure handling,
        // such as an error drawable, is skipped.
        return true;
    }

    public ThumbLoadListener(UniteAdapter.ItemHolder holder) {
        super();
        this.holder = holder;
    }
}
