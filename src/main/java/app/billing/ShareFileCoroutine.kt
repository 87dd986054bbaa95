/*
 * Prepares the current video of an ActivityViewVideo for sharing and opens the system share
 * chooser. For sources "fromList", "fromProject" and "fromFav" it re-encodes the video with
 * FFmpeg, overlaying an icon and a text caption, into filesDir/share under a timestamped name and
 * shares that copy; any other source shares the stored file unchanged. The caption font and icon
 * are copied from raw resources on first use. FFmpeg.execute runs synchronously, so invoke blocks
 * its calling thread until encoding ends, and the activity's progressDialog is dismissed only on
 * success or on the unchanged path.
 */
package app.billing

import android.content.Intent
import android.util.Log
import androidx.core.content.FileProvider
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL
import com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS
import com.arthenica.mobileffmpeg.FFmpeg
import com.pellelor.videographer.ActivityViewVideo
import com.pellelor.videographer.R
import com.pellelor.videographer.copyRawResource
import java.io.File

class ShareFileCoroutine(private val videoActivity: ActivityViewVideo){
    operator fun invoke(): Unit {
        Log.i("share", videoActivity.source)
        // The caption font and overlay icon are in filesDir/settings.
        val pathPackage = videoActivity.filesDir.path
        val filePackage = File(pathPackage)
        val fileFont = File(File(filePackage, "settings"), "font.ttf")
        val fileIcon = File(File(filePackage, "settings"), "icon.png")
        // Copied from res/raw as the unite and question tasks do, when missing.
        if (!fileFont.exists()) {
            fileFont.parentFile!!.mkdirs()
            videoActivity.copyRawResource(R.raw.roboto_black, fileFont)
            videoActivity.copyRawResource(R.raw.icon, fileIcon)
        }

        if (videoActivity.source == "fromList" || videoActivity.source == "fromProject" || videoActivity.source == "fromFav"){
            // currentIndex must be a valid index into videoList or this throws.
            var video = videoActivity.videoList[videoActivity.currentIndex]
            val data = video.toString()
            val dataVideo = File(data)
            // The current millisecond timestamp keeps each shared copy's name distinct.
            val nameVideo = "VideoGrapher ${System.currentTimeMillis()}.mp4"

            val dirShare = File(File(videoActivity.filesDir.path), "share")
            val videoPath = File(dirShare, nameVideo)

            if (!dirShare.exists()){
                dirShare.mkdirs()
            }
            // Re-encode the video with the icon and caption overlay before sharing
            val ffmpegUpdateCommand = mutableListOf(
                "-i","${dataVideo.path}","-i", "$fileIcon", "-filter_complex", "drawtext=fontsize=15:fontcolor=#054274:x=55:y=20:fontfile=$fileFont" +
                        ": text=VideoGrapher,scale=iw*3.5:-1,overlay=20:20", "-r", "25", "-preset", "ultrafast", "${videoPath.path}"
            )
            Log.v("shareFile", File(videoActivity.filesDir.path).toString())
            val commandArray = ffmpegUpdateCommand.toTypedArray()
            val returnCode = FFmpeg.execute(commandArray)

            if (returnCode == RETURN_CODE_SUCCESS) {
                Log.i(Config.TAG, "Command execution completed successfully.")
                Log.i("share", "nice)")
                // Both branches build the same URI from the same authority.
                val videoUri = if (videoActivity.source == "fromVideo") {
                    FileProvider.getUriForFile(
                        videoActivity.applicationContext, "com.examplestudio.videographer.fileprovider",
                        videoPath
                    )
                } else {
                    FileProvider.getUriForFile(
                        videoActivity.applicationContext, "com.examplestudio.videographer.fileprovider",
                        videoPath
                    )
                }
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "video/mp4"
                    shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri)

                    // The dialog is closed just before the chooser opens; on cancel or failure
                    // below it stays open and nothing is shared.
                    videoActivity.progressDialog.dismiss()
                    videoActivity.startActivity(Intent.createChooser(shareIntent, null))

            } else if (returnCode == RETURN_CODE_CANCEL) {
                Log.i(Config.TAG, "Command execution cancelled by user.")
            } else {
                Log.i(
                    Config.TAG,
                    String.format(
                        "Command execution failed with rc=%d and the output below.",
                        returnCode
                    )
                )
                // Writes FFmpeg's captured output to the log at INFO level.
                Config.printLastCommandOutput(Log.INFO)
            }
        }
        else{
            // Other sources share the original file without re-encoding.
            var video = videoActivity.videoList[videoActivity.currentIndex]
            val data = video.toString()
            val dataVideo = File(data)

            Log.i("share", "nice)")
            videoActivity.progressDialog.dismiss()

            // "fromVideo" uses a second provider authority; FileProvider.getUriForFile throws
            // IllegalArgumentException if the file lies outside the roots configured for that
            // authority.
            if (videoActivity.source == "fromVideo"){
                val videoUri = FileProvider.getUriForFile(
                    videoActivity.applicationContext, "com.examplestudio.videographer.fileprovider2",
                    dataVideo
                )
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "video/mp4"
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri)

                videoActivity.startActivity(Intent.createChooser(shareIntent, null))
            }
            else{
                val videoUri = FileProvider.getUriForFile(
                    videoActivity.applicationContext, "com.examplestudio.videographer.fileprovider",
                    dataVideo
                )

                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "video/mp4"
                shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri)

                videoActivity.startActivity(Intent.createChooser(shareIntent, null))
            }
        }

    }
}
