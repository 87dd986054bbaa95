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
 * Same rule as LikeColorCoroutine, but reading "saveUnite1" in "saveUnite" and using the blue
 * colour. c and f must stay in step.
 */
@m.n.k.a.e(c = "com.pellelor.videographer.ui.favorite.RvAdapter3$colorUnite$2", f = "FavoriteFragment.kt", l = {}, m = "invokeSuspend")
public final class UniteColorCoroutine extends m.n.k.a.h implements p<z, m.n.d<? super m.k_2>, Object> {
    public z p$;
    public final FavoriteAdapter $ViewHolder;
    public final ImageView $this_colorUnite;
    public final String $tempFileName;

    public UniteColorCoroutine(FavoriteAdapter rvAdapter3, ImageView imageView, String str, m.n.d dVar) {
        super(2, dVar);
        this.$ViewHolder = rvAdapter3;
        this.$this_colorUnite = imageView;
        this.$tempFileName = str;
    }

    @Override
    public final m.n.d<m.k_2> a(Object obj, m.n.d<?> dVar) {
        m.q.c.h.e(dVar, "completion");
        UniteColorCoroutine coroutine = new UniteColorCoroutine(this.$ViewHolder, this.$this_colorUnite, this.$tempFileName, dVar);
        coroutine.p$ = (z) obj;
        return (m.n.d<m.k_2>) (m.n.d) coroutine;
    }

    @Override
    public final Object c(z scope, m.n.d<? super m.k_2> completion) {
        m.q.c.h.e(completion, "completion");
        FavoriteAdapter adapter = this.$ViewHolder;
        ImageView imageView = this.$this_colorUnite;
        String fileName = this.$tempFileName;
        completion.d();
        AppUtils.b0(m.k_2.a);
        // Mode 0 keeps the file private to the app. A missing key gives white.
        SharedPreferences sharedPreferences = adapter.activity.getSharedPreferences("saveUnite", 0);
        if ((sharedPreferences != null ? sharedPreferences.getStringSet("saveUnite1", null) : null) != null) {
            Set<String> stringSet;
            if (sharedPreferences != null) {
                stringSet = sharedPreferences.getStringSet("saveUnite1", null);
            } else {
                stringSet = null;
            }
            ArrayList arrayList = l.a.b.a.a.k(stringSet, stringSet);
            // The colour is resolved before the check, even when white ends up being used.
            int color = adapter.activity.getResources().getColor(R.color.blueUnite, null);
            // Exact string match against the stored entries.
            if (arrayList.contains(fileName)) {
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            } else {
                // -1 is opaque white and overwrites any blue filter left on a recycled view.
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
        SharedPreferences sharedPreferences = this.$ViewHolder.activity.getSharedPreferences("saveUnite", 0);
        if ((sharedPreferences != null ? sharedPreferences.getStringSet("saveUnite1", null) : null) != null) {
            Set<String> stringSet;
            if (sharedPreferences != null) {
                stringSet = sharedPreferences.getStringSet("saveUnite1", null);
            } else {
                stringSet = null;
            }
            ArrayList arrayList = l.a.b.a.a.k(stringSet, stringSet);
            int color = this.$ViewHolder.activity.getResources().getColor(R.color.blueUnite, null);
            if (arrayList.contains(this.$tempFileName)) {
                this.$this_colorUnite.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            } else {
                this.$this_colorUnite.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            this.$this_colorUnite.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        }
        return m.k_2.a;
    }
}
