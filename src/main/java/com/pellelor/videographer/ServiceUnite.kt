/*
 * Runs a foreground service that joins videos: each start command takes a list of paths from its
 * intent and launches the videoUniteTask extension on the IO dispatcher. onCreate posts an ongoing
 * notification with an indeterminate progress bar and a Cancel action, which broadcasts to
 * ActionReceiver with "action" set to "action_unite". Binding returns a binder that has no methods
 * of its own.
 */
package com.pellelor.videographer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.core.app.NotificationCompat
import app.billing.videoUniteTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ServiceUnite() : Service() {

    /**
     * Replaced on every start that carries an intent, so it holds the paths from the latest start
     * only.
     */
    var videoPaths : ArrayList<String> = arrayListOf()
    inner class LocalBinder : Binder()

    val binder = LocalBinder()

    override fun onCreate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The id "2" must match the channel id given to NotificationCompat.Builder below;
            // before API 26 no channel is created and the builder's channel id is not used.
            val channel = NotificationChannel("2", "unite_video", NotificationManager.IMPORTANCE_HIGH)
            channel.enableVibration(true)
            val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }

        val cancelIntent = Intent(this, ActionReceiver::class.java)
        cancelIntent.putExtra("action", "action_unite")
        // Request code 1 and FLAG_UPDATE_CURRENT make a repeat call reuse the same PendingIntent
        // with refreshed extras; FLAG_IMMUTABLE is required when targeting Android 12 or later.
        val cancelPendingIntent = PendingIntent.getBroadcast(this, 1, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val action = NotificationCompat.Action.Builder(1, "Cancel", cancelPendingIntent).build()
        val notification = NotificationCompat.Builder(this, "2")
            .setContentTitle("Компиляция видео")
            .setContentText("Это может занять продолжительное время")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setDefaults(NotificationCompat.DEFAULT_ALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOngoing(true)
            .setProgress(0, 0, true)
            .addAction(action)
        // Called in onCreate so the notification is shown before any start command is handled; id
        // 2 identifies it for later updates or removal.
        startForeground(2, notification.build())
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            // Without the extra the list stays empty and the task joins the saved list. A null
            // intent keeps the current list, which is empty in a fresh instance.
            videoPaths = intent.getStringArrayListExtra("UniteVideoFromProject") ?: arrayListOf()
            Log.v("arrayUnite", videoPaths.toString())
        }
        // Moves the work off the main thread so onStartCommand returns at once; a second start
        // launches a second task next to the first.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                this@ServiceUnite.videoUniteTask()
            }
        }
        // The base Service returns START_STICKY, so after the process is killed the system may
        // restart the service with a null intent.
        return super.onStartCommand(intent, flags, startId)
    }

}
