/*
 * The first long press turns on the adapter's selection mode, starts a support action mode with
 * the adapter as callback, and toggles the pressed video.
 */
package app.notifications.bind

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.io.File

class NotificationLongClickListener(
    private val adapter: VideoAdapter,
    private val holder: VideoAdapter.VideoViewHolder,
    private val dir: File,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return if (!adapter.selectionMode) {
            adapter.selectionMode = true
            // Access the activity reference
            (adapter.activity as AppCompatActivity).delegate.startSupportActionMode(adapter)
            VideoAdapter.toggleSelection(adapter, holder, dir, position)
            true
        } else {
            false
        }
    }
}
