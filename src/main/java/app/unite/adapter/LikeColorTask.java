/*
 * A coroutine body that tints one ImageView by whether a file name is stored in the "saveLike1"
 * string set of the "saveLike" preferences. The tint is green when the name is present, and white
 * when it is absent or the set does not exist. The adapter's Activity opens the preferences, and
 * the view and name are fixed at construction. create copies these captured values into a fresh
 * task bound to a new continuation. invoke and invokeSuspend both run the lookup and return Unit
 * without suspending.
 */
package app.unite.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.widget.ImageView;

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

@DebugMetadata(c = "com.example.videoapp.ui.unite.RvAdapter3$colorLike$2", f = "UniteFragment.kt", l = {}, m = "invokeSuspend")
public final class LikeColorTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final UniteAdapter adapter;
    public final ImageView view;
    // Matched against stored entries by exact string equality, so it must equal a stored entry
    // character for character.
    public final String fileName;

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        UniteAdapter adapter = this.adapter;
        ImageView view = this.view;
        String fileName = this.fileName;
        // invoke and invokeSuspend hold the same tinting logic; change both together.
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        SharedPreferences pref = adapter.activity.getSharedPreferences("saveLike", Context.MODE_PRIVATE);
        Set<String> selections = null;
        // The set is read twice, once to test that it exists and once to use it. A missing key
        // falls to the white branch below.
        if ((pref != null ? pref.getStringSet("saveLike1", null) : null) != null) {
            if (pref != null) {
                selections = pref.getStringSet("saveLike1", null);
            }
            Intrinsics.checkNotNull(selections);
            ArrayList<String> myList = new ArrayList<>();
            myList.addAll(selections);
            if (myList.contains(fileName)) {
                // SRC_ATOP paints the color only over the drawable's non-transparent pixels, so
                // the icon keeps its shape.
                view.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            } else {
                view.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
        else{
            view.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        return Unit.INSTANCE;
    }

    public LikeColorTask(UniteAdapter adapter, ImageView view, String fileName, Continuation completion) {
        // 2 is the lambda's arity: the scope plus the continuation.
        super(2, completion);
        this.adapter = adapter;
        this.view = view;
        this.fileName = fileName;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        // Each launch gets its own instance and continuation while sharing the same adapter, view
        // and name.
        LikeColorTask task = new LikeColorTask(this.adapter, this.view, this.fileName, completion);
        task.scope = (CoroutineScope)value;
        return (Continuation<Unit>) (Continuation) task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any preference is read.
        ResultKt.throwOnFailure(result);
        SharedPreferences pref = adapter.activity.getSharedPreferences("saveLike", Context.MODE_PRIVATE);
        Set<String> selections = null;
        if ((pref != null ? pref.getStringSet("saveLike1", null) : null) != null) {
            if (pref != null) {
                selections = pref.getStringSet("saveLike1", null);
            }
            Intrinsics.checkNotNull(selections);
            if (new ArrayList<>(selections).contains(fileName)) {
                view.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            } else {
                view.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        }
        else{
            view.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }

        return Unit.INSTANCE;
    }
}
