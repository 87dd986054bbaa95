/*
 * Starts selection when an item is long-pressed while selection mode is off: it sets the flag,
 * opens a support action mode with the adapter as callback, and toggles that item.
 */
package app.unite.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.io.File

class UniteActivityLongClickListener(
    private val adapter: UniteActivityAdapter,
    private val holder: UniteActivityAdapter.ItemHolder,
    private val dir: File,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return if (!adapter.selectionMode) {
            adapter.selectionMode = true
            // Access the activity reference
            (adapter.activity as AppCompatActivity).delegate.startSupportActionMode(adapter)
            UniteActivityAdapter.toggleSelection(adapter, holder, dir, position)
            true
        } else {
            // While selection mode is on, a long press returns false and the view does not consume
            // it.
            false
        }
    }
}
