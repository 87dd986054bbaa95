package app.favorite.adapter

import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The adapter's colorLike / colorUnite that the bind jobs call: each runs its tint body
// (LikeColorCoroutine, UniteColorCoroutine) on the main thread.

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
suspend fun FavoriteAdapter.updateLikeButton(view: ImageView, path: String) =
    withContext(Dispatchers.Main, LikeColorCoroutine(this, view, path, null) as suspend CoroutineScope.() -> Any)

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
suspend fun FavoriteAdapter.updateUnitButton(view: ImageView, path: String) =
    withContext(Dispatchers.Main, UniteColorCoroutine(this, view, path, null) as suspend CoroutineScope.() -> Any)
