package com.pellelor.videographer

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.util.Log
import androidx.annotation.RawRes
import androidx.core.app.NotificationCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.billing.questionUniteTask
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * Foreground service that runs QuestionUniteTask under ongoing notification 6 on channel "6", with
 * a Cancel action.
 */
class ServiceQuestionOnVideo: Service() {

    var questionText: String = ""
    val binder = QuestionBinder()

    override fun onBind(intent: Intent): IBinder {
        return binder
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Requires both the intent and its "questionText" extra. The task is launched only once
        // the text is set. A sticky restart after the process was killed brings no intent, and
        // so no question: the service stops.
        if (intent == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        questionText = intent.getStringExtra("questionText")!!
        Log.v("debugExtras", questionText)
        GlobalScope.launch {
            withContext(Dispatchers.IO) { this@ServiceQuestionOnVideo.questionUniteTask() }
        }
        return super.onStartCommand(intent, flags, startId)
    }
    inner class QuestionBinder: Binder()

    override fun onCreate() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            // Channels exist only on API 26 and up. Below that, NotificationCompat ignores the
            // channel id.
            val channel = NotificationChannel("6", "question_video", NotificationManager.IMPORTANCE_LOW)
            channel.enableVibration(true)
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
        /**
         * Cancel sends "action_question" to ActionReceiver, which stops this service.
         * FLAG_UPDATE_CURRENT keeps the extra current on a reused PendingIntent.
         */
        val cancelIntent = Intent(this, ActionReceiver::class.java)
        cancelIntent.putExtra("action", "action_question")
        val cancelPendingIntent =
            PendingIntent.getBroadcast(
                this,
                1,
                cancelIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        val cancelAction =
            NotificationCompat.Action.Builder(1, "Cancel", cancelPendingIntent)
                .build()

        val builder = NotificationCompat.Builder(this, "6")
        builder.setContentTitle("Сохранение видео")
        builder.setContentText("Добавляем вопрос по верх видео")
        builder.setSmallIcon(R.mipmap.ic_launcher)
        builder.setDefaults(NotificationCompat.DEFAULT_ALL)
        builder.priority = NotificationCompat.PRIORITY_HIGH
        builder.setOngoing(true)
        builder.setProgress(0, 0, true)
        builder.addAction(cancelAction)
        val notification = builder.build()
        /**
         * Must follow a startForegroundService call promptly. Id 6 differs from the id 5 that
         * ActionReceiver cancels.
         */
        startForeground(6, notification)
        Log.v("testQuestion", "startService2")
        super.onCreate()
    }
}

/**
 * Copies in 1024-byte chunks until read returns -1 or 0. Both streams are closed even if a
 * write throws, and none is open when the file cannot be. The unite and question services and
 * the share of ActivityViewVideo copy the font and icon into filesDir/settings with it.
 */
fun Context.copyRawResource(@RawRes res: Int, file: File) {
    val output: OutputStream = FileOutputStream(file)
    val input: InputStream = resources.openRawResource(res)
    val buff = ByteArray(1024)
    try {
        while (true) {
            val read = input.read(buff)
            if (read <= 0) {
                break
            }
            output.write(buff, 0, read)
        }
    } finally {
        input.close()
        output.close()
    }
}
