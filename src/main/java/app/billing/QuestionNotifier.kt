package app.billing

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.pellelor.videographer.ActionReceiver
import com.pellelor.videographer.R

class QuestionNotifier(var context: Context) {

    /**
     * Must match the id registered in createNotificationChannel. It is also parsed as the
     * notification id, so each new question notification replaces the previous one.
     */
    val channelId = "5"

    fun showQuestionNotification() {


            // запуск вопросов

            val choiceIntent = Intent(context, ActionReceiver::class.java)
            choiceIntent.putExtra("action", "question0")
            // Request codes 10 to 13 differ on purpose. These intents share a target and differ
            // only in extras, so a shared code would give one PendingIntent whose extras
            // FLAG_UPDATE_CURRENT overwrites.
            val choicePendingIntent =
                    PendingIntent.getBroadcast(context, 13, choiceIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // запуск вопросов

        val questionIntent = Intent(context, ActionReceiver::class.java)
        questionIntent.putExtra("action", "question1")
        val questionPendingIntent =
                PendingIntent.getBroadcast(context, 10, questionIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val moveIntent = Intent(context, ActionReceiver::class.java)
        moveIntent.putExtra("action", "question2")
        val movePendingIntent =
                PendingIntent.getBroadcast(context, 11, moveIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val postponeIntent = Intent(context, ActionReceiver::class.java)
        postponeIntent.putExtra("action", "question3")
        val postponePendingIntent =
                PendingIntent.getBroadcast(context, 12, postponeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            val questionAction =
                    NotificationCompat.Action.Builder(1, "Вопрос", questionPendingIntent).build()
        val moveAction =
                NotificationCompat.Action.Builder(2, "Действие", movePendingIntent).build()
        val postponeAction =
                NotificationCompat.Action.Builder(3, "Отложить", postponePendingIntent).build()


        // The vibration pattern alternates off and on in milliseconds: 300 wait, 100 buzz, 300
        // wait, 100 buzz. On API 26+ the channel's vibration setting takes precedence.
        var builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("Вопрос дня")
                .setContentText("Готовы сделать запись в видеодневник?")
                .setVibrate(longArrayOf(300, 100, 300, 100))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(choicePendingIntent)
                    .addAction(questionAction)
                    .addAction(moveAction)
                    .addAction(postponeAction)

                .setAutoCancel(true)

            // notificationId is a unique int for each notification that you must define
            val notification: Notification = builder.build()

            NotificationManagerCompat.from(context).notify(channelId.toInt(), notification)

        }
    /**
     * On API 26+ this must run before showQuestionNotification, or notifications posted to channel
     * "5" are not shown.
     */
    fun createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = "question"
            val description = "Questions"
            val channelId = "5"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, name, importance)
            channel.description = description
            channel.enableVibration(true)

            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Re-creating an existing channel id keeps its importance, so this can be called more
            // than once.
            notificationManager.createNotificationChannel(channel)
        }}


}
