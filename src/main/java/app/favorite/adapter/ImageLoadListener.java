package app.favorite.adapter;

import android.util.Log;

import l.c.a.m.u.r;

/**
 * Marks a cell whose thumbnail fails to load with the same red used for non-mp4 entries.
 */
public final class ImageLoadListener implements l.c.a.q.d {
    public final FavoriteAdapter.ViewHolder viewHolder;

    public ImageLoadListener(FavoriteAdapter.ViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean b(r exception, Object model, l.c.a.q.h.h target, boolean isFirstResource) {
        Log.v("tag3", "error");
        this.viewHolder.textView2.setTextColor(-65536);
        return true;
    }

    @Override
    public boolean a(Object resource, Object model, l.c.a.q.h.h target, l.c.a.m.a dataSource, boolean isFirstResource) {
        // A successful load leaves the cell unchanged.
        return false;
    }
}
