/*
 * While the activity's isProcessing stays true, adds 100 to startTime every 100 ms and shows it in
 * the full-screen label, so the label counts elapsed time upward.
 */
package app.fullscreen

import android.widget.TextView
import app.billing.ResourceIds
import com.pellelor.videographer.ui.FullscreenCameraActivity
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat

suspend fun fullscreenTimerCoroutine(activity: FullscreenCameraActivity, timerFormat: SimpleDateFormat) {
    activity.apply {
        while (isProcessing) {
            startTime += 100
            findViewById<TextView>(ResourceIds.textView_FullScreenCamera).text = timerFormat.format(startTime)
            delay(100)
        }
    }
}
