/*
 * Sets a green, gray or white color filter on an image view, depending on whether a path is in the
 * stored like set; the work is packaged as a suspend lambda taking two arguments. create makes a
 * fresh instance with the same adapter, image view and path and records the scope. invokeSuspend
 * does the work once the coroutine starts. invoke repeats the same computation directly, without
 * going through create, and ignores the scope it is given.
 */
package app.billing;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
        c = "com.pellelor.videographer.RvAdapter3$colorLike$2",
        f = "ListDays.kt",
        l = {},
        m = "invokeSuspend"
)
public final class LikeColorCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Tints the like button. It is green when path is in "saveLike1", gray when not, and white
    // when the set was never stored.
    public CoroutineScope scope;
    // Used only to reach its activity for the saveLike preferences.
    public final DayVideoAdapter adapter;
    public final ImageView imageView;
    public final String path;

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Continuation continuation = (Continuation) completion;
        continuation.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        SharedPreferences prefs = adapter.activity.getSharedPreferences("saveLike", Context.MODE_PRIVATE);
        Set<String> likes = null;
        int likeColor;
        // The null default separates an absent key from an empty set, so an empty stored set still
        // gives gray.
        if ((prefs != null ? prefs.getStringSet("saveLike1", null) : null) == null) {
            likeColor = Color.WHITE;
        } else {
            if (prefs != null) {
                likes = prefs.getStringSet("saveLike1", null);
            }
            Intrinsics.checkNotNull(likes);
            ArrayList likesList = new ArrayList<>();
            likesList.addAll(likes);
            // Matching is exact string equality: with likes {"/v/a.mp4"}, "/v/a.mp4" is tinted
            // green and "/v/b.mp4" gray.
            likeColor = likesList.contains(path) ? Color.GREEN : Color.GRAY;
        }

        // SRC_ATOP paints the color only over the drawable's non-transparent pixels.
        imageView.setColorFilter(likeColor, PorterDuff.Mode.SRC_ATOP);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        SharedPreferences prefs = adapter.activity.getSharedPreferences("saveLike", Context.MODE_PRIVATE);
        Set<String> likes = null;
        int color;
        if ((prefs != null ? prefs.getStringSet("saveLike1", null) : null) == null) {
            color = Color.WHITE;
        } else {
            if (prefs != null) {
                likes = prefs.getStringSet("saveLike1", null);
            }
            Intrinsics.checkNotNull(likes);
            ArrayList likesList = new ArrayList<>();
            likesList.addAll(likes);
            if (likesList.contains(path)) {
                color = Color.GREEN;
            } else {
                color = Color.GRAY;
            }
        }

        imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return Unit.INSTANCE;
    }

    public LikeColorCoroutine(DayVideoAdapter adapter, ImageView imageView, String path, Continuation completion) {
        // Arity 2 matches the scope and continuation arguments of Function2.
        super(2, completion);
        this.adapter = adapter;
        this.imageView = imageView;
        this.path = path;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        LikeColorCoroutine coroutine = new LikeColorCoroutine(adapter, imageView, path, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }
}
