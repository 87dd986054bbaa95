package app.notifications.bind;

import android.util.Log;

import l.c.a.m.u.r;

// Turns the title red when the thumbnail cannot be loaded; the click handler treats such files as unplayable.
public final class ThumbnailListener implements l.c.a.q.d {
    public final VideoAdapter.VideoViewHolder holder;

    @Override
    public boolean b(r exception, Object model, l.c.a.q.h.h target, boolean isFirstResource) {
        Log.v("tag3", "error");
        // -65536 is 0xFFFF0000, opaque red; VideoClickListener compares the title colour to this
        // exact value.
        this.holder.titleView.setTextColor(-65536);
        return true;
    }

    @Override
    public boolean a(Object resource, Object model, l.c.a.q.h.h target, l.c.a.m.a dataSource, boolean isFirstResource) {
        return false;
    }

    public ThumbnailListener(VideoAdapter.VideoViewHolder holder) {
        this.holder = holder;
    }
}
