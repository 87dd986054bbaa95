/*
 * Each extension switches to the main dispatcher, runs a body built from the adapter, the view and
 * the path, and returns that body's result.
 */
package app.unite.adapter

import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The adapters' colorLike / colorUnite that the bind jobs call: each runs its tint body (the
// Color*/…Task coroutine bodies) on the main thread.

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
suspend fun UniteAdapter.updateLikeButton(view: ImageView, path: String) =
    withContext(Dispatchers.Main, LikeColorTask(this, view, path, null) as suspend CoroutineScope.() -> Any)

/**
 * For UniteAdapter, the unite tint comes from UniteColorTask.
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
suspend fun UniteAdapter.updateUnitButton(view: ImageView, path: String) =
    withContext(Dispatchers.Main, UniteColorTask(this, view, path, null) as suspend CoroutineScope.() -> Any)

/**
 * UniteActivityAdapter uses its own bodies, ColorLikeTask and ColorUniteTask, with the same
 * arguments.
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
suspend fun UniteActivityAdapter.updateLikeButton(view: ImageView, path: String) =
    withContext(Dispatchers.Main, ColorLikeTask(this, view, path, null) as suspend CoroutineScope.() -> Any)

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
suspend fun UniteActivityAdapter.updateUnitButton(view: ImageView, path: String) =
    withContext(Dispatchers.Main, ColorUniteTask(this, view, path, null) as suspend CoroutineScope.() -> Any)
