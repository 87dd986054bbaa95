/*
 * Tints an item's icon by whether the item's tag is in a string set stored in the activity's
 * preferences, and runs as the body of a Kotlin coroutine. invoke calls create to get a fresh
 * instance bound to the scope, then runs invokeSuspend with Unit. invokeSuspend reads the
 * preferences and sets the tint without ever suspending.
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
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.pellelor.videographer.RvAdapter3$colorUnite$2", f = "ListDays.kt", l = {}, m = "invokeSuspend")
public final class ColorUniteCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        // Set by create on each fresh instance; invokeSuspend does not read it.
        public CoroutineScope scope;
        // Supplies the activity whose private preferences hold the stored set.
        public final DayVideoAdapter adapter;
        public final ImageView imageView;
        // Looked up in the stored set; a match turns the icon green.
        public final String itemTag;

        @Override
        public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            // The double cast only changes the static type; the work runs on the new instance from
            // create, not on this one.
            return ((ColorUniteCoroutine) (Continuation) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            ImageView imageView;
            int color;
            // A failed resume result is rethrown here, before any preference or view access.
            ResultKt.throwOnFailure(obj);
            SharedPreferences sharedPreferences = this.adapter.activity.getSharedPreferences("saveUnite", Context.MODE_PRIVATE);
            Set<String> set = null;
            // When no set is stored, the icon turns white. An empty set falls
            // through to gray instead.
            if ((sharedPreferences != null ? sharedPreferences.getStringSet("saveUnite1", null) : null) == null) {
                imageView = this.imageView;
                color = Color.WHITE;
            } else {
                if (sharedPreferences != null) {
                    // Reached only when the first read of this key returned a set, so the re-read
                    // feeds a set to addAll below.
                    set = sharedPreferences.getStringSet("saveUnite1", null);
                }
                ArrayList<String> list = new ArrayList<>();
                list.addAll(set);
                if (list.contains(this.itemTag)) {
                    imageView = this.imageView;
                    color = Color.GREEN;
                } else {
                    imageView = this.imageView;
                    color = Color.GRAY;
                }
            }
            // SRC_ATOP paints the color only over the icon's opaque pixels, so the icon keeps its
            // shape and takes the new color.
            imageView.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            return Unit.INSTANCE;
        }

        public ColorUniteCoroutine(DayVideoAdapter adapter, ImageView imageView, String itemTag, Continuation completion) {
            // Arity 2 matches the two invoke arguments, scope and continuation.
            super(2, completion);
            this.adapter = adapter;
            this.imageView = imageView;
            this.itemTag = itemTag;
        }

        // Each invocation gets a fresh instance with the same adapter, view and tag; the scope is
        // stored in scope.
        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
            ColorUniteCoroutine coroutine = new ColorUniteCoroutine(this.adapter, this.imageView, this.itemTag, completion);
            coroutine.scope = (CoroutineScope) obj;
            return (Continuation<Unit>) (Continuation) coroutine;
        }
    }
