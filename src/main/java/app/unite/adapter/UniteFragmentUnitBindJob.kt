package app.unite.adapter

import coroutines.h0
import kotlinx.coroutines.withContext

suspend fun UniteAdapter.UniteFragmentUnitBindJob(position: Int, holder: UniteAdapter.ItemHolder,) {

    // Path and button are read in the caller's context, before withContext switches.
    val path = items[position].dir.absolutePath
    val uniteButton = holder.unite
    withContext(h0.a()) {
        updateUnitButton(uniteButton, path)
    }
}
