/*
 * Joins several clips into one MP4 in the external Unite folder with FFmpeg, drawing a
 * VideoGrapher label and passing the icon as one more input. Input paths come from the service's
 * videoPaths, or from a saved string set when those are null or empty. That choice also decides
 * whether the project name is drawn. The argument list holds an -i pair for every clip, then the
 * icon and one filter graph, so input indices in the graph follow clip order. Success posts a
 * notification and stops the service; cancel or failure only logs.
 */
package app.billing

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.pellelor.videographer.ActionReceiver
import com.pellelor.videographer.R
import com.pellelor.videographer.copyRawResource
import com.pellelor.videographer.ServiceUnite
import java.io.File

suspend fun ServiceUnite.videoUniteTask(): Any {

    val path = this.filesDir.path
    val dir = File(path)
    val dirSettings = File(dir, "settings")
    val font = File(dirSettings, "font.ttf")
    val icon = File(dirSettings, "icon.png")
    Log.v("size", font.toString())

    if (!dirSettings.exists()) {
        dirSettings.mkdirs()
        this.copyRawResource(R.raw.roboto_black, font)
        this.copyRawResource(R.raw.icon, icon)
    }

    if (!font.exists()) {
        this.copyRawResource(R.raw.roboto_black, font)
        this.copyRawResource(R.raw.icon, icon)
    }



    val inputVideos: MutableList<String> = ArrayList()

    // the saved list is used when the service got no videos
    val arrayUnite = if (videoPaths.isNullOrEmpty()) {
        Log.v("arrayUnite", "if")
        getSharedPreferences("saveUnite", Context.MODE_PRIVATE)?.getStringSet("saveUnite1", null)!!
    } else {
        Log.v("arrayUnite", "else")
        videoPaths
    }
    inputVideos.addAll(arrayUnite)


    val command = mutableListOf<String>()

    for (video in inputVideos) {
        command.add("-i")
        command.add(video)
    }
    //Создаем папку рендера если ее нет
    val dirUnite = File(this.getExternalFilesDir("Unite")!!.absolutePath)
    if (!dirUnite.exists()) {
        dirUnite.mkdirs()
    }

    // The file name contains a space, but it reaches FFmpeg as its own array entry, so no quoting
    // is needed.
    val file = File(dirUnite, "Unite" + " " + System.currentTimeMillis().toString() + ".mp4")
    Log.v("size", inputVideos.size.toString())

    // The concat inputs name every video, each as video stream 0 and audio stream 1.
    val concatInputs = inputVideos.indices.joinToString(" ") { "[$it:0][$it:1]" }
    // The icon comes after the clips, so its input index equals the clip count. In both variants,
    // scale=iw*3.0:-1 triples the width and derives the height from the aspect ratio before
    // overlay=20:50.
    val overlayArgs =

        if (videoPaths.isNullOrEmpty()) listOf(
            "-i", "$icon", "-filter_complex",   //видео которое добавит фотку на общее видео
                "$concatInputs concat=n=${inputVideos.size}:v=1:a=1 [v] [a], " +

                //добавляем текст воедино ваши видосы
                "[v]drawtext=fontsize=25:fontcolor=#054274:x=55:y=30:fontfile=$font: text=VideoGrapher[v]," +
                //растягиваем изображение 20*50
                "[v]scale=iw*3.0:-1,overlay=20:50[v]",

            "-map", "[v]", "-map", "[a]", "-r", "25", "-preset", "ultrafast", file.path //код FPS, export quality
        )
        else listOf(
            "-i", "$icon", "-filter_complex", //видео которое добавит фотку на общее видео
                "$concatInputs concat=n=${inputVideos.size}:v=1:a=1 [v] [a], " +

                //добавляем текст воедино ваши видосы
                "[v]drawtext=fontsize=25:fontcolor=#054274:x=55:y=30:fontfile=$font: text=VideoGrapher," +

                //создание названия проекта

                "drawtext=fontsize=25:box=1: boxcolor=white@0.3:" +
                "fontcolor=#054274:x=10/2:" +
                "y=h-th" + "-20:" +
                "fontfile=$font: " +
                "text='" +
                inputVideos[0].let {
                    // The project name is the parent folder of the first clip, so a first clip at
                    // Holiday/a.mp4 draws Holiday at x=5, 20 pixels above the bottom.
                    val name = File(it).parentFile
                    Log.v("getNameProject", name.name)
                    name.name
                } + "'" + "[v]," +
                //растягиваем изображение 20*50
                "[v]scale=iw*3.0:-1,overlay=20:50[v]",

            "-map", "[v]", "-map", "[a]", "-r", "25", "-preset", "ultrafast", file.path //код FPS, export quality
        )

    command.addAll(overlayArgs)

    val args = command.toTypedArray()


    //запускаем задачу рендеринга в ffmpeg


    Log.v("ffmpegV4", command.toString())

    var returnCode = FFmpeg.execute(args)
    return if (returnCode == Config.RETURN_CODE_SUCCESS) {
        Log.i(Config.TAG, "Command execution completed successfully.")

        // Channels exist only from Android O; creating channel 3 again on a later success does not
        // add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("3", "unite_video2", NotificationManager.IMPORTANCE_HIGH)
            channel.enableVibration(true)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
        val intent = Intent(applicationContext, ActionReceiver::class.java)
        intent.putExtra("action", "video")
        // Request code 3 with FLAG_UPDATE_CURRENT reuses one pending intent and refreshes its
        // extras; FLAG_IMMUTABLE gives the mutability flag that Android 12 and later require.
        val pIntent = PendingIntent.getBroadcast(applicationContext, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val notification = NotificationCompat.Builder(applicationContext, "3")
            .setContentTitle("Видео скомпилировано")
            .setContentText("Готово")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setDefaults(Notification.DEFAULT_ALL)
            .setPriority(Notification.PRIORITY_HIGH)
            .setOngoing(false)
            .setContentIntent(pIntent)
            .setProgress(0, 0, false)
            .setAutoCancel(true)
            .build()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Id 3 makes each new completion replace the previous notice rather than stack.
        notificationManager.notify(3, notification)

        // stopForeground(false) leaves the foreground notification shown while the service stops
        // itself.
        this.stopForeground(false)
        this.stopSelf()
    } else if (returnCode == Config.RETURN_CODE_CANCEL) {
        // Cancel and failure post no notice and leave the service running.
        Log.i(Config.TAG, "Command execution cancelled by user.")
    } else {
        Log.i(
            Config.TAG,
            String.format(
                "Command execution failed with rc=%d and the output below.",
                returnCode
            )
        )
        Config.printLastCommandOutput(Log.INFO)
    }
}
