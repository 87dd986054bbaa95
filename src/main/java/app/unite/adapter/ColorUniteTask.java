/*
 * Coroutine body that colours one ImageView by membership in the string set "saveUnite1" of the
 * "saveUnite" preferences: green if fileName is present, white if not. create clones the task with
 * the same adapter, view and name and stores the scope. invoke then runs invokeSuspend on that
 * clone immediately with Unit, so nothing suspends. The set is reread on each run, so it reflects
 * the latest value written by onActionItemClicked or other code.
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

@DebugMetadata(c="com.pellelor.videographer.ui.unite.RvAdapter4$colorUnite$2", f="UniteActivity.kt", l={}, m="invokeSuspend")
public final class ColorUniteTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope scope;
    public final UniteActivityAdapter adapter;
    public final String fileName;
    public final ImageView imageView;

    public ColorUniteTask(UniteActivityAdapter owner, ImageView imageView, String fileName, Continuation continuation) {
        // Arity 2 matches the scope and continuation passed to invoke.
        super(2, continuation);
        adapter = owner;
        this.imageView = imageView;
        this.fileName = fileName;
    }

    @Override
    public Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Copies the captured adapter, view and file name, so the clone tints the same view.
        ColorUniteTask task = new ColorUniteTask(adapter, imageView, fileName, continuation);
        task.scope = (CoroutineScope) value;
        return (Continuation) task;
    }


    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        return ((ColorUniteTask)(Continuation)create(scope, completion)).invokeSuspend(Unit.INSTANCE);
    }

    // Green when the file is in the saved unite list, white otherwise
    @Override
    public Object invokeSuspend(Object result) {
        // Throws if the incoming result is a failure; a success value is not used.
        ResultKt.throwOnFailure(result);
        SharedPreferences sp = adapter.activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
        Set<String> value = null;
        // A missing key yields null and goes straight to white. An empty stored set reaches the
        // contains check and also ends white.
        if ((sp != null ? sp.getStringSet("saveUnite1", null) : null) != null) {
            if (sp != null) {
                value = sp.getStringSet("saveUnite1", null);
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
}
