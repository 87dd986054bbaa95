/*
 * A long press starts selection: it sets the adapter's flag, opens a support action mode with the
 * adapter as callback, and toggles the pressed item.
 */
package app.favorite.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.io.File

class FavoriteLongClickListener(
    private val adapter: FavoriteAdapter,
    private val holder: FavoriteAdapter.ViewHolder,
    private val dir: File,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return if (!adapter.selectionActive) {
            adapter.selectionActive = true
            // Access the activity reference
            (adapter.activity as AppCompatActivity).delegate.startSupportActionMode(adapter)
            FavoriteAdapter.toggleSelection(adapter, holder, dir, position)
            true
        } else {
            // Returns false when selection is already on, so the press is not consumed.
            false
        }
    }
}
