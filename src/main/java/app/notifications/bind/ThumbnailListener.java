package app.notifications.bind;

import android.graphics.Color;
import android.util.Log;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// Turns the title red when the thumbnail cannot be loaded; the click handler treats such files as unplayable.
public final class ThumbnailListener implements RequestListener {
    public final VideoAdapter.VideoViewHolder holder;

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean isFirstResource) {
        Log.v("tag3", "error");
        // VideoClickListener compares the title colour to this exact value.
        this.holder.titleView.setTextColor(Color.RED);
        return true;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    public ThumbnailListener(VideoAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }
}
