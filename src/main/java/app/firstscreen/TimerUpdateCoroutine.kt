package app.firstscreen

import kotlinx.coroutines.delay
import java.text.SimpleDateFormat

// Counts remainingMillis down in 100 ms steps and shows it on the full-screen label
suspend fun timerUpdateCoroutine(fragment: StartForeFragment, timerFormat: SimpleDateFormat) {
    fragment.apply {
        // The value drops before it is shown, so 5000 shows 4900 first and 0 last. It is never
        // reset afterwards.
        while (remainingMillis > 0) {
            remainingMillis -= 100
            fullScreenTextView.text = timerFormat.format(remainingMillis)
            delay(100)
        }
    }
}
