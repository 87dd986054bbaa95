package app.notifications.bind;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import coroutines.z;

import java.util.ArrayList;
import java.util.Set;

import app.billing.AppUtils;

import m.k_2;
import m.q.b.p;

// Tints the icon green when the file is in the saved "Unite" list, white otherwise.
@m.n.k.a.e(c = "com.acmestudio.videographer.ui.notifications.RvAdapter3$colorUnite$2", f = "NotificationsFragment.kt", l = {}, m = "invokeSuspend")
public final class ColorUniteTask extends m.n.k.a.h implements p<z, m.n.d<? super k_2>, Object> {
    public z scope;
    public final VideoAdapter adapter;
    public final ImageView imageView;
    public final String fileName;

    // f and c apply the same tint rule; a change to one belongs in the other.
    @Override
    public final Object f(Object result) {
        AppUtils.throwOnFailure(result);
        SharedPreferences loadUniteSave = this.adapter.activity.getSharedPreferences("saveUnite", 0);
        Set<String> uniteSet = null;
        // With no stored set the icon stays white; otherwise the set is read a second time.
        if ((loadUniteSave != null ? loadUniteSave.getStringSet("saveUnite1", null) : null) != null) {
            if (loadUniteSave != null) {
                uniteSet = loadUniteSave.getStringSet("saveUnite1", null);
            }
            m.q.c.h.c(uniteSet);
            ArrayList<String> uniteList = new ArrayList<>();
            uniteList.addAll(uniteSet);
            // Membership needs the exact stored string, so fileName must use the same form as the
            // saved entries.
            if (uniteList.contains(this.fileName)) {
                // -16711936 is 0xFF00FF00, opaque green; -1 is opaque white. SRC_ATOP tints only
                // the icon's visible pixels.
                this.imageView.setColorFilter(-16711936, PorterDuff.Mode.SRC_ATOP);
            } else {
                this.imageView.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            this.imageView.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        }
        return k_2.a;
    }

    public ColorUniteTask(VideoAdapter adapter, ImageView imageView, String fileName, m.n.d completion) {
        super(2, completion);
        this.adapter = adapter;
        this.imageView = imageView;
        this.fileName = fileName;
    }

    @Override
    public final m.n.d<k_2> a(Object value, m.n.d<?> completion) {
        // Each run gets a new task holding the given scope value.
        ColorUniteTask task = new ColorUniteTask(this.adapter, this.imageView, this.fileName, completion);
        task.scope = (z) value;
        return (m.n.d<k_2>) (m.n.d) task;
    }

    @Override
    public final Object c(Object value, Object continuation) {
        m.n.d completion = (m.n.d) continuation;
        VideoAdapter adapter = this.adapter;
        ImageView imageView = this.imageView;
        String fileName = this.fileName;
        completion.d();
        AppUtils.throwOnFailure(k_2.a);
        SharedPreferences loadUniteSave = adapter.activity.getSharedPreferences("saveUnite", 0);
        Set<String> uniteSet = null;
        // Same tint rule as in f.
        if ((loadUniteSave != null ? loadUniteSave.getStringSet("saveUnite1", null) : null) != null) {
            if (loadUniteSave != null) {
                uniteSet = loadUniteSave.getStringSet("saveUnite1", null);
            }
            m.q.c.h.c(uniteSet);
            ArrayList<String> uniteList = new ArrayList<>();
            uniteList.addAll(uniteSet);
            if (uniteList.contains(fileName)) {
                imageView.setColorFilter(-16711936, PorterDuff.Mode.SRC_ATOP);
            } else {
                imageView.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            imageView.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        }
        return k_2.a;
    }
}
