package app.billing;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Set;

@m.n.k.a.e(
        c = "com.pellelor.videographer.RvAdapter3$colorLike$2",
        f = "ListDays.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LikeColorCoroutine extends m.n.k.a.h implements m.q.b.p<i.a.z, m.n.d<? super m.k_2>, Object> {
    // Tints the like button. It is green (-16711936) when path is in "saveLike1", gray (-7829368)
    // when not, and white (-1) when the set was never stored.
    public i.a.z scope;
    public final DayVideoAdapter adapter;
    public final ImageView imageView;
    public final String path;

    @Override
    public final Object c(Object scope, Object completion) {
        m.n.d continuation = (m.n.d) completion;
        continuation.d();
        AppUtils.throwOnFailure(m.k_2.a);
        SharedPreferences prefs = adapter.activity.getSharedPreferences("saveLike", 0);
        Set<String> likes = null;
        int likeColor;
        // The null default lets a missing key be told apart from an empty stored set.
        if ((prefs != null ? prefs.getStringSet("saveLike1", null) : null) == null) {
            likeColor = -1;
        } else {
            if (prefs != null) {
                likes = prefs.getStringSet("saveLike1", null);
            }
            m.q.c.h.c(likes);
            ArrayList likesList = new ArrayList<>();
            likesList.addAll(likes);
            likeColor = likesList.contains(path) ? -16711936 : -7829368;
        }

        imageView.setColorFilter(likeColor, PorterDuff.Mode.SRC_ATOP);
        return m.k_2.a;
    }

    @Override
    public final Object f(Object result) {
        // A failure passed in as result is rethrown before any tint is applied.
        AppUtils.throwOnFailure(result);
        SharedPreferences prefs = adapter.activity.getSharedPreferences("saveLike", 0);
        Set<String> likes = null;
        int color;
        if ((prefs != null ? prefs.getStringSet("saveLike1", null) : null) == null) {
            color = -1;
        } else {
            if (prefs != null) {
                likes = prefs.getStringSet("saveLike1", null);
            }
            m.q.c.h.c(likes);
            ArrayList likesList1 = new ArrayList<>();
            likesList1.addAll(likes);
            if (likesList1.contains(path)) {
                color = -16711936;
            } else {
                color = -7829368;
            }
        }

        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return m.k_2.a;
    }

    public LikeColorCoroutine(DayVideoAdapter adapter, ImageView imageView, String path, m.n.d completion) {
        super(2, completion);
        this.adapter = adapter;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public final m.n.d<m.k_2> a(Object value, m.n.d<?> completion) {
        LikeColorCoroutine coroutine = new LikeColorCoroutine(adapter, imageView, path, completion);
        coroutine.scope = (i.a.z) value;
        return (m.n.d<m.k_2>) (m.n.d) coroutine;
    }
}
