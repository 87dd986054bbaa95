/*
 * Runs one timed recording: starts the shared media recorder, shows a toast on the main thread,
 * waits the given milliseconds, then stops recording and opens Main4Activity on its project
 * screen.
 */
package app.billing

import android.content.Intent
import android.widget.Toast
import com.pellelor.videographer.Main4Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.invoke
import app.camera.session.AppContext

suspend fun CameraService.recordingStartTask(delay:Long){
    AppContext.getMediaRecorder().start()

    Dispatchers.Main {
        Toast.makeText(AppContext.getContext(), "Start recording", Toast.LENGTH_SHORT).show()
    }
    // delay suspends without blocking the thread.
    delay(delay)

    this.stopRecording()
    Dispatchers.Main {
        Toast.makeText(AppContext.getContext(), "Stop recording", Toast.LENGTH_SHORT).show()
        val mainIntent = Intent(AppContext.getContext(), Main4Activity::class.java)
        mainIntent.putExtra("goToScreen", "project")
        AppContext.getContext().startActivity(mainIntent)
    }
}
