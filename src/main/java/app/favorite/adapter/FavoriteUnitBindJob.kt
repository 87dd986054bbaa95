package app.favorite.adapter

import coroutines.h0
import kotlinx.coroutines.withContext

suspend fun FavoriteAdapter.FavoriteUnitBindJob(position: Int, holder: FavoriteAdapter.ViewHolder,) {

    // Path and button are read in the caller's context, before withContext switches.
    val path = items[position].dir.absolutePath
    val uniteButton = holder.unite
    withContext(h0.a()) {
        updateUnitButton(uniteButton, path)
    }
}
