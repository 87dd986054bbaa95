package app.favorite.adapter;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.pellelor.videographer.R;

import coroutines.z;

import java.util.ArrayList;
import java.util.Set;

import app.billing.AppUtils;

import m.q.b.p;

/**
 * Tints a like button red when tempFileName is among the stored "saveLike1" entries, and white
 * otherwise. c and f apply the same rule and must stay in step.
 */
@m.n.k.a.e(c = "com.pellelor.videographer.ui.favorite.RvAdapter3$colorLike$2", f = "FavoriteFragment.kt", l = {}, m = "invokeSuspend")
public final class LikeColorCoroutine extends m.n.k.a.h implements p<z, m.n.d<? super m.k_2>, Object> {
    public z p$;
    public final FavoriteAdapter $ViewHolder;
    public final ImageView $this_colorLike;
    public final String $tempFileName;

    public LikeColorCoroutine(FavoriteAdapter rvAdapter3, ImageView imageView, String str, m.n.d dVar) {
        super(2, dVar);
        this.$ViewHolder = rvAdapter3;
        this.$this_colorLike = imageView;
        this.$tempFileName = str;
    }

    @Override
    public final m.n.d<m.k_2> a(Object obj, m.n.d<?> dVar) {
        m.q.c.h.e(dVar, "completion");
        LikeColorCoroutine coroutine = new LikeColorCoroutine(this.$ViewHolder, this.$this_colorLike, this.$tempFileName, dVar);
        coroutine.p$ = (z) obj;
        return (m.n.d<m.k_2>) (m.n.d) coroutine;
    }

    @Override
    public final Object c(z scope, m.n.d<? super m.k_2> completion) {
        m.q.c.h.e(completion, "completion");
        FavoriteAdapter adapter = this.$ViewHolder;
        ImageView imageView = this.$this_colorLike;
        String fileName = this.$tempFileName;
        completion.d();
        AppUtils.b0(m.k_2.a);
        // Mode 0 keeps the file private to the app. A missing key and a non-matching name both
        // give white.
        SharedPreferences sharedPreferences = adapter.activity.getSharedPreferences("saveLike", 0);
        if ((sharedPreferences != null ? sharedPreferences.getStringSet("saveLike1", null) : null) != null) {
            Set<String> stringSet;
            if (sharedPreferences != null) {
                stringSet = sharedPreferences.getStringSet("saveLike1", null);
            } else {
                stringSet = null;
            }
            m.q.c.h.c(stringSet);
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(stringSet);
            // Whole-string equality, so tempFileName must equal a stored entry exactly, not just
            // share its file name.
            if (arrayList.contains(fileName)) {
                imageView.setColorFilter(adapter.activity.getResources().getColor(R.color.redLike, null), PorterDuff.Mode.SRC_ATOP);
            } else {
                // -1 is opaque white. It also replaces any red filter left on a recycled view.
                imageView.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            imageView.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        }
        return m.k_2.a;
    }

    @Override
    public final Object f(Object obj) {
        AppUtils.b0(obj);
        SharedPreferences sharedPreferences = this.$ViewHolder.activity.getSharedPreferences("saveLike", 0);
        if ((sharedPreferences != null ? sharedPreferences.getStringSet("saveLike1", null) : null) != null) {
            Set<String> stringSet;
            if (sharedPreferences != null) {
                stringSet = sharedPreferences.getStringSet("saveLike1", null);
            } else {
                stringSet = null;
            }
            if (l.a.b.a.a.k(stringSet, stringSet).contains(this.$tempFileName)) {
                // Resolved without a theme.
                int color = this.$ViewHolder.activity.getResources().getColor(R.color.redLike, null);
                this.$this_colorLike.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            } else {
                this.$this_colorLike.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            this.$this_colorLike.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        }
        return m.k_2.a;
    }
}
