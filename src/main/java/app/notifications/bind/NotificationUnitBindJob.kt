/*
 * Refreshes the holder's more button through updateUnitButton, keyed by the video's directory
 * absolute path, on the main dispatcher.
 */
package app.notifications.bind

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun VideoAdapter.NotificationUnitBindJob(position: Int, holder: VideoAdapter.VideoViewHolder,) {

    val path = videos[position].dir.absolutePath
    val uniteButton = holder.moreButton
    withContext(Dispatchers.Main) {
        updateUnitButton(uniteButton, path)
    }
}
