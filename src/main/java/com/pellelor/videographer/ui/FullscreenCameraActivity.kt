/*
 * A full-screen camera screen that records video into app storage through CameraService.
 * startCamera runs on every onResume, after each stopped recording and after a camera switch. Each
 * run makes a new timestamped mp4 file, builds a fresh CameraService for it and reattaches the
 * record button listener. RecordClickListener toggles recording using the activity's isRecording,
 * canStartRecording and isProcessing flags, and while a recording is on it updates a timer label
 * every few milliseconds. onPause closes the camera or ends a recording in progress, and a
 * tap-target hint is shown once on first launch.
 */
package com.pellelor.videographer.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.preference.PreferenceManager
import app.billing.CameraService
import com.pellelor.videographer.AutoFitTextureView
import com.pellelor.videographer.Main4Activity
import com.pellelor.videographer.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt
import uk.co.samuelwall.materialtaptargetprompt.extras.backgrounds.RectanglePromptBackground
import uk.co.samuelwall.materialtaptargetprompt.extras.focals.RectanglePromptFocal
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class FullscreenCameraActivity : AppCompatActivity() {

    /**
     * True from a start click until the recording is stopped by a click or by onPause; while it is
     * true, camera switching is ignored.
     */
    var isRecording: Boolean = false
    var canStartRecording: Boolean = true
    /**
     * Keeps the timer loop running; clearing it ends the loop on its next check.
     */
    var isProcessing: Boolean = false

    lateinit var cameraManager: CameraManager

    lateinit var viewFinder: AutoFitTextureView
    /**
     * Camera2 id string; onClickSwitchCamera flips it between "1" and "0".
     */
    var cameraId = "1"
    lateinit var cameraService: CameraService

    /**
     * Set when the timer starts; the label shows the current time minus startTime.
     */
    var startTime: Long = 0

    /**
     * After the default back handling, opens Main4Activity with goToScreen set to "home".
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val homePage = Intent(this, Main4Activity::class.java)
        homePage.putExtra("goToScreen", "home")

        startActivity(homePage)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_camera)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar3))

        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
        setTitle("Камера")

        viewFinder = findViewById(R.id.autoFitCamera2)


        //Displays instruction for this screen
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        // Defaults to true, so the hint shows on the first launch only, and the flag is saved as
        // false right after show.
        val firstStart = prefs.getBoolean("firstStart3", true)
        if (firstStart) {
            Log.v("targetPromtCamera", "try")
            val prompt = MaterialTapTargetPrompt.Builder(this)
            prompt.setTarget(R.id.toolbar3)

            prompt.setPrimaryText("Камера")
            prompt.setSecondaryText("Снимайте видео вручную. \n" +
                    " Снятое здесь видео попадет в сегодняшний день календаря.")
            prompt.setPromptBackground(RectanglePromptBackground())
            prompt.setPromptFocal(RectanglePromptFocal())
            prompt.setCaptureTouchEventOnFocal(true)
            prompt.setPromptStateChangeListener { _, _ -> }

            prompt.show()
            prefs.edit().putBoolean("firstStart3", false).apply()

        }
    }

    /**
     * The toolbar Up button behaves the same as Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun startCamera(activity: Activity) {

        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager

        // Create directory "service"
        val filePath = filesDir

        val dir = File(filePath, "service")
        if (!dir.exists())
            // mkdir creates only this last folder, which is enough because filesDir already
            // exists.
            dir.mkdir()

        val timeShort = System.currentTimeMillis().toString()
        val completeFileName = "${timeShort}" + ".mp4"

        //Connect directory with file
        val finishFile = File(dir, completeFileName)

        cameraService = CameraService(cameraManager, cameraId, viewFinder, this, "project", finishFile, this, false)

        cameraService.openCamera2(this, true)

        findViewById<ImageButton>(R.id.imageButton29).setOnClickListener(RecordClickListener(this))



    }
    class RecordClickListener(private val activity: FullscreenCameraActivity) : View.OnClickListener {


        override fun onClick(v: View) {

            // Any click that does not start a recording falls into the stop branch below.
            if (activity.canStartRecording && !activity.isRecording) {
                activity.isRecording = true

                activity.cameraService.recordVideo(activity)

                activity.findViewById<ImageButton>(R.id.imageButton29).setImageResource(R.drawable.ic_dot)

                //Do not make possible starting of another recording
                activity.canStartRecording = false

                // The coroutine moves to the main dispatcher so the timer loop can touch views.
                // delay suspends between updates without blocking the UI thread.
                GlobalScope.launch {
                    activity.isProcessing = true

                    // Elapsed milliseconds are formatted as a Date in UTC; the pattern has no hour
                    // field, so only minutes, seconds and milliseconds are shown.
                    val sdf = SimpleDateFormat("mm:ss:SS").apply { timeZone = TimeZone.getTimeZone("UTC") }

                    withContext(Dispatchers.Main) {
                        // Shows the elapsed recording time while the timer runs
                        activity.startTime = System.currentTimeMillis()
                        val timerView = activity.findViewById<TextView>(R.id.textView_FullScreenCamera)
                        while (activity.isProcessing) {
                            // For example, 75,120 ms elapsed is formatted as "01:15:120", because
                            // SS prints all three millisecond digits.
                            timerView.text = sdf.format(Date(System.currentTimeMillis() - activity.startTime))
                            delay(10)
                        }
                    }
                }

            } else {
                // Stopping resets the flags, the button icon and the label, then calls startCamera
                // so the next recording gets a new file.
                activity.isRecording = false

                // Stop recording
                activity.cameraService.stopRecording()

                activity.findViewById<ImageButton>(R.id.imageButton29).setImageResource(R.drawable.ic_dot2)

                //Reset boolean variables for state of application
                activity.canStartRecording = true

                // Clears the flag from a background coroutine, and the main-thread timer loop
                // stops at its next check.
                GlobalScope.launch { activity.isProcessing = false }

                //Initialize textView(textView_FullScreenCamera)
                // where will be displays time of recording shooting video
                val timerView = activity.findViewById<TextView>(R.id.textView_FullScreenCamera)
                "00:00:00".also { timerView.text = it }

                // Reset the preview(i.e. to realize after finish recording
                // of video to generate new file "finishFile" dynamically
                activity.startCamera(activity)


            }
        }

    }

    /**
     * Does nothing during a recording. Otherwise it closes the current camera before opening the
     * other id with a new file.
     */
    fun onClickSwitchCamera(view: View) {
        if (!isRecording) {
            cameraService.closeCamera()
            cameraId = if (cameraId == "1") "0" else "1"
            startCamera(this)
        }
    }

    // The camera opens here, so it opens again when the screen comes back after onPause closed it.
    override fun onResume() {
        super.onResume()
        startCamera(this)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen during a recording ends it through stopRecording, which also closes
        // the camera, and the screen comes back idle.
        if (!isRecording)
            cameraService.closeCamera()
        else {
            cameraService.stopRecording()
            // These resets match the stop branch of RecordClickListener, so the next onResume
            // starts from the idle state.
            isRecording = false
            canStartRecording = true
            isProcessing = false
            findViewById<ImageButton>(R.id.imageButton29).setImageResource(R.drawable.ic_dot2)
            findViewById<TextView>(R.id.textView_FullScreenCamera).text = "00:00:00"
        }
    }


}
