/*
 * Coroutine body that reads the "saveUnite1" string set from the adapter activity's "saveUnite"
 * preferences and colours one ImageView according to whether fileName is a member. Nothing is
 * returned to the caller: the only effect is the colour filter, and the method always completes
 * with Unit. create makes a fresh copy with the same adapter, view and name, and records the scope
 * it is given. invoke does not go through create and invokeSuspend; it runs the same check
 * directly on the captured fields.
 */
package app.notifications.bind;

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


// Tints the icon green when the file is in the saved "Unite" list, white otherwise.
@DebugMetadata(c = "com.acmestudio.videographer.ui.notifications.RvAdapter3$colorUnite$2", f = "NotificationsFragment.kt", l = {}, m = "invokeSuspend")
public final class ColorUniteTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Assigned only in create from its value argument; the tint logic never reads it.
    public CoroutineScope scope;
    // Only its activity is used, as the source of the "saveUnite" preferences.
    public final VideoAdapter adapter;
    public final ImageView imageView;
    // Matched by String.equals against each stored entry, so "a.mp4" does not match a stored
    // "/dir/a.mp4".
    public final String fileName;

    // invokeSuspend and invoke apply the same tint rule; a change to one belongs in the other.
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the value passed on resume holds a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        SharedPreferences loadUniteSave = this.adapter.activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
        Set<String> uniteSet = null;
        // A missing key yields the null default, which takes the white branch below; only a stored
        // set, even an empty one, reaches the membership test.
        if ((loadUniteSave != null ? loadUniteSave.getStringSet("saveUnite1", null) : null) != null) {
            if (loadUniteSave != null) {
                uniteSet = loadUniteSave.getStringSet("saveUnite1", null);
            }
            // Throws NullPointerException if the second read returned null.
            Intrinsics.checkNotNull(uniteSet);
            // The stored set is copied into a list and searched linearly for fileName.
            ArrayList<String> uniteList = new ArrayList<>();
            uniteList.addAll(uniteSet);
            if (uniteList.contains(this.fileName)) {
                // SRC_ATOP tints only the icon's visible pixels.
                this.imageView.setColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
            } else {
                // Any file that is not listed is reset to white.
                this.imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            this.imageView.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        }
        return Unit.INSTANCE;
    }

    // Arity 2 matches the (scope, continuation) shape of Function2.
    public ColorUniteTask(VideoAdapter adapter, ImageView imageView, String fileName, Continuation completion) {
        super(2, completion);
        this.adapter = adapter;
        this.imageView = imageView;
        this.fileName = fileName;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        // Each create call yields a separate instance, so scope is set per launch while adapter,
        // view and name are the same references.
        ColorUniteTask task = new ColorUniteTask(this.adapter, this.imageView, this.fileName, completion);
        task.scope = (CoroutineScope) value;
        return (Continuation<Unit>) (Continuation) task;
    }

    @Override
    public final Object invoke(CoroutineScope value, Continuation<? super Unit> continuation) {
        Continuation completion = (Continuation) continuation;
        VideoAdapter adapter = this.adapter;
        ImageView imageView = this.imageView;
        String fileName = this.fileName;
        // The context is fetched and then discarded.
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        SharedPreferences loadUniteSave = adapter.activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
        // From here on the steps are the same as in invokeSuspend, using local copies of the
        // fields.
        Set<String> uniteSet = null;
        // Same tint rule as in invokeSuspend.
        if ((loadUniteSave != null ? loadUniteSave.getStringSet("saveUnite1", null) : null) != null) {
            if (loadUniteSave != null) {
                uniteSet = loadUniteSave.getStringSet("saveUnite1", null);
            }
            Intrinsics.checkNotNull(uniteSet);
            ArrayList<String> uniteList = new ArrayList<>();
            uniteList.addAll(uniteSet);
            if (uniteList.contains(fileName)) {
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
