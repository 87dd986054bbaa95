package app.unite.adapter

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.io.File

class UniteFragmentLongClickListener(
    private val adapter: UniteAdapter,
    private val holder: UniteAdapter.ItemHolder,
    private val dir: File,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // The selectionMode flag gates selection here: the first long press sets it and consumes the
        // event, later presses return false.
        return if (!adapter.selectionMode) {
            adapter.selectionMode = true
            // Access the activity reference
            (adapter.activity as AppCompatActivity).delegate.startSupportActionMode(adapter)
            UniteAdapter.toggleSelection(adapter, holder, dir, position)
            true
        } else {
            false
        }
    }
}
