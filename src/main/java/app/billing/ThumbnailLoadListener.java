package app.billing;

import android.graphics.drawable.Drawable;
import android.util.Log;

public final class ThumbnailLoadListener implements l.c.a.q.d {
    public final VideoListAdapter2.VideoViewHolder holder;

    @Override
    public boolean b(l.c.a.m.u.r exception, Object model, l.c.a.q.h.h target, boolean isFirstResource) {
        Log.v("tag3", "error");
        this.holder.dateView.setTextColor(-65536);
        return true;
    }

    @Override
    public boolean a(Object resource, Object model, l.c.a.q.h.h target, l.c.a.m.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        return false;
    }

    public ThumbnailLoadListener(VideoListAdapter2.VideoViewHolder holder) {
        this.holder = holder;
    }


}
