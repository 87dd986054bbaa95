/*
 * Reads the stored unite set on each run and tints one ImageView to match, blue when fileName is
 * stored and white otherwise. create copies the adapter, view and name into a new instance and
 * records the scope. invokeSuspend is the body the coroutine machinery runs, and invoke repeats
 * the same check when the lambda is called directly. Preferences are read again on every run, so
 * the tint follows whatever is stored at that moment.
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
 * Same rule as LikeColorCoroutine, but reading "saveUnite1" in "saveUnite" and using the blue
 * colour. invoke and invokeSuspend must stay in step.
 */
@DebugMetadata(c = "com.pellelor.videographer.ui.favorite.RvAdapter3$colorUnite$2", f = "FavoriteFragment.kt", l = {}, m = "invokeSuspend")
public final class UniteColorCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Assigned in create and not read by either body.
    public CoroutineScope scope;
    public final FavoriteAdapter adapter;
    public final ImageView imageView;
    public final String fileName;

    public UniteColorCoroutine(FavoriteAdapter adapter, ImageView imageView, String fileName, Continuation completion) {
        // Arity 2 matches the two-parameter invoke, and completion is resumed when the body
        // returns.
        super(2, completion);
        this.adapter = adapter;
        this.imageView = imageView;
        this.fileName = fileName;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        UniteColorCoroutine coroutine = new UniteColorCoroutine(this.adapter, this.imageView, this.fileName, completion);
        // The first argument is cast to CoroutineScope, so any other value throws
        // ClassCastException.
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
        // throwOnFailure on Unit cannot throw.
        ResultKt.throwOnFailure(Unit.INSTANCE);
        // A missing key gives white.
        SharedPreferences sharedPreferences = adapter.activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
        if ((sharedPreferences != null ? sharedPreferences.getStringSet("saveUnite1", null) : null) != null) {
            Set<String> stringSet;
            if (sharedPreferences != null) {
                stringSet = sharedPreferences.getStringSet("saveUnite1", null);
            } else {
                stringSet = null;
            }
            // Both getStringSet calls use the same key; the second supplies the set after the
            // first has confirmed the key exists.
            Intrinsics.checkNotNull(stringSet);
            ArrayList arrayList = new ArrayList<>(stringSet);
            // The blue colour is resolved before the membership test, so it is looked up even when
            // white ends up being applied.
            int color = adapter.activity.getResources().getColor(R.color.blueUnite, null);
            if (arrayList.contains(fileName)) {
                // SRC_ATOP draws the colour over the drawable's opaque pixels only, keeping
                // transparent areas clear.
                imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            } else {
                // White overwrites any blue filter left on a recycled view.
                imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed resume result is rethrown here, before any preference is accessed.
        ResultKt.throwOnFailure(value);
        SharedPreferences sharedPreferences = this.adapter.activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
        if ((sharedPreferences != null ? sharedPreferences.getStringSet("saveUnite1", null) : null) != null) {
            Set<String> stringSet;
            if (sharedPreferences != null) {
                stringSet = sharedPreferences.getStringSet("saveUnite1", null);
            } else {
                stringSet = null;
            }
            Intrinsics.checkNotNull(stringSet);
            // The set is copied rather than used directly, leaving the preference's own set
            // unchanged; contains is a linear, case-sensitive match.
            ArrayList arrayList = new ArrayList<>(stringSet);
            int color = this.adapter.activity.getResources().getColor(R.color.blueUnite, null);
            if (arrayList.contains(this.fileName)) {
                this.imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            } else {
                this.imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            // As in invoke, a key that was never written resets the tint to white, clearing any
            // earlier blue.
            this.imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        return Unit.INSTANCE;
    }
}
