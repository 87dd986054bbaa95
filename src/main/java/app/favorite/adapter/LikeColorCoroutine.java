package app.favorite.adapter;

import android.content.SharedPreferences;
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
 * Tints a like button red when tempFileName is among the stored "saveLike1" entries, and white
 * otherwise. invoke and invokeSuspend apply the same rule and must stay in step.
 */
@DebugMetadata(c = "com.pellelor.videographer.ui.favorite.RvAdapter3$colorLike$2", f = "FavoriteFragment.kt", l = {}, m = "invokeSuspend")
public final class LikeColorCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public CoroutineScope p$;
    public final FavoriteAdapter $ViewHolder;
    public final ImageView $this_colorLike;
    public final String $tempFileName;

    public LikeColorCoroutine(FavoriteAdapter rvAdapter3, ImageView imageView, String str, Continuation dVar) {
        super(2, dVar);
        this.$ViewHolder = rvAdapter3;
        this.$this_colorLike = imageView;
        this.$tempFileName = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> dVar) {
        Intrinsics.checkNotNullParameter(dVar, "completion");
        LikeColorCoroutine coroutine = new LikeColorCoroutine(this.$ViewHolder, this.$this_colorLike, this.$tempFileName, dVar);
        coroutine.p$ = (CoroutineScope) obj;
        return (Continuation<Unit>) (Continuation) coroutine;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");
        FavoriteAdapter adapter = this.$ViewHolder;
        ImageView imageView = this.$this_colorLike;
        String fileName = this.$tempFileName;
        completion.getContext();
        ResultKt.throwOnFailure(Unit.INSTANCE);
        // Mode 0 keeps the file private to the app. A missing key and a non-matching name both
        // give white.
        SharedPreferences sharedPreferences = adapter.activity.getSharedPreferences("saveLike", 0);
        if ((sharedPreferences != null ? sharedPreferences.getStringSet("saveLike1", null) : null) != null) {
            Set<String> stringSet;
            if (sharedPreferences != null) {
                stringSet = sharedPreferences.getStringSet("saveLike1", null);
            } else {
                stringSet = null;
            }
            Intrinsics.checkNotNull(stringSet);
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(stringSet);
            // Whole-string equality, so tempFileName must equal a stored entry exactly, not just
            // share its file name.
            if (arrayList.contains(fileName)) {
                imageView.setColorFilter(adapter.activity.getResources().getColor(R.color.redLike, null), PorterDuff.Mode.SRC_ATOP);
            } else {
                // -1 is opaque white. It also replaces any red filter left on a recycled view.
                imageView.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            imageView.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        SharedPreferences sharedPreferences = this.$ViewHolder.activity.getSharedPreferences("saveLike", 0);
        if ((sharedPreferences != null ? sharedPreferences.getStringSet("saveLike1", null) : null) != null) {
            Set<String> stringSet;
            if (sharedPreferences != null) {
                stringSet = sharedPreferences.getStringSet("saveLike1", null);
            } else {
                stringSet = null;
            }
            Intrinsics.checkNotNull(stringSet);
            if (new ArrayList<>(stringSet).contains(this.$tempFileName)) {
                // Resolved without a theme.
                int color = this.$ViewHolder.activity.getResources().getColor(R.color.redLike, null);
                this.$this_colorLike.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            } else {
                this.$this_colorLike.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
            }
        } else {
            this.$this_colorLike.setColorFilter(-1, PorterDuff.Mode.SRC_ATOP);
        }
        return Unit.INSTANCE;
    }
}
