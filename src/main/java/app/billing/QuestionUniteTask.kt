/*
 * Burns a question caption into a video. It makes sure the font and icon exist under settings,
 * breaks the question into at most three lines, and runs FFmpeg on the first file in
 * questionOnVideo. The result is written as a timestamped MP4 into Questions. The caption layout
 * counts characters only and never measures the rendered text. Only a successful encode removes
 * the input folder and stops the service.
 */
package app.billing

import android.util.Log
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.FFmpeg
import com.pellelor.videographer.R
import com.pellelor.videographer.copyRawResource
import com.pellelor.videographer.ServiceQuestionOnVideo
import java.io.File

suspend fun ServiceQuestionOnVideo.questionUniteTask(): Any {
    val dirQuestionOnVideo = File(this.filesDir, "questionOnVideo")
    if (!dirQuestionOnVideo.exists()) dirQuestionOnVideo.mkdirs()

    val path = this.filesDir.path
    val dir = File(path)
    val dirSettings = File(dir, "settings")
    val font = File(dirSettings, "font.ttf")
    val icon = File(dirSettings, "icon.png")
    Log.v("size", font.toString())

    // Font and icon are copied from raw resources when the settings folder is new, or when only
    // the font is missing; in that second case the icon is copied again too.
    if (!dirSettings.exists()) {
        dirSettings.mkdirs()
        this.copyRawResource(R.raw.roboto_black, font)
        this.copyRawResource(R.raw.icon, icon)
    }

    if (!font.exists()) {
        this.copyRawResource(R.raw.roboto_black, font)
        this.copyRawResource(R.raw.icon, icon)
    }

    val commandFFmpeg: MutableList<String> = ArrayList()

    //сохранение файла
    val dirQuestions = File(this.filesDir, "Questions")
    if (!dirQuestions.exists()) dirQuestions.mkdirs()

    val outputFile = File(dirQuestions, System.currentTimeMillis().toString() + ".mp4")

    var question = questionText
    Log.v("debugSpaceText", question)
    var max = 32

    lateinit var text: String
    var firstLimit = 0
    var secondLimit = 0
    var firstStringSubstring = ""
    var secondStringSubstring =""
    var thirdStringSubstring = ""

    // Questions of 32 characters or fewer skip this block and leave firstLimit at 0, so the
    // caption becomes a blank first line above the whole question.
    if (question.length > max) {
            firstStringSubstring = question.substring(0, max)
            var firstSpace = 0
        // Each space overwrites firstSpace, so it ends as the last space within the first 32
        // characters; the first line is cut there, and the rest starts after that space.
        for (i in 0 until firstStringSubstring.length) {
            if (firstStringSubstring[i] == ' ') {
                firstSpace = i

            }
        }
        firstLimit = firstSpace
        Log.v("debugSpaceText", firstLimit.toString())
            firstStringSubstring = question.substring(0, firstLimit)
        Log.v("debugSpaceText", firstStringSubstring)

            secondStringSubstring = question.substring(firstLimit + 1, question.length)
        Log.v("debugSpaceText", secondStringSubstring)

            var secondSpace = 0


        // The remainder gets the same last-space search; a non-empty thirdStringSubstring becomes
        // the middle line and selects the three-line layout below.
        if(secondStringSubstring.length>max){
            var twoStringSubstring = secondStringSubstring.substring(0, max)
            for (i in 0 until twoStringSubstring.length) {
                if (twoStringSubstring[i] == ' ') {
                    secondSpace = i
                }
            }

            secondLimit = secondSpace

            Log.v("debugSpaceText", secondLimit.toString())

            thirdStringSubstring = secondStringSubstring.substring(0, secondLimit)


        }

        Log.v("debugSpaceText", thirdStringSubstring)

    }


    // Example: a 39-character question whose last space within 32 characters is at index 29 leaves
    // a 9-character remainder, so this branch runs: line one is characters 0 to 28, and line two
    // starts with the space at 29.
    if(thirdStringSubstring==""){
        firstStringSubstring = question.substring(0, firstLimit)
        secondStringSubstring = question.substring(firstLimit, question.length)
        // The single quotes wrap the drawtext value, and the newline characters split it into
        // lines.
        text = "'$firstStringSubstring \n $secondStringSubstring'"
        Log.v("debugSpaceText", text)
    }else{
        secondStringSubstring = secondStringSubstring.substring(secondLimit, secondStringSubstring.length)
        text = "'$firstStringSubstring \n $thirdStringSubstring \n$secondStringSubstring'"
        Log.v("debugSpaceText", text)
    }


    Log.v("debugSpaceText", text)

    val args = listOf(
        "-i", File(this.filesDir, "questionOnVideo").listFiles()[0].path,  //video

        "-filter_complex",
            //waterMarkBottomStroke
            "drawtext=fontsize=25:box=1: boxcolor=white@0.3:" +
            "fontcolor=#054274:x=(w-text_w)/2:" +
            "y=h-th" + "-20:" +
            "fontfile=$font: " +
            "text=$text",

        "-r", "25", "-preset", "medium", outputFile.path   //код FPS, export quality
    )

    commandFFmpeg.addAll(args)
    Log.v("ffmpegV4", commandFFmpeg.toString())
    // FFmpeg.execute blocks until encoding ends; the Any result is whatever the last call of the
    // taken branch yields, not this code.
    var returnCode = FFmpeg.execute(args.toTypedArray())

    return if (returnCode == Config.RETURN_CODE_SUCCESS) {
        Log.i(Config.TAG, "Command execution completed successfully.")
        dirQuestionOnVideo.deleteRecursively()
        this.stopForeground(false)
        this.stopSelf()
    } else if (returnCode == Config.RETURN_CODE_CANCEL) {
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
