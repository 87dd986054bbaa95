/*
 * Sets one like button's tint from stored preferences on each run, reading the string set under
 * "saveLike1" in the "saveLike" file. create builds a fresh copy with the same adapter, view and
 * name and records the scope. The coroutine machinery then runs invokeSuspend, while invoke runs
 * the same check directly when the lambda is called as a function. No state is kept between runs,
 * so each call reflects the preferences as stored at that moment.
 */
package app.favorite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

import com.pellelor.videographer.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Set;

/**
 * Tints a like button red when fileName is among the stored "saveLike1" entries, and white
 * otherwise. invoke and invokeSuspend apply the same rule and must stay in step.
 */
@DebugMetadata(c = "com.pellelor.videographer.ui.favorite.RvAdapter3$colorLike$2", f = "FavoriteFragment.kt", l = {}, m = "invokeSuspend")
public final class LikeColorCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Set only by create; neither body reads it.
    public CoroutineScope scope;
    // Only the adapter's activity is used, for the preferences and the colour resource.
    public final FavoriteAdapter adapter;
    public final ImageView imageView;
    public final String fileName;

    public LikeColorCoroutine(FavoriteAdapter adapter, ImageView imageView, String fileName, Continuation completion) {
        // Arity 2 matches Function2, and completion is the continuation resumed when the body
        // finishes.
        super(2, completion);
        this.adapter = adapter;
        this.imageView = imageView;
        this.fileName = fileName;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        LikeColorCoroutine coroutine = new LikeColorCoroutine(this.adapter, this.imageView, this.fileName, completion);
        coroutine.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        FavoriteAdapter adapter = this.adapter;
        ImageView imageView = this.imageView;
        String fileName = this.fileName;
        completion.getContext();
        // Passing Unit cannot fail, so this check never throws here.
        ResultKt.throwOnFailure(Unit.INSTANCE);
        // A missing key and a non-matching name both give white.
        SharedPreferences sharedPreferences = adapter.activity.getSharedPreferences("saveLike", Context.MODE_PRIVATE);
        // getStringSet is called twice on the same key, first to test that the key exists and then
        // to use its value.
        if ((sharedPreferences != null ? sharedPreferences.getStringSet("saveLike1", null) : null) != null) {
            Set<String> stringSet;
            if (sharedPreferences != null) {
                stringSet = sharedPreferences.getStringSet("saveLike1", null);
            } else {
                stringSet = null;
            }
            Intrinsics.checkNotNull(stringSet);
            ArrayList arrayList = new ArrayList();
            // The copy leaves the stored set untouched, and contains then scans the list linearly.
            arrayList.addAll(stringSet);
            // Whole-string equality, so fileName must equal a stored entry exactly, not just
            // share its file name.
            if (arrayList.contains(fileName)) {
                // getColor with a null theme resolves the colour resource without theme
                // attributes, and SRC_ATOP tints only the drawable's opaque pixels, keeping its
                // transparent areas.
                imageView.setColorFilter(adapter.activity.getResources().getColor(R.color.redLike, null), PorterDuff.Mode.SRC_ATOP);
            } else {
                // White also replaces any red filter left on a recycled view.
                imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows if the resumed value carries a failure, before any preference is read.
        ResultKt.throwOnFailure(value);
        SharedPreferences sharedPreferences = this.adapter.activity.getSharedPreferences("saveLike", Context.MODE_PRIVATE);
        if ((sharedPreferences != null ? sharedPreferences.getStringSet("saveLike1", null) : null) != null) {
            Set<String> stringSet;
            if (sharedPreferences != null) {
                stringSet = sharedPreferences.getStringSet("saveLike1", null);
            } else {
                stringSet = null;
            }
            // Throws only if the second read returns null after the first one found the key.
            Intrinsics.checkNotNull(stringSet);
            if (new ArrayList<>(stringSet).contains(this.fileName)) {
                int color = this.adapter.activity.getResources().getColor(R.color.redLike, null);
                this.imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            } else {
                this.imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            this.imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        return Unit.INSTANCE;
    }
}
