package app.billing

import android.util.Log
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.pellelor.videographer.TrimmerActivity2
import java.io.File

/**
 * TrimmerActivity2's action_done job: cuts trimUri from trimStart to trimEnd (ms) into a new video
 * beside the source, named as that folder's videos are (its name's prefix, then epoch ms), and
 * closes the screen when the cut is made.
 */
class TrimVideoCoroutine(private val trimmerActivity: TrimmerActivity2) {
    operator fun invoke() {
        val source = File(trimmerActivity.trimUri)
        val prefix = source.nameWithoutExtension.trimEnd { it.isDigit() }
        val video = File(source.parentFile, prefix + System.currentTimeMillis() + ".mp4")
        val start = trimmerActivity.trimStart.toLong()
        val length = trimmerActivity.trimEnd.toLong() - start
        val returnCode = FFmpeg.execute(arrayOf(
            "-ss", (start / 1000.0).toString(), "-i", source.path,
            "-t", (length / 1000.0).toString(), "-preset", "ultrafast", video.path
        ))
        if (returnCode == Config.RETURN_CODE_SUCCESS) {
            Log.i(Config.TAG, "Command execution completed successfully.")
            trimmerActivity.runOnUiThread { trimmerActivity.finish() }
        } else {
            Log.i(Config.TAG, "Command execution failed with rc=$returnCode and the output below.")
            Config.printLastCommandOutput(Log.INFO)
        }
    }
}
