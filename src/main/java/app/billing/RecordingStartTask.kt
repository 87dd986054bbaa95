package app.billing

import android.content.Intent
import android.widget.Toast
import com.pellelor.videographer.CameraService
import com.pellelor.videographer.Main4Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.invoke
import l.g.a.a.k1.e

private suspend fun CameraService.recordingStartTask(delay:Long){
    e.W().start()

    // Toasts and the activity start run on the main dispatcher. Recording lasts for delay
    // milliseconds of suspension before stopRecording.
    Dispatchers.Main {
        Toast.makeText(e.V(), "Start recording", Toast.LENGTH_SHORT).show()
    }
    delay(delay)

    this.stopRecording()
    Dispatchers.Main {
        Toast.makeText(e.V(), "Stop recording", Toast.LENGTH_SHORT).show()
        val main4Activity = Intent(e.V(), Main4Activity::class.java)
        main4Activity.putExtra("goToScreen", "project")
        e.V().startActivity(main4Activity)
    }
}
