/*
 * Updates the holder's like button on the main dispatcher for the item at position, identified by
 * its directory's absolute path.
 */
package app.unite.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun UniteActivityAdapter.UniteActivityLikeBindJob(position: Int, holder: UniteActivityAdapter.ItemHolder,) {

    val path = items[position].dir.absolutePath
    val likeButton = holder.likeButton
    withContext(Dispatchers.Main) {
        updateLikeButton(likeButton, path)
    }
}
