package app.unite.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;

/**
 * Load callbacks for the thumbnail request made in UniteAdapter2.
 */
public final class ImageLoadListener implements l.c.a.q.d {
    public final UniteAdapter2.ItemHolder holder;
    // A failed load marks the item as unplayable
    @Override
    public boolean b(l.c.a.m.u.r exception, Object model, l.c.a.q.h.h target, boolean isFirstResource) {
        Log.v("tag3", "error");
        // -65536 equals Color.RED, the same red used for items that are not mp4.
        this.holder.timeText.setTextColor(-65536);
        return true;
    }
    @Override
    public boolean a(Object resource, Object model, l.c.a.q.h.h target, l.c.a.m.a dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable)resource;
        return false;
    }
    public ImageLoadListener(UniteAdapter2.ItemHolder holder) {
        this.holder = holder;
    }
}
