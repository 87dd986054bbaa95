/*
 * A test-bench activity whose button handlers start and stop MyService, schedule, inspect and
 * cancel WorkManager jobs tagged "MainWork", set an alarm for ActionReceiver, clear preferences
 * and Glide caches, and open other screens. It also shows live readings from the light,
 * accelerometer and proximity sensors. onCreate binds the text views and looks up the sensors,
 * onResume registers this activity as listener for each sensor present, and onPause unregisters
 * it, so readings arrive only between those two calls. The "MainWork" tag links the scheduling,
 * stop and status handlers, and periodicWork is the one request shared by broadCast and the test
 * worker button.
 */
package com.pellelor.videographer

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView

import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

import androidx.appcompat.app.AppCompatActivity
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.preference.PreferenceManager
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper

import com.bumptech.glide.Glide

import kotlin.jvm.internal.Ref

import com.preference.PowerPreference
import app.billing.CountdownLabelTimer
import app.billing.RestartServiceTimer
import app.billing.QuestionNotifier

@SuppressLint("NewApi")
class MainActivity : AppCompatActivity(), SensorEventListener {

    /**
     * The layout must be set before the findViewById calls, and the lateinit views and
     * sensorManager must be assigned here, because onResume and onSensorChanged use them without
     * checks.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main)

        lightText = findViewById(R.id.textView)
        accelText = findViewById(R.id.textView2)
        proximityText = findViewById(R.id.textView3)
        extraText = findViewById(R.id.textView4)

        sensorManager = getSystemService(Context.SENSOR_SERVICE) as SensorManager

        // getDefaultSensor gives null when the device has no sensor of that type; onResume then
        // skips registering it, and no events for that type ever arrive.
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT)
        accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY)
    }

    override fun onResume() {
        super.onResume()

        if (lightSensor != null) {
            // One listener, this activity, serves all three sensors, so onSensorChanged has to
            // branch on the event's sensor type.
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }

        if (accelerometerSensor != null) {
            sensorManager.registerListener(this, accelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL)
        }

        if (proximitySensor != null) {
            sensorManager.registerListener(this, proximitySensor, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    override fun onPause() {
        super.onPause()

        // Unregistering without naming a sensor removes this listener from every sensor it was
        // registered for, so no events are delivered while the activity is paused.
        sensorManager.unregisterListener(this)
    }

    fun btnOnClick(view: View) {

        // The service is asked to start twice, first by a plain startService without an action,
        // then by the PendingIntent below carrying the START action.
        val intent = Intent(this, MyService::class.java)

        this.startService(intent)

        val serviceIntent = Intent(this, MyService::class.java)
            .apply { action = "com.example.cameraxtest2.action.START" }

        // With request code 0 and the same component and action, getService returns any existing
        // matching PendingIntent instead of a new one; send() fires it at once.
        PendingIntent.getService(this, 0 /* request code */,
            serviceIntent /* intent */, PendingIntent.FLAG_IMMUTABLE /* flags */).send()

        // Fifteen minutes is the smallest period WorkManager accepts. This is a plain enqueue, not
        // a unique one, so each click adds another periodic request; the "MainWork" tag lets the
        // stop button cancel them.
        val periodicWorkRequest = PeriodicWorkRequest.Builder(WorkerClass::class.java, 15, TimeUnit.MINUTES).setInitialDelay(15, TimeUnit.MINUTES).addTag("MainWork").build()
        WorkManager.getInstance(applicationContext).enqueue(periodicWorkRequest)

        // get() waits on the returned future on the calling thread, here the main thread, and logs
        // the WorkInfo of the request just enqueued.
        val workInfo = WorkManager.getInstance(applicationContext).getWorkInfoById(periodicWorkRequest.id)

        Log.e("workStatus", workInfo.get().toString())
    }

    companion object{

    /**
     * Lets code holding only an activity reference send MyService any action through an immutable
     * PendingIntent with request code 0. Different action strings give different PendingIntent
     * identities, while a repeated action reuses the existing one.
     */
    @JvmStatic
    fun startServiceWithAction(activity: MainActivity, action: String){
        val serviceIntent = Intent(activity, MyService::class.java)
            .apply {
                setAction(action)
            }
        PendingIntent.getService(activity, 0 /* request code */,
            serviceIntent /* intent */, PendingIntent.FLAG_IMMUTABLE /* flags */).send()
    }

}

    /**
     * Splits a fixed message into at most three lines at word boundaries and only logs each step
     * under "debugSpaceText"; nothing is shown on screen. The end index 77 is fixed, so characters
     * from index 77 on are dropped, and a message shorter than 77 characters would make substring
     * throw.
     */
    fun btnOnClickFFmpeg(view: android.view.View){
        val stringStart = "После запуска у вас будет 10 сек для выполнения действия или ответа на вопрос"
        Log.v("debugSpaceText", stringStart)
        // Lines are capped at 32 characters. The scan keeps the last space within the first 32, so
        // the first line breaks between words. Example: if the last such space is at index 28,
        // line one is characters 0 to 27 and the rest starts at 29. With no space, lastSpace stays 0
        // and line one is empty.
        val head = stringStart.substring(0, 32)
        val headLength = head.length
        var i = 0
        var lastSpace = 0
        while (i!=headLength){
            if (head[i] == ' '){
                lastSpace = i
            }
            i++
        }
        Log.v("debugSpaceText", lastSpace.toString())

        // firstLine stops before the space at lastSpace, and remainder starts just after it, so
        // that space belongs to neither piece.
        val firstLine = stringStart.substring(0,lastSpace)
        Log.v("debugSpaceText",firstLine)
        val remainder = stringStart.substring(lastSpace+1,77)
        Log.v("debugSpaceText",remainder)

        var lastSpaceInRemainder = 0
        var secondLine = ""
        // A second split happens only when remainder is longer than 32 characters; otherwise
        // secondLine stays empty and the text becomes two lines.
        if (remainder.length > 32){
            secondLine = remainder.substring(0,32)
            val secondHeadLength = secondLine.length
            var j = 0
            while (j!=secondHeadLength){
                if (secondLine[j] == ' '){
                    lastSpaceInRemainder = j
                }
                j++
            }
            Log.v("debugSpaceText",lastSpaceInRemainder.toString())
            // Example: if the last space among remainder's first 32 characters is at index 20,
            // secondLine becomes characters 0 to 19 of remainder.
            secondLine = secondLine.substring(0,lastSpaceInRemainder)
        }

        Log.v("debugSpaceText",secondLine)

        var finalText = ""
        // An empty second line means the remainder fit on one line. Starting at lastSpace keeps the
        // space that ended line one at the front of line two.
        if (secondLine == ""){
            val spacedRemainder = stringStart.substring(lastSpace,77)
            // The separator " \n " plus the leading space of spacedRemainder yields, for example,
            // 'word \n  rest', with two spaces opening line two.
            finalText = "'"+firstLine+" \n "+spacedRemainder+"'"
        } else {
            // Starting at lastSpaceInRemainder puts the space that ended line two at the front of line three.
            val thirdLine = remainder.substring(lastSpaceInRemainder ,remainder.length)
            // Only " \n" sits before thirdLine because thirdLine already begins with the space
            // that ended line two.
            finalText = "'"+firstLine+" \n "+secondLine+" \n"+thirdLine+"'"
        }

        Log.v("debugSpaceText", finalText)

    }

    fun broadCast(view: android.view.View){

        // RTC_WAKEUP with trigger time 5000 ms after the epoch lies in the past, so the first
        // alarm is due at once and then repeats at a nominal 5-second interval. The platform
        // treats repeating alarms as inexact, so deliveries can be batched or spaced further
        // apart.
        val alarmManager: AlarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager

        val intent : Intent = Intent(this, ActionReceiver::class.java).apply {
            // Each alarm delivers this intent to ActionReceiver with the extra "action" set to
            // "test".
            this.putExtra("action","test")
        }

        // FLAG_UPDATE_CURRENT keeps one PendingIntent for request code 10 and refreshes its
        // extras. Passing that same PendingIntent to setRepeating again replaces the earlier alarm
        // instead of adding a second one.
        val pendingIntent = PendingIntent.getBroadcast(applicationContext, 10, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, 5000, 5000,pendingIntent)


        val receiver = ComponentName(this, ActionReceiver::class.java)

        // The receiver component is set to enabled before the alarm fires at it; DONT_KILL_APP
        // keeps the app process alive while the component state changes.
        packageManager.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)


        // The unique name "MainWork" with KEEP leaves an existing schedule untouched on repeated
        // clicks. The tag of the same name is what the stop and status handlers look up; the test
        // worker button meets the constraints of this request.
        WorkManager.getInstance(applicationContext).enqueueUniquePeriodicWork(
            "MainWork",
            ExistingPeriodicWorkPolicy.KEEP,
            periodicWork
        )

    }

    /**
     * PowerPreference has to be initialised with a context before its default file can be read;
     * commit() then clears every key in that file synchronously.
     */
    fun btnOnClickStatus(view: android.view.View){
        PowerPreference.init(this)
        val settings = PowerPreference.getDefaultFile()
        settings.sharedPreferences.edit().clear().commit()
    }

    @SuppressLint("RestrictedApi")
    fun btnOnClickUnbind(view: android.view.View){

        // shutdown() returns a future that is not awaited, so the camera provider finishes
        // shutting down after the click handler returns.
        ProcessCameraProvider.shutdown()

    }

    fun btnOnClick_stop(view: android.view.View) {

        // Cancels every request carrying the tag, both the plain ones enqueued by btnOnClick and
        // the unique one from broadCast, before stopping MyService.
        WorkManager.getInstance(applicationContext).cancelAllWorkByTag("MainWork")

        val intent = Intent(this, MyService::class.java)

        this.stopService(intent)
    }

    fun btnOnClickCard(view: android.view.View) {
        startActivity(Intent(this, Main2Activity::class.java))
    }

    fun onClickCach(view: android.view.View) {

        Thread(object : Runnable {
            override fun run() {

                // Glide.get returns the same shared instance on both threads, so the disk and
                // memory clears act on one cache setup.
                val glide = Glide.get(this@MainActivity)

                // Never call this on the main thread.
                glide.clearDiskCache()

                // Glide clears its memory cache only on the main thread.
                runOnUiThread { Glide.get(this@MainActivity).clearMemory() }

            }
        }).start()
    }

    fun onClickShowWorkers(view: android.view.View) {

        val workInfos =
            WorkManager.getInstance(applicationContext).getWorkInfosByTag("MainWork")

        // get() blocks until the tag query completes; the second get() below returns the same
        // finished list without waiting again.
        Log.v("workStatus", workInfos.get().toString())

        // isCancelled reports whether this query future was cancelled, not whether any of the
        // tagged work was.
        Log.v("workStatus", workInfos.isCancelled.toString())

        // getOrPut looks the view up once and stores it in viewCache under its id, so later clicks
        // reuse the stored view.
        val button: Button = R.id.button11.let {
            viewCache.getOrPut(it, { findViewById<View>(it) }) as Button
        }

        // Without work under the tag the button keeps its text.
        workInfos.get().firstOrNull()?.let { button.setText(it.state.toString()) }

    }


    fun onClickPop(view: android.view.View) {
        startActivity(Intent(this, DonationActivity::class.java))
    }


    /**
     * Keeps the latest countdown started by onSensorChanged so a new movement can cancel it before
     * starting another.
     */
    private var timer: CountDownTimer? = null

    override fun onSensorChanged(event: SensorEvent) {

        if (event.sensor.type == Sensor.TYPE_LIGHT) {
            // For the light sensor, values[0] is the ambient level in lux.
            lightValue = event.values[0]

            lightText.text = "Light sensor: ${lightValue.toString()}"
        }

        if (event.sensor.type == Sensor.TYPE_ACCELEROMETER) {
            // Each event moves gravity 20% toward the new reading. Example: starting from 0 with a
            // steady x reading of 9.8, gravity x becomes 1.96 and linear x 7.84, so the first
            // events after a resume exceed the 0.5 threshold until the filter settles.
            val alpha = 0.8f

            // Low-pass filter isolates gravity, the remainder is linear acceleration
            gravity[0] = alpha * gravity[0] + (1 - alpha) * event.values[0]
            gravity[1] = alpha * gravity[1] + (1 - alpha) * event.values[1]
            gravity[2] = alpha * gravity[2] + (1 - alpha) * event.values[2]

            linearAcceleration[0] = event.values[0] - gravity[0]
            linearAcceleration[1] = event.values[1] - gravity[1]
            linearAcceleration[2] = event.values[2] - gravity[2]

            accelText.text =
                "Accelerometer: \nX: ${linearAcceleration[0]}\nY: ${linearAcceleration[1]}\nZ: ${linearAcceleration[2]}"

            // Only positive components count, so a large negative acceleration leaves the text
            // black. Each event above the threshold cancels the running countdown and starts a
            // fresh one, so steady movement keeps restarting it.
            if (linearAcceleration[0] > 0.5f || linearAcceleration[1] > 0.5f || linearAcceleration[2] > 0.5f) {

                accelText.setTextColor(Color.RED)
                timer?.cancel()

                // The IntRef box passed to CountdownLabelTimer starts at 5, and the timer is built
                // with a total of 5000 ms and a tick of 1000 ms.
                val timerCount = Ref.IntRef()
                timerCount.element = 5

                timer = CountdownLabelTimer(
                    this,
                    timerCount,
                    1000L * timerCount.element, 1000L
                ).apply {
                    start()
                }

            } else{
                // Below the threshold only the color is reset; a countdown already running is not
                // cancelled.
                accelText.setTextColor(Color.BLACK)
            }

        }

        if (event.sensor.type == Sensor.TYPE_PROXIMITY) {
            // For the proximity sensor, values[0] is the distance in centimetres.
            proximityValue = event.values[0]

            proximityText.text = "Proximity: ${proximityValue.toString()}"

            // toInt() truncates, so any reading under 1.0, such as 0.5, counts as 0 and turns the
            // text red.
            if (proximityValue!!.toInt() == 0) {
                proximityText.setTextColor(Color.RED)
            } else {
                proximityText.setTextColor(Color.BLACK)
            }
        }

    }

    /**
     * Required by SensorEventListener; accuracy changes are ignored, and readings are used
     * whatever their accuracy.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        // Do something here if sensor accuracy changes.

    }

    /**
     * Maps view ids to views found once; it is filled only by onClickShowWorkers and lives as long
     * as the activity.
     */
    private val viewCache = HashMap<kotlin.Int, View>()

    fun startScreenButton(view: android.view.View) {
        startActivity(Intent(this, FirstStart_Activity::class.java))
    }

    fun onClickStartServiceTest(view: android.view.View) {
        RestartServiceTimer(this, 1000L, 1000L).start()
    }

    fun onClickStartTestWorker(view: android.view.View) {
        // The test driver comes from the work-testing library and acts only on the WorkManager set
        // up for tests.
        val testDriver = WorkManagerTestInitHelper.getTestDriver(applicationContext)

        PreferenceManager.getDefaultSharedPreferences(this.applicationContext)

        // getTestDriver gives null unless WorkManager was initialised for tests, and then the
        // button does nothing.
        testDriver?.setAllConstraintsMet(periodicWork.id)
    }

    /**
     * Built once per activity instance, so its id stays fixed for that instance. A recreated
     * activity builds a new request with a new id, while KEEP in broadCast leaves the earlier
     * enqueued one in place.
     */
    val periodicWork: PeriodicWorkRequest =
        PeriodicWorkRequest.Builder(WorkerClass::class.java, 15, TimeUnit.MINUTES).addTag("MainWork").build()

    /**
     * Stays null until the first proximity event; onSensorChanged assigns it before reading it
     * with !!.
     */
    var proximityValue: Float? = null

    var accelerometerSensor: Sensor? = null

    private lateinit var sensorManager: SensorManager

    var lightSensor: Sensor? = null

    var lightValue: Float? = null

    private lateinit var lightText: TextView

    private lateinit var accelText: TextView

    private lateinit var proximityText: TextView

    lateinit var extraText: TextView


    /**
     * Filter state kept across accelerometer events; gravity starts at zero, and both arrays are
     * overwritten in place on each event.
     */
    private val gravity = floatArrayOf(0f, 0f, 0f)
    private val linearAcceleration = FloatArray(3)

    var proximitySensor: Sensor? = null

    fun onClickDelete(view: android.view.View) {

        // The "Project" file is separate from the default preferences used by the test-mode
        // handlers; apply() writes the cleared state asynchronously.
        val preferences: SharedPreferences =
            getSharedPreferences("Project", Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.clear()
        editor.apply()
    }

    /** Takes away the overlay preview that MyService shows, when it shows one. */
    fun onClickRemove(view: android.view.View) {
        MyService.running?.removeOverlayView()
    }

    /**
     * Sets testMode and the eight firstStart flags to true. commit() stores them synchronously, so
     * the changes are written before the following apply().
     */
    fun onClickTestMode(view: android.view.View) {
        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        val editor = preferences.edit()
        editor.putBoolean("testMode", true)
        editor.putBoolean("firstStart", true)
        editor.putBoolean("firstStart2", true)
        editor.putBoolean("firstStart3", true)
        editor.putBoolean("firstStart4", true)
        editor.putBoolean("firstStart5", true)
        editor.putBoolean("firstStart6", true)
        editor.putBoolean("firstStart7", true)
        editor.putBoolean("firstStart8", true)
        editor.commit()
        editor.apply()
    }

    /**
     * Only testMode is switched off; the firstStart flags set by onClickTestMode keep their
     * values.
     */
    fun onClickTestModeOff(view: android.view.View) {
        val preferences: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(this)
        val editor = preferences.edit()
        editor.putBoolean("testMode", false)
        editor.commit()
        editor.apply()
    }

    fun onClickPwrManager(view: android.view.View) {

        // Vendor autostart / battery settings screens, the first one that resolves is opened
        val intents = arrayOf(
            Intent().setComponent(ComponentName(
                "com.miui.securitycenter",
                "com.miui.permcenter.autostart.AutoStartManagementActivity"
            )),
            Intent().setComponent(ComponentName(
                "com.letv.android.letvsafe",
                "com.letv.android.letvsafe.AutobootManageActivity"
            )),
            Intent().setComponent(ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"
            )),
            Intent().setComponent(ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.optimize.process.ProtectActivity"
            )),
            Intent().setComponent(ComponentName(
                "com.huawei.systemmanager",
                "com.huawei.systemmanager.appcontrol.activity.StartupAppControlActivity"
            )),
            Intent().setComponent(ComponentName(
                "com.coloros.safecenter",
                "com.coloros.safecenter.permission.startup.StartupAppListActivity"
            )),
            Intent().setComponent(ComponentName(
                "com.coloros.safecenter",
                "com.coloros.safecenter.startupapp.StartupAppListActivity"
            )),
            Intent().setComponent(ComponentName(
                "com.oppo.safe",
                "com.oppo.safe.permission.startup.StartupAppListActivity"
            )),
            Intent().setComponent(ComponentName(
                "com.iqoo.secure",
                "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"
            )),
            Intent().setComponent(ComponentName(
                "com.iqoo.secure",
                "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager"
            )),
            Intent().setComponent(ComponentName(
                "com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
            )),
            Intent().setComponent(ComponentName(
                "com.samsung.android.lool",
                "com.samsung.android.sm.ui.battery.BatteryActivity"
            )),
            Intent().setComponent(ComponentName(
                "com.htc.pitroad",
                "com.htc.pitroad.landingpage.activity.LandingPageActivity"
            )),
            Intent().setComponent(ComponentName(
                "com.asus.mobilemanager",
                "com.asus.mobilemanager.MainActivity"
            )),
            Intent().setComponent(ComponentName(
                "com.transsion.phonemanager",
                "com.itel.autobootmanager.activity.AutoBootMgrActivity"
            ))
        )

        for (intent in intents) {
            // resolveActivity gives null for components not installed on the device, so the loop
            // opens only the first entry that resolves, and does nothing when none does.
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                startActivity(intent);
                break
            }
        }

    }

    /**
     * Only calls the superclass; the sensor listener has already been removed in onPause by this
     * point.
     */
    @SuppressLint("RestrictedApi")
    override fun onStop() {
        super.onStop()

    }

    fun onClickTestQuestion(view: android.view.View) {

        val testQuestionNotifier = QuestionNotifier(this)

        // The channel is created before the notification is shown, because notifications need an
        // existing channel on newer Android versions; creating an existing channel again changes
        // nothing.
        testQuestionNotifier.createNotificationChannel()

        testQuestionNotifier.showQuestionNotification()

    }

}
