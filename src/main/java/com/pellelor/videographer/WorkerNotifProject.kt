/*
 * A background job that finds the project saved under this work request's id and posts a
 * high-priority notification for it. doWork defines two local functions and calls them in order:
 * recordCurrentProject fills the projectName field from the "list" preference, and
 * sendNotification reads a rolling counter to pick notificationId. Tapping the notification opens
 * ListDaysProject with the project name as an extra. Both fields are shared between the two steps,
 * so the order of the calls matters.
 */
package com.pellelor.videographer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.preference.PowerPreference
import java.util.UUID

class WorkerNotifProject(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    val context = appContext
    /**
     * The id of the WorkRequest that runs this worker, compared with ProjectEntry.entryId. A
     * project entry must have been saved with exactly this id to be found.
     */
    var workId: UUID = workerParams.id
    /**
     * Keeps its initial value when no saved entry matches workId, and that value is what the
     * notification then shows.
     */
    var projectName = ""
    var notificationId = 0

    // Does some work and produces a Result.
    override fun doWork(): Result {

        fun recordCurrentProject() {
            PowerPreference.init(context)
            // Loads the stored array of ProjectEntry. A missing "list" key gives an empty array,
            // so no project matches.
            val entries = PowerPreference.getDefaultFile()
                .getObject("list", Array<ListDaysProject.ProjectEntry>::class.java, arrayOf())
            // Every entry is checked; if several share the id, the last match sets projectName.
            entries.toCollection(ArrayList())
                .onEach { entry ->
                    if (workId.toString() == entry.entryId) {
                        projectName = entry.projectName.toString()
                    }
                }
            Log.v("idWorker", workId.toString() + " / " + projectName)

        }


        fun sendNotification(nameOfProject: String) {

            val store = PowerPreference.getDefaultFile()
            // A stored value of another type counts as 0
            val storedId = store.getInt("listChanellId", 0)
            // The counter rises by one while the stored value is at most 10 and wraps to 0 after
            // that. For example, a stored 10 saves 11, and the next call reads 11 and saves 0. So
            // the ids used run from 0 to 11.
            val nextId =
                if (storedId <= 10)
                    storedId + 1
                else
                    0
            PowerPreference.getDefaultFile().sharedPreferences
                .edit().putInt("listChanellId", nextId).apply()
            // Uses the value before the increment. It also serves as the PendingIntent request
            // code, so up to twelve notifications keep separate intents. Once the counter wraps,
            // FLAG_UPDATE_CURRENT replaces the older intent's project name with the new one.
            notificationId = storedId
            val newIntent = Intent(applicationContext, ListDaysProject::class.java)
            newIntent.putExtra("getNameProject", nameOfProject)
            val pendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                newIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            Log.v("getExtras2", projectName)

// Create the NotificationChannel, but only on API 26+ because
// the NotificationChannel class is new and not in the support library
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                // Channel id "4" must equal the id given to the builder below. Creating a channel
                // that already exists does not change its importance.
                val channel = NotificationChannel("4", "Project_Notification", importance).apply {
                    enableVibration(true)
                }
                // Register the channel with the system
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.createNotificationChannel(channel)
            }

            // setAutoCancel removes the notification when it is tapped, and the tap opens
            // ListDaysProject through pendingIntent.
            val builder = NotificationCompat.Builder(applicationContext, "4")
                .setContentTitle("Проект")
                .setContentText(
                    "Нажмите чтобы продолжить проект $nameOfProject"
                )
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)

            val notification = builder.build()
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Show the notification.
            notificationManager.notify(notificationId, notification)}

        // Indicate whether the task finished successfully with the Result

        recordCurrentProject()
        // Must run after recordCurrentProject, which initializes PowerPreference and fills projectName
        // for this call.
        sendNotification(projectName)

        // Success is reported even when no project matched the work id.
        return Result.success()
    }


}
