/*
 * Drives the countdown that starts recording. Each tick lowers the shared counter and writes it to
 * the fragment's timer label. On finish it hides that label, starts recording through the
 * fragment's cameraService, runs the 100 ms full-screen countdown on the main thread, and starts a
 * StartScreenTimer of 5000 ms with 1000 ms ticks.
 */
package app.firstscreen

import android.os.CountDownTimer
import android.util.Log
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import kotlin.jvm.internal.Ref

class StartForeTimer(private val fragment: StartForeFragment, private val counter: Ref.IntRef, millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
    override fun onTick(millisUntilFinished: Long) {
        counter.element -= 1
        fragment.timerTextView.text = "${counter.element}"
    }

    override fun onFinish() {
        Log.v("timer321", "done")
        fragment.timerTextView.visibility = View.INVISIBLE
        fragment.cameraService.recordVideo(fragment.activity)
        GlobalScope.launch {
            val timerFormat = SimpleDateFormat("mm:ss:SS")
            // The coroutine changes a TextView, so it is switched to the main thread.
            withContext(Dispatchers.Main) {
                timerUpdateCoroutine(fragment, timerFormat)
            }
        }

        val recordTimer = StartScreenTimer(fragment, 5000, 1000)
        recordTimer.start()
    }
}
