package com.pellelor.videographer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.PixelFormat
import android.graphics.SurfaceTexture
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TextureView
import android.view.WindowManager
import androidx.core.app.NotificationCompat
import androidx.preference.PreferenceManager
import app.billing.CameraService
import app.billing.PreviewRestartTimer
import app.billing.SensorTimeout
import app.camera.session.AppContext
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The background camera. In the foreground with its notification, it records
 * filesDir/service/<epoch ms>.mp4 while the phone moves. With the altModeCamera setting on and
 * drawing over apps allowed, it shows the camera preview small over other apps (R.layout.overlay);
 * otherwise the preview goes to a texture of its own, in no window. The screen going off ends the
 * recording and takes the preview away; PreviewRestartTimer brings both back once it is on again.
 */
class MyService : Service(), SensorEventListener {

    companion object {
        @JvmStatic
        fun getStartAction() = "com.example.cameraxtest2.action.START"

        @JvmStatic
        fun getStopAction() = "com.example.backgroundcam.action.START_WITH_PREVIEW"

        /** Starts the same work with the back camera. */
        @JvmStatic
        fun getStartBackAction() = "com.example.cameraxtest2.action.START2"

        @JvmStatic
        fun getScreenOnAction() = "SCREEN_STATUS_TRUE"

        @JvmStatic
        fun getScreenOffAction() = "SCREEN_STATUS_FALSE"

        @JvmStatic
        fun runAddOverlayView(service: MyService) {
            service.addOverlayView()
        }

        /** The service while it runs: the developer panel takes its overlay away through it. */
        @JvmStatic
        var running: MyService? = null
    }

    /** Set by an accelerometer reading over the threshold; SensorTimeout clears it after 5 s of rest. */
    @JvmField
    var movementDetected = false

    /** The preview's texture. It outlives the overlay, so the preview comes back on the same one. */
    lateinit var surfaceTexture: SurfaceTexture

    private var cameraId = "1"
    private var working = false
    private var recording = false
    private var overlayView: AutoFitTextureView? = null
    private var cameraService: CameraService? = null
    private var sensorTimeout: SensorTimeout? = null
    private var gravity: FloatArray? = null
    private val linearAcceleration = FloatArray(3)
    private lateinit var sensorManager: SensorManager
    private lateinit var windowManager: WindowManager

    // The system sends SCREEN_ON and SCREEN_OFF only to receivers registered at run time;
    // ActionReceiver passes them on to this service as SCREEN_STATUS_TRUE / FALSE.
    private val screenReceiver: BroadcastReceiver = ActionReceiver()

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        running = this
        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("1", "background_camera", NotificationManager.IMPORTANCE_LOW)
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(this, "1")
            .setContentTitle("Фоновая камера")
            .setContentText("Запись при движении")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setOngoing(true)
            .addAction(0, "Старт", receiverIntent("action1", 21))
            .addAction(0, "Стоп", receiverIntent("action2", 22))
            .addAction(0, "Задняя камера", receiverIntent("action3", 23))
            .build()
        startForeground(1, notification)
        val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        registerReceiver(screenReceiver, filter)
    }

    private fun receiverIntent(action: String, requestCode: Int): PendingIntent {
        val intent = Intent(this, ActionReceiver::class.java)
        intent.putExtra("action", action)
        return PendingIntent.getBroadcast(this, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            getStartAction() -> startWork("1")
            getStartBackAction() -> startWork("0")
            getStopAction() -> stopWork()
            getScreenOffAction() -> closePreview()
            getScreenOnAction() ->
                if (working && overlayView == null && ::surfaceTexture.isInitialized) {
                    PreviewRestartTimer(this, 1000L, 1000L).start()
                }
        }
        return START_STICKY
    }

    /** START and START2 come again every 15 minutes from WorkerClass: the same camera goes on as it is. */
    private fun startWork(id: String) {
        if (working && cameraId == id) return
        closePreview()
        cameraId = id
        working = true
        val accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        }
        runAddOverlayView(this)
        if (overlayView == null && !::surfaceTexture.isInitialized) surfaceTexture = SurfaceTexture(false)
        if (::surfaceTexture.isInitialized) startRecording(surfaceTexture, cameraId)
    }

    private fun stopWork() {
        working = false
        closePreview()
        sensorManager.unregisterListener(this)
        sensorTimeout?.cancel()
        movementDetected = false
    }

    private fun addOverlayView() {
        if (overlayView != null) return
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("altModeCamera", false)
            || !Settings.canDrawOverlays(this)) return
        val view = (getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.overlay, null) as AutoFitTextureView
        view.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                surfaceTexture = texture
                startRecording(texture, cameraId)
            }

            override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
            }

            // false: the texture is kept when the overlay goes.
            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                return false
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
            }
        }
        if (::surfaceTexture.isInitialized) view.setSurfaceTexture(surfaceTexture)
        val width = (120 * resources.displayMetrics.density).toInt()
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        // A TextureView draws only in a hardware-accelerated window; the preview takes no touches.
        val params = WindowManager.LayoutParams(width, width * 4 / 3, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    or WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, PixelFormat.TRANSLUCENT)
        params.gravity = Gravity.TOP or Gravity.START
        windowManager.addView(view, params)
        overlayView = view
    }

    /**
     * Opens the camera with its preview on the texture, for a recording into a new
     * filesDir/service/<epoch ms>.mp4. The recording itself starts at the first reading with
     * movementDetected set once the preview runs.
     */
    fun startRecording(texture: SurfaceTexture, cameraId: String) {
        val view = overlayView ?: AutoFitTextureView(this, null)
        if (view.surfaceTexture !== texture) view.setSurfaceTexture(texture)
        val dir = File(filesDir, "service")
        if (!dir.exists()) dir.mkdir()
        val file = File(dir, "${System.currentTimeMillis()}.mp4")
        AppContext.setCaptureSession(null)
        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        cameraService = CameraService(manager, cameraId, view, this, "project", file, null, false)
        cameraService!!.openCamera2(this, true)
    }

    private fun closePreview() {
        val camera = cameraService
        if (camera != null) {
            if (recording) camera.stopRecording() else camera.closeCamera()
        }
        cameraService = null
        recording = false
        removeOverlayView()
    }

    fun removeOverlayView() {
        if (overlayView != null) windowManager.removeView(overlayView)
        overlayView = null
    }

    override fun onSensorChanged(event: SensorEvent) {
        if (event.sensor.type != Sensor.TYPE_ACCELEROMETER) return
        // A low-pass filter keeps gravity (from the first reading on), the rest is movement.
        val alpha = 0.8f
        val g = gravity ?: event.values.copyOf(3).also { gravity = it }
        for (i in 0..2) {
            g[i] = alpha * g[i] + (1 - alpha) * event.values[i]
            linearAcceleration[i] = event.values[i] - g[i]
        }
        if (linearAcceleration[0] > 0.5f || linearAcceleration[1] > 0.5f || linearAcceleration[2] > 0.5f) {
            movementDetected = true
            sensorTimeout?.cancel()
            val count = Ref.IntRef()
            count.element = 5
            sensorTimeout = SensorTimeout(this, count, 1000L * count.element, 1000L).apply { start() }
        }
        val camera = cameraService ?: return
        if (movementDetected && !recording && AppContext.getCaptureSession() != null) {
            // The preview runs: the recording joins it and starts once its session is configured.
            camera.recordVideo(null)
            recording = true
        } else if (!movementDetected && recording) {
            camera.stopRecording()
            recording = false
            // The next movement records into a new file.
            startRecording(surfaceTexture, cameraId)
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    override fun onDestroy() {
        stopWork()
        running = null
        unregisterReceiver(screenReceiver)
        super.onDestroy()
    }
}
