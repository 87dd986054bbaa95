/*
 * A background job that makes sure MyService is running and then sends it a START action. doWork
 * checks isStopped first. If the job was not stopped, it asks ActivityManager for the running
 * services and matches MyService by class name. When no match is found, it starts MyService as a
 * foreground service. Either way it then delivers the action through sendServiceAction. The job
 * logs a label for the path it took and reports success.
 */
package com.pellelor.videographer

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters

class WorkerClass(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    var context: Context = applicationContext

    // Does some work and produces a Result.
    override fun doWork(): Result {
        Log.v("workStatusOfWorker", "111")
        // The outcome is only a log label: "two" means MyService was already running, "three"
        // means it had to be started here, and "222" means the worker was stopped before doing
        // anything.
        val outcome =
            if (!isStopped) {
                Log.v("workStatusOfWorker", "333")
                Log.v("workStatusOfWorker", "one")
                ;val manager =  applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    var running = false
                    // Scans this app's running services for MyService by class name; running stays
                    // false if none match.
                    for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                        if (MyService::class.java.name == service.service.getClassName()) {
                            running = true
                        }
                    }
                    // Both branches send the same START action, so the service gets it whether or
                    // not it had to be launched first.
                    if (running == true) {sendServiceAction("com.example.cameraxtest2.action.START")
                    "two"}
                    else {
                        val serviceIntent = Intent(applicationContext, MyService::class.java)
                        // startForegroundService exists only from API 26. On lower versions this
                        // branch starts nothing, and the service is reached only through the
                        // PendingIntent sent next.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            applicationContext.startForegroundService(serviceIntent)
                        }
                    sendServiceAction("com.example.cameraxtest2.action.START")
                    "three"
                }} else { "222"
            }
                // Success is returned on every path, including the stopped one.
                Log.v("workStatusOfWorker", outcome)
                // Return the desired Result
                return Result.success()
                }


    /**
     * Wraps an intent for MyService that carries the given action in an immutable PendingIntent
     * with request code 0. It sends the PendingIntent at once, which delivers the intent the same
     * way startService does.
     */
    fun sendServiceAction(action: String) {
        val serviceIntent =
            Intent(applicationContext, MyService::class.java).apply {
                this.action = action
            }

        PendingIntent .getService(
            applicationContext,
            0,
            serviceIntent,
            PendingIntent.FLAG_IMMUTABLE
        ).send()

    }

// Called when WorkManager has decided to stop this job
    override fun onStopped() {
        Log.v("workStatusOfWorker", "MainWork Stop!!!")
    }
}
