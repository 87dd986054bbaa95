/*
 * Refreshes the holder's unite button for the item at position, using its directory's absolute
 * path, on the main dispatcher.
 */
package app.favorite.adapter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun FavoriteAdapter.FavoriteUnitBindJob(position: Int, holder: FavoriteAdapter.ViewHolder,) {

    val path = items[position].dir.absolutePath
    val uniteButton = holder.uniteButton
    withContext(Dispatchers.Main) {
        updateUnitButton(uniteButton, path)
    }
}
