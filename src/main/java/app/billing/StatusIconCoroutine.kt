/*
 * Sets the second menu item's bell icon on the main thread from the project's current work state
 * string.
 */
package app.billing

import android.util.Log
import com.pellelor.videographer.ListDaysProject
import com.pellelor.videographer.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun CoroutineScope.showWorkStateIcon(project: ListDaysProject) {

    withContext(Dispatchers.Main) {
        delay(100L)
        Log.v("result", project.workState)


        // Any value other than these three, including an empty one, shows the bell-off icon.
        if (
                (project.workState != "ENQUEUED") and
                (project.workState != "RUNNING") and
                (project.workState != "SUCCEEDED")
        ) {
            project.menu.getItem(1).setIcon(R.drawable.bell_off)

        }
        else
        {
            project.menu.getItem(1).setIcon(R.drawable.bell_on2)

        }

    }
}
