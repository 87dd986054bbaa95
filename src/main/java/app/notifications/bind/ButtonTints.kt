package app.notifications.bind

import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The adapter's colorUnite that the bind job calls: it runs the tint body (ColorUniteTask) on the
// main thread.

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
suspend fun VideoAdapter.updateUnitButton(view: ImageView, path: String) =
    withContext(Dispatchers.Main, ColorUniteTask(this, view, path, null) as suspend CoroutineScope.() -> Any)
