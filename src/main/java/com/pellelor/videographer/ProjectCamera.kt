/*
 * Records a fixed-length video clip into a per-project folder under filesDir. onCreate either
 * shows a naming dialog whose OK listener receives the EditText, or takes the name from the
 * "getNameProject" extra and calls setupCamera right away. setupCamera builds a timestamped output
 * file, creates a new CameraService on the viewfinder, opens the camera and wires two buttons to
 * CameraClickListener. Index 0 closes the shared capture session and records for recordDuration on
 * a coroutine, and index 1 flips cameraFacing and runs setupCamera again. onClickImage cycles
 * recordDuration through 3, 5 and 1 seconds.
 */
package com.pellelor.videographer

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.billing.CameraService
import app.billing.CancelClickListener
import app.billing.RenameProjectListener
import android.app.Activity
import android.hardware.camera2.CameraAccessException
import java.io.File
import java.util.HashMap
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.billing.recordingStartTask
import app.camera.session.AppContext

class ProjectCamera : AppCompatActivity() {

    /**
     * Camera id string passed to CameraService. The switch button toggles it between "1" and "0".
     */
    var cameraFacing = "1"
    /**
     * Created on the first findCachedViewById call. It maps each looked-up id to its view.
     */
    private var viewCache: HashMap<Int, View>? = null
    lateinit var cameraService: CameraService
    lateinit var cameraManager : CameraManager
    lateinit var actionbar: ActionBar
    /**
     * Set only when the activity is opened with the "getNameProject" extra.
     */
    lateinit var nameProjectIntent: String
    /**
     * Must be assigned before setupCamera runs with isNewProject true, because reading an
     * unassigned lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var nameProject : String
    var isNewProject = true
    /**
     * In milliseconds. The record button reads it at click time, and onClickImage cycles it
     * through 3000, 5000 and 1000.
     */
    var recordDuration = 3000L
    private lateinit var viewFinder: AutoFitTextureView
    private lateinit var textViewDuration: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_project_camera)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar2))
        actionbar = supportActionBar!!
        actionbar.setDisplayHomeAsUpEnabled(true)

        viewFinder = this.findViewById(R.id.viewFinder)
        textViewDuration = this.findViewById(R.id.textView11)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // A missing extra marks a new project, and setupCamera is not called on this path.
        if(intent?.getStringExtra("getNameProject") == null) {
            isNewProject = true
            title = "Add new project"

            val dialogBuilder: AlertDialog.Builder
            val alertDialog: AlertDialog
            val dialogView = LayoutInflater.from(this).inflate(R.layout.alert_dialog, null)
            // The EditText here is not nameProject. Only the EditText goes to the listener,
            // and the property is left unassigned here.
            val nameInput = dialogView.findViewById<EditText>(R.id.input_text)
            dialogBuilder = AlertDialog.Builder(this, R.style.AlertDialogCustom)

            dialogBuilder.setTitle("Название").setMessage("Напишите название своего проекта")
                .setView(dialogView)
                .setPositiveButton("OK", RenameProjectListener(this, nameInput))
                .setNegativeButton("Cancel", CancelClickListener(this))

            alertDialog = dialogBuilder.create()
            alertDialog.show()
        }
        else {
            isNewProject = false
            // The !! holds because the null case took the branch above.
            nameProjectIntent = intent?.getStringExtra("getNameProject")!!
            title = nameProjectIntent
            setupCamera(this)
        }
    }
    fun findCachedViewById(resource: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }

        // A miss calls findViewById and stores the result. For example, after a camera switch the
        // second setupCamera call gets imageButton3 from the map instead of looking it up again.
        return cache[resource] ?: findViewById<View>(resource).also { view -> cache[resource] = view }
    }

    /**
     * Always reports the navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        NavigationHelper.navigateUp(this)
        return true
    }

    fun setupCamera(activity: Activity) {
        // Every call, including each camera switch, makes a new timestamped file and a new
        // CameraService.
        cameraManager = getSystemService(android.content.Context.CAMERA_SERVICE) as CameraManager
        val file: File
        // Both branches produce Project/<name>/Project <millis>.mp4; mkdirs also makes filesDir/Project.
        file = if(isNewProject) {
            val fileDir =
                File(filesDir, "Project/" + nameProject)
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            // For example, project name "Trip" at millis 12345 gives filesDir/Project/Trip/Project
            // 12345.mp4.
            File(
                fileDir,
                "Project " + System.currentTimeMillis() + ".mp4"
            )
        }
        else {
            val fileDir =
                File(filesDir, "Project/" + nameProjectIntent)
            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            File(
                fileDir,
                "Project " + System.currentTimeMillis() + ".mp4"
            )
        }
        // This replaces the previous cameraService. The record button reads the field when
        // clicked, so it always uses the newest instance.
        cameraService = CameraService(cameraManager, cameraFacing, viewFinder, this, "project", file, this, true)
        // The listeners below are set again on each call, which replaces the old ones instead of
        // adding more.
        cameraService.openCamera(this, true)

        (findCachedViewById(R.id.imageButton3) as ImageButton).setOnClickListener(CameraClickListener(
            0, this
        )
        )
        (findCachedViewById(R.id.switchCameraBtn) as ImageButton).setOnClickListener(CameraClickListener(
            1, this
        )
        )
    }

    /**
     * Index 0 is the record button and index 1 is the camera switch. Any other index does nothing.
     */
    class CameraClickListener(private val index: Int, private val hostActivity: ProjectCamera): View.OnClickListener {
        override fun onClick(view: View?) {
            when (index) {
                0 -> {
                    val cameraService = hostActivity.cameraService
                    val recordDuration = hostActivity.recordDuration
                    // The shared session from AppContext is closed before prepareRecording and
                    // startRecordingSession build the recording session on AppContext.textureView.
                    AppContext.getCaptureSession().close()
                    cameraService.prepareRecording()
                    cameraService.startRecordingSession(AppContext.textureView!!)
                    // recordDuration is captured at click time, so changing it during a recording
                    // does not affect that recording. GlobalScope ties the task to no activity
                    // lifecycle.
                    GlobalScope.launch {
                        cameraService.recordingStartTask(recordDuration)
                    }
                }
                1 -> {
                    // "1" becomes "0", and any other value becomes "1".
                    hostActivity.cameraFacing = if (hostActivity.cameraFacing == "1") "0" else "1"
                    // If one of these calls throws CameraAccessException, the calls after it are
                    // skipped and the trace is printed, but setupCamera still runs.
                    try{
                        AppContext.getCaptureSession().stopRepeating()
                        AppContext.getCaptureSession().abortCaptures()
                        AppContext.getCaptureSession().close()
                    }catch (e: CameraAccessException){
                        e.printStackTrace()
                    }
                    // Reopens the camera with the new facing, which also makes a new output file.
                    hostActivity.setupCamera(hostActivity)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun onClickImage(view: View){
        // Any value outside the three listed matches no branch and stays as it is.
        when(recordDuration){
            3000L ->{
                recordDuration = 5000L
            }
            5000L ->{
                recordDuration = 1000L
            }
            1000L->{
                recordDuration = 3000L
            }
        }
        // Integer division: 3000 gives "3 sec", 5000 gives "5 sec" and 1000 gives "1 sec".
        textViewDuration.text = "${recordDuration/1000} sec"
    }
}
