package app.billing

import android.util.Log
import android.widget.ToggleButton
import com.pellelor.videographer.ListDaysProject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * The reminder dialog's toggle: after the same 100 ms as the bell, state takes the work state and
 * the toggle is checked while the bell would show on (ENQUEUED, RUNNING or SUCCEEDED).
 */
suspend fun CoroutineScope.getStatusWorkForToggle(project: ListDaysProject, state: Ref.ObjectRef<String>, toggle: ToggleButton?) {
    withContext(Dispatchers.Main) {
        delay(100L)
        state.element = project.workState
        Log.v("resultToggle", state.element)
        toggle?.isChecked = state.element == "ENQUEUED" || state.element == "RUNNING" || state.element == "SUCCEEDED"
    }
}
