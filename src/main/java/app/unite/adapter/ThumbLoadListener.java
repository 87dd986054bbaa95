package app.unite.adapter;

import android.graphics.Color;
import android.util.Log;

public final class ThumbLoadListener implements l.c.a.q.d {
    public final UniteAdapter.ItemHolder holder;

    @Override
    public boolean a(Object resource, Object model, l.c.a.q.h.h target, l.c.a.m.a dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean b(l.c.a.m.u.r e, Object model, l.c.a.q.h.h target, boolean isFirstResource) {
        // On load failure the title turns red, the same colour bind gives entries without a
        // thumbnail.
        Log.v("tag3","error");
        holder.title.setTextColor(Color.RED);
        return true;
    }

    public ThumbLoadListener(UniteAdapter.ItemHolder holder) {
        super();
        this.holder = holder;
    }
}
