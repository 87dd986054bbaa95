package app.billing

import android.widget.ImageView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindUnitCoroutine(private val dayAdapter: DayVideoAdapter, private val position: Int, private val holder: DayVideoAdapter.VideoViewHolder){
    suspend operator fun invoke() {
        val entry = dayAdapter.userList[position]
        val path: String = entry.file.absolutePath
        val uniteButton = holder.uniteButton

        // colorUnite is called on Dispatchers.IO and tints on the main thread. Indexing userList throws
        // if position is out of range.
        withContext(Dispatchers.IO) {
            colorUnite(dayAdapter, uniteButton, path)
        }

    }
}

// The adapter's colorUnite: its body, ColorUniteCoroutine, tints the button on the main thread.
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
suspend fun colorUnite(adapter: DayVideoAdapter, button: ImageView, path: String) =
    withContext(Dispatchers.Main, ColorUniteCoroutine(adapter, button, path, null) as suspend CoroutineScope.() -> Any)
