package app.notifications.bind

import coroutines.h0
import kotlinx.coroutines.withContext

suspend fun VideoAdapter.NotificationUnitBindJob(position: Int, holder: VideoAdapter.VideoViewHolder,) {

    // Path and button are read in the caller's context, before withContext switches.
    val path = videos[position].dir.absolutePath
    val uniteButton = holder.unite
    withContext(h0.a()) {
        updateUnitButton(uniteButton, path)
    }
}
