/*
 * Runs the pre-recording countdown screen: tapping the record button hides it, shows the timer
 * labels, opens the camera through CameraService with a new .mp4 file under filesDir/service, then
 * starts a five-second StartForeTimer. The public fields below are how StartForeTimer and
 * timerUpdateCoroutine reach this screen. They read and write the labels, cameraService and
 * remainingMillis. So onCreateView must have run and the button must have been tapped before the
 * timer finishes and calls into cameraService.
 */
package app.firstscreen

import android.content.Context
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.billing.CameraService
import com.pellelor.videographer.AutoFitTextureView
import com.pellelor.videographer.R
import java.io.File
import kotlin.jvm.internal.Ref

class StartForeFragment : Fragment() {
    private lateinit var recordButton: ImageButton
    lateinit var timerTextView: TextView
    private lateinit var viewFinder: AutoFitTextureView
    /**
     * Starts at 5000 so the full-screen label counts down five seconds; timerUpdateCoroutine
     * lowers it in place, and nothing here sets it again.
     */
    var remainingMillis: Long = 5000

    lateinit var fullScreenTextView: TextView
    lateinit var cameraManager: CameraManager
    /**
     * Assigned only inside the click listener, so StartForeTimer.onFinish depends on a tap having
     * happened first.
     */
    lateinit var cameraService: CameraService

    override fun onDetach() {
        super.onDetach()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.start_fore_fragment, container, false)
        recordButton = view.findViewById(R.id.imageButton444)
        timerTextView = view.findViewById(R.id.textView_timer)
        viewFinder = view.findViewById(R.id.autoFitCamera2)
        fullScreenTextView = view.findViewById(R.id.textView_FullScreenCamera2)

        recordButton.setOnClickListener { v ->
            recordButton.visibility = View.INVISIBLE
            timerTextView.visibility = View.VISIBLE
            fullScreenTextView.visibility = View.VISIBLE

            val context = requireContext()
            cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            val filesDir = context.filesDir
            val serviceFile = File(filesDir , "service")
            // The folder is created only when it is missing, so repeated taps reuse the same
            // directory.
            if (!(serviceFile.exists())) {
                serviceFile.mkdir()
            }


            // Naming by the current millisecond gives each tap its own file unless two taps land
            // in the same millisecond.
            val fileName = "${System.currentTimeMillis()}" + ".mp4"
            val rawFile = File(serviceFile ,fileName)

            cameraService = CameraService(cameraManager, "1", viewFinder, context, "project", rawFile, requireActivity(), false)
            cameraService.openCamera2(context, true)

            //create timer
            val counter = Ref.IntRef()
            // Starts one above the five seconds because onTick subtracts before showing, so the
            // first tick shows 5.
            counter.element = 6
            val timer = StartForeTimer(this, counter, 5000L, 1000)
            timer.start()
        }

        return view
    }
}
