package app.unite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import coroutines.z;

import java.util.ArrayList;
import java.util.Set;

import app.billing.AppUtils;
import shared.outline.Outlines;

/**
 * Tints view green when fileName is exactly one of the strings stored under "saveLike1", and white
 * otherwise.
 */
@m.n.k.a.e(c = "com.example.videoapp.ui.unite.RvAdapter3$colorLike$2", f = "UniteFragment.kt", l = {}, m = "invokeSuspend")
public final class LikeColorTask extends m.n.k.a.h implements m.q.b.p<z, m.n.d<? super m.k_2>, Object> {
    public z scope;
    public final UniteAdapter adapter;
    public final ImageView view;
    public final String fileName;

    @Override
    public final Object c(Object p1, Object p2) {
        m.n.d completion = (m.n.d) p2;
        m.q.c.h.e(completion, "completion");
        UniteAdapter adapter = this.adapter;
        ImageView view = this.view;
        String fileName = this.fileName;
        // c and f hold the same tinting logic; change both together.
        completion.d();
        AppUtils.throwOnFailure(m.k_2.a);
        SharedPreferences pref = adapter.activity.getSharedPreferences("saveLike", Context.MODE_PRIVATE);
        Set<String> selections = null;
        // The set is read twice. A missing key gives null and falls back to white, the same as an
        // unmatched name.
        if ((pref != null ? pref.getStringSet("saveLike1", null) : null) != null) {
            if (pref != null) {
                selections = pref.getStringSet("saveLike1", null);
            }
            m.q.c.h.c(selections);
            ArrayList<String> myList = new ArrayList<>();
            myList.addAll(selections);
            // This is exact string equality. The adapter's delete uses FileNameMatcher on the file
            // name instead.
            if (myList.contains(fileName)) {
                // SRC_ATOP tints only drawn pixels, so transparent areas stay transparent.
                view.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            } else {
                view.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
        else{
            view.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        return m.k_2.a;
    }

    public LikeColorTask(UniteAdapter adapter, ImageView view, String fileName, m.n.d completion) {
        super(2, completion);
        this.adapter = adapter;
        this.view = view;
        this.fileName = fileName;
    }

    @Override
    public final m.n.d<m.k_2> a(Object value, m.n.d<?> completion) {
        m.q.c.h.e(completion, "completion");
        // Builds a fresh task with the same adapter, view and name, keeping value as scope.
        LikeColorTask task = new LikeColorTask(this.adapter, this.view, this.fileName, completion);
        task.scope = (z)value;
        return (m.n.d<m.k_2>) (m.n.d) task;
    }

    @Override
    public final Object f(Object result) {
        AppUtils.throwOnFailure(result);
        SharedPreferences pref = adapter.activity.getSharedPreferences("saveLike", Context.MODE_PRIVATE);
        Set<String> selections = null;
        if ((pref != null ? pref.getStringSet("saveLike1", null) : null) != null) {
            if (pref != null) {
                selections = pref.getStringSet("saveLike1", null);
            }
            if (Outlines.toArrayList(selections, selections).contains(fileName)) {
                view.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            } else {
                view.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
        else{
            view.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        return m.k_2.a;
    }
}
