/*
 * Coroutine body that tints one ImageView green or white. The colour depends on whether the file
 * name is in the string set stored under "saveLike1" in the "saveLike" preferences. create copies
 * the adapter, view and name into a fresh task and records the scope. invoke builds that task and
 * calls invokeSuspend directly with Unit, so the check runs in one pass with no suspension point.
 * Preferences are read through the adapter's activity on every run, so a set saved since the last
 * run is picked up.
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
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Set;

@DebugMetadata(c="com.pellelor.videographer.ui.unite.RvAdapter4$colorLike$2", f="UniteActivity.kt", l={}, m="invokeSuspend")
public final class ColorLikeTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final UniteActivityAdapter adapter;
    public final String fileName;
    public final ImageView imageView;

    // Green when the file is in the saved like list, white otherwise
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; otherwise the incoming value is
        // ignored.
        ResultKt.throwOnFailure(result);
        SharedPreferences sp = adapter.activity.getSharedPreferences("saveLike", Context.MODE_PRIVATE);
        Set<String> value = null;
        // A missing key gives null and falls to the white branch. An empty set passes this check,
        // finds no match below and also ends white.
        if ((sp != null ? sp.getStringSet("saveLike1", null) : null) != null) {
            if (sp != null) {
                value = sp.getStringSet("saveLike1", null);
            }
            // The match is on the exact string fileName.
            if (new ArrayList<String>(value).contains(fileName)) {
                imageView.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            } else {
                imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The new task shares the same adapter, view and name, so running it affects the same
        // ImageView.
        ColorLikeTask task = new ColorLikeTask(adapter,imageView,fileName,continuation);
        task.scope = (CoroutineScope)value;
        return (Continuation) task;
    }
    public ColorLikeTask(UniteActivityAdapter owner, ImageView imageView, String fileName, Continuation continuation) {
        // Arity 2 matches the two parameters that invoke takes.
        super(2, continuation);
        adapter = owner;
        this.imageView = imageView;
        this.fileName = fileName;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ColorLikeTask)(Continuation)this.create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }
}
