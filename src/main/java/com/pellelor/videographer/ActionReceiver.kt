/*
 * Routes each incoming broadcast by its string extra "action", then separately checks the intent's
 * own action for screen on and off. The recording branches start MyService, call a MyService
 * static method and then deliver an action-tagged intent to MyService through sendServiceAction.
 * The question branches open QuestionActivity with a "question" extra, remove notification 5 and
 * close system dialogs. The unite and question-service branches stop those services. appContext is
 * overwritten on every onReceive, and it is the context that sendServiceAction uses.
 */
package com.pellelor.videographer

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import android.widget.Toast

class ActionReceiver : BroadcastReceiver() {
    /**
     * Null until the first onReceive sets it. The !! uses below and sendServiceAction all read it
     * after that assignment.
     */
    var appContext: Context? = null

    override fun onReceive(context: Context, intent: Intent) {
        appContext = context
        // A null or unlisted extra matches no branch, so control goes straight to the screen
        // checks below.
        val action = intent.getStringExtra("action")
        when (action) {
            "action1" -> {
                val intent = Intent(appContext,  MyService::class.java)
                // From API 26 on, a service started from the background
                // must use startForegroundService and then call startForeground promptly.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) appContext!!.startForegroundService(intent)
                else appContext!!.startService(Intent(intent))
                // action1 and action3 keep the same order: start the service, call the MyService
                // static method, then send the action intent.
                MyService.getStartAction()
                sendServiceAction("com.example.cameraxtest2.action.START")
            }
            "action2" -> {
                // Unlike action1 and action3, this branch starts no service first. The action
                // intent reaches MyService only through the PendingIntent.
                val toast = Toast.makeText(context, "Stop Service", Toast.LENGTH_SHORT)
                toast.show()
                MyService.getStopAction()
                sendServiceAction("com.example.backgroundcam.action.START_WITH_PREVIEW")
            }
            "action3" -> {
                val intent = Intent(appContext,  MyService::class.java)
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) appContext!!.startForegroundService(intent)
                else appContext!!.startService(Intent(intent))
                MyService.getStartBackAction()
                sendServiceAction("com.example.cameraxtest2.action.START2")
            }
            "action_unite" ->{
                // stopService returns false and does nothing if ServiceUnite is not running.
                val intent = Intent(context, ServiceUnite::class.java)
                context.stopService(intent)
            }
            "action_question" -> context.stopService(Intent(context, ServiceQuestionOnVideo::class.java))
            "video" -> {
                // startActivity from a receiver's context, which is not an Activity, requires
                // FLAG_ACTIVITY_NEW_TASK.
                val intent = Intent(context, Main4Activity::class.java)
                intent.putExtra("goToScreen", "video")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            "question1" -> {
                val intent = Intent(context, QuestionActivity::class.java)
                intent.putExtra("question", "Qquestion")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                val manager =
                    context.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
                // Removes the notification with id 5 and collapses system dialogs such as the
                // notification shade, after the activity has been started.
                manager.cancel(5)
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            }
            "question2" -> {
                val intent = Intent(context, QuestionActivity::class.java)
                intent.putExtra("question", "Qmove")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                val manager =
                    context.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.cancel(5)
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            }
            "question3" -> {

                // This choice opens no activity. It only dismisses notification 5 and shows a
                // toast.
                val manager =
                    context.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.cancel(5)
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                val toast = Toast.makeText(context, "не работает", Toast.LENGTH_SHORT)
                toast.show()
            }
            "question0" -> {

                // This is the same dismissal as in question1 and question2, but it is done before
                // QuestionActivity is launched instead of after.
                val manager =
                    context.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
                manager.cancel(5)
                context.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                val intent = Intent(context, QuestionActivity::class.java)
                intent.putExtra("question", "Qchoice")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            "test" ->{
                Log.v("receiverTest", "start")
                val toast = Toast.makeText(context, "broadcast", Toast.LENGTH_LONG)
                toast.show()
            }
        }

        // intent.action may be null. == is null-safe, so extra-only intents skip both checks.
        if (intent.action == "android.intent.action.SCREEN_ON") {
            Log.v("SCREEN","UNLOCK")
            // This runs whatever the "action" extra was, so an intent that carries both an extra
            // and a screen action takes both paths.
            MyService.getScreenOnAction()
            sendServiceAction("SCREEN_STATUS_TRUE")
        }
        if (intent.action == "android.intent.action.SCREEN_OFF") {
            Log.v("SCREEN","BLOCK")
            MyService.getScreenOffAction()
            sendServiceAction("SCREEN_STATUS_FALSE")
        }

    }


    /**
     * Requires appContext, which is only set in onReceive, so call this only from there.
     * PendingIntents differing only in action are distinct. Without FLAG_UPDATE_CURRENT, an
     * existing match is reused unchanged.
     */
    fun sendServiceAction(action: String){
        // Every call uses request code 0 and the same flags. Only intent.action differs between
        // the PendingIntents.
        val intent = Intent(appContext,  MyService::class.java)
        intent.action = action
        val pending = PendingIntent.getService(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        // send() with no arguments delivers the intent as built. It throws
        // PendingIntent.CanceledException if the PendingIntent has been cancelled.
        pending.send()
    }
}
