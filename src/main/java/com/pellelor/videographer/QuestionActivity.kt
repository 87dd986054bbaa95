/*
 * Runs one round of a prompt-and-record game: the user picks a question or an action, a prompt
 * from one of two fixed lists is shown, and the camera records the answer while a countdown runs.
 * onCreate binds the views and reads the requested mode from the intent. It then restores the
 * saved prompt positions from default SharedPreferences, prepares the questionOnVideo directory
 * and opens the camera through setUpCamera. In choice mode the third and fourth buttons pick the
 * mode on their first release through the armed flag. onClickPlayQuestion then shows the prompt,
 * saves the next position, starts recording and starts a QuestionCountdownTimer, which onClickStop
 * can end early.
 */
package com.pellelor.videographer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.hardware.camera2.CameraManager
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import java.io.File

import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager

import app.billing.CameraService
import app.billing.QuestionCountdownTimer
import app.video.core.clearDirectory

import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess

class QuestionActivity : AppCompatActivity() {
    var timeLimit: Long = 10000
    lateinit var timerTextView: TextView
    /**
     * Null until onClickPlayQuestion assigns the started timer; onClickStop dereferences it with
     * !!, so Stop must only be reachable after Play has run.
     */
    var countDownTimer: CountDownTimer? = null
    lateinit var statusText: TextView
    lateinit var firstButton: Button
    lateinit var secondButton: Button
    lateinit var thirdButton: Button
    lateinit var fourthButton: Button
    lateinit var linearLayout: LinearLayout
    /**
     * False until the first release on the third or fourth button; after that, a second release on
     * either button leaves the screen instead of choosing a mode again.
     */
    var armed=false
    /**
     * The handled values are "Qchoice", "Qquestion" and "Qmove"; when the intent has no "question"
     * extra, toString() on the null result stores the text "null", which matches none of them.
     */
    lateinit var questionType: String
    lateinit var stopButton: ImageButton
    lateinit var cameraManager: CameraManager
    lateinit var cameraService: CameraService
    lateinit var viewFinder: AutoFitTextureView
    lateinit var sharedPref: SharedPreferences
    /**
     * Position of the next prompt in each list, restored in onCreate. onClickPlayQuestion saves
     * the following position to preferences but leaves these fields as they are, so the in-memory
     * value only advances when onCreate runs again.
     */
    var questionIndex = 0
    var moveIndex=0
    lateinit var promptView: TextView
    lateinit var playButton: ImageButton
    /**
     * Holds the prompt text exactly as shown when the round starts, whichever branch produced it.
     */
    var lastPrompt=""
    fun onClickGoClose(view: View) {
        finish()
    }
    /**
     * Starts Main4Activity on top without finishing this one, so this screen stays in the back
     * stack.
     */
    fun onClickGoHome(view: View) {
        startActivity(Intent(this, Main4Activity::class.java))
    }
    /**
     * Runs the timer's finish step at once. cancel() then removes the pending ticks, so the timer
     * does not reach its own finish later and repeat that step.
     */
    fun onClickStop(view: View){
        countDownTimer!!.onFinish()
        countDownTimer!!.cancel()

    }
    /**
     * Example with the 27 move prompts: moveIndex 3 shows the fourth prompt and stores 4, while
     * moveIndex 27 is past the end, so the first prompt is shown and 1 is stored, and the next
     * round resumes at the second prompt. With any other questionType neither branch runs: the
     * prompt text stays as it was, and recording still starts.
     */
    fun onClickPlayQuestion(view: View){
        // Hidden at once, so the round cannot be started a second time from this button.
        playButton.visibility=View.INVISIBLE
        if (questionType == "Qquestion") {
            if (questionIndex<questionPrompts.size) {
                promptView.text = questionPrompts[questionIndex]
                val editor: SharedPreferences.Editor = sharedPref.edit()
                // Stores the position after the one shown; on a first run the default 0 shows the
                // first prompt and stores 1.
                editor.putInt("numberQuestion", questionIndex + 1)
                editor.commit()
                editor.apply()
            }
            else{
                // Wraps to the first prompt once the stored position reaches the list size.
                promptView.text = questionPrompts[0]
                val editor: SharedPreferences.Editor = sharedPref.edit()
                editor.putInt("numberQuestion", 1)
                editor.commit()
                editor.apply()
            }
        }
        else if (questionType == "Qmove") {
            if (moveIndex<movePrompts.size) {
                promptView.text = movePrompts[moveIndex]
                val editor: SharedPreferences.Editor = sharedPref.edit()
                editor.putInt("numberMove", moveIndex + 1)
                editor.commit()
                editor.apply()
                Log.v("question", "${moveIndex} | ${movePrompts[moveIndex]} | ${movePrompts.size - 1}")
            }
            else{
                promptView.text = movePrompts[0]
                val editor: SharedPreferences.Editor = sharedPref.edit()
                editor.putInt("numberMove", 1)
                editor.commit()
                editor.apply()
                Log.v("question", "true")
            }

        }
        // Read back from the view, so it also covers the wrap-around branch.
        lastPrompt=promptView.text.toString()
        // The countdown widgets appear only once a round has started.
        timerTextView.visibility = View.VISIBLE
        stopButton.visibility= View.VISIBLE
        statusText.visibility = View.VISIBLE
        // Records the answer into this session's file in questionOnVideo until the countdown ends.
        cameraService.recordVideo(this)
        // The timer gets this local counter, so the 10000 of timeLimit is not what
        // reaches the timer here. The 6 is passed inside a mutable IntRef holder.
        val counter = Ref.IntRef()
        counter.element = 6
        countDownTimer = QuestionCountdownTimer(
            this,counter, 5000, 1000).start()
    }
    /**
     * The getter builds a new list on every read, so the size check, the indexing and the log call
     * in onClickPlayQuestion each get their own copy with the same contents.
     */
    val movePrompts: ArrayList<String>
    get() {
            var result = arrayListOf(
                "Покажи свое выражении лица, если ты увидишь паука",
                "Покажи свое выражении лица, если ты сядешь за руль трактора",
                "Покажи свое выражении лица, когда кто-то сказал глупость",
                "Покажи свое выражении лица, когда смотришь страшный фильм",
                "Покажи свое выражении лица, когда ты споришь с лучшим другом",
                "Покажи свое выражении лица, когда пробежал 5км",
                "Покажи свое выражении лица, если тебе в салате попался чили перец",
                "Расскажи скороговорку",
                "Изобрази звук камня, который упал в воду",
                "Изобрази звук копыт по мостовой",
                "Изобрази крик чайки",
                "Изобрази звук гоночной машины",
                "Изобрази звук хлыста",
                "Изобрази как говорит робот",
                "Изобрази звук автоматной очереди",
                "Изобрази как воет волк",
                "Изобрази как кречет ковбой",
                "Изобрази счастливое выражение лица",
                "Изобрази грустное выражение лица",
                "Изобрази злое выражение лица",
                "Изобрази романтическое выражение лица",
                "Достань языком до носа",
                "Изобрази динозавра",
                "Зачитай реп",
                "Изобрази игру на любом музыкальном инструменте",
                "Расскажи, как прошел твой день с иностранным акцентам",
                "Сделай пародию на твоего лучшего друга")
        return result
        }
    /**
     * Like movePrompts, this list is rebuilt on each access; its size sets where the question
     * position wraps back to the first entry.
     */
    val questionPrompts: ArrayList<String>
        get() {
            var value = arrayListOf(
                "Чем ты у влечен в данный момент?",
                "Назови свою слабость? ",
                "Как бы ты хотел провести завтрашний день?",
                "Если бы ты сейчас мог оказаться в любом месте, где бы ты был?",
                "Какой фильм, который понравился больше всего за последнее время?",
                "Какой сериал, понравился больше всего за последнее время?",
                "Самое опасное приключение в этом году?",
                "Любимая крылатая фраза?",
                "Твоя любимая песня за последнее время?",
                "Ты когда-нибудь пробовал(-a) корм для кошек или собак?",
                "На какой работе ты бы хотел(-a) поработать один день?",
                "Первое правило бойцовского клуба?",
                "Если бы вам навсегда запретили заниматься вашей нынешней работой, какую новую профессию вы бы выбрали?",
                "Снились ли вам сны, которые вы запомнили на всю жизнь?",
                "Каким было самое красивое место, в котором вам довелось побывать?",
                "Если бы вы могли поехать куда угодно, в какую точку планеты вы бы отправились?",
                "Если бы вы должны были проживать один и тот же день снова и снова, какой день в своей жизни вы бы выбрали?",
                "Если бы вы могли выбирать эпоху, в которой жить, какая подошла бы вам лучше всех?",
                "Какую сверхспособность вам хотелось бы иметь?",
                "Если бы вы могли своими глазами увидеть любое событие из прошлого, настоящего или будущего, что бы вы выбрали?",
                "Если бы вы оказались на месте Нео в фильме «Матрица», то хотели бы узнать правду или остаться в неведении?",
                "Если бы вы могли жить где угодно, что за место это было бы?",
                "Если бы ваша жизнь была фильмом, как бы он назывался?",
                "Есть ли фильмы или книги, которыми все восхищаются, а вы терпеть их не можете?",
                "Вы когда-нибудь плакали над книгой? Какая книга это была?",
                "Если бы у вас была возможность навсегда остаться в каком-то возрасте, какой возраст вы бы выбрали?",
                "Если бы вы могли иметь в собственности только 5 вещей, какие бы вещи это были?",
                "Какова самая мудрая мысль, которую вы когда-либо слышали?",
                "Если бы список 7 чудес света нужно было составить заново, что бы вы в него включили?",
                "Какой самый странный комплимент вам когда-либо говорили?",
                "Вы когда-нибудь плакали над фильмом? Какой фильмы это были?",
                "Если бы в детстве вы могли положить все свои самые любимые вещи в капсулу времени и отправить в будущее, какие предметы бы там оказались?",
                "Если бы вы могли дать совет самому себе в 15 лет, что бы это было?",
                "Если бы вы прославились, то чем вы были бы знаменитыми?",
                "Что бы вы предпочли: быть самым богатым человеком в мире или самым умным?",
                "Что бы вы предпочли: выглядеть как 20-летний, но чувствовать себя как 80-летний или выглядеть как 80-летний, но чувствовать себя как 20-летний?",
                "Что бы вы предпочли: обладать неземной красотой или непревзойденным чувством юмора?",
                "Как вы считаете, может ли искусственный интеллект в будущем уничтожить человечество?",
                "Какая общая идея могла бы объединить людей на планете?",
                "Что бы вы предпочли: никогда больше не услышать музыку или потерять способность читать?",
                "Если бы вы до конца жизни должны были есть только один продукт, что бы это было?",
                "Если бы у вас была возможность за полчаса научиться чему угодно, чему бы вы научились?",
                "Что бы вы предпочли: иметь кота в теле собаки или собаку в теле кота?",
                "Что бы вы предпочли: обладать фотографической памятью или невероятно высоким IQ?",
                "Что бы вы предпочли: аллергию на шоколад или аллергию на смартфон?",
                "Что именно каждый человек должен хотя бы раз испытать в своей жизни?",
                "Если бы вы могли изменить какую-то одну вещь в мире, что бы вы выбрали?",
                "Чего вы боитесь больше всего на свете?",
                "Если бы вы могли стать персонажем книги или фильма, то каким?",
                "Если бы вы могли изменить какую-то одну вещь в своем прошлом, что бы это было?",
                "Что бы вы предпочли: уметь говорить на всех языках мира или уметь разговаривать с животными?",
                "Что бы вы предпочли: уметь стирать свои воспоминания или воспоминания других людей?"
                )
            return value
        }
    @SuppressLint("ClickableViewAccessibility")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question)
        viewFinder = findViewById(R.id.autoFitTextureView2)
        promptView = findViewById(R.id.textView22)
        playButton = findViewById(R.id.imageButtonPlay4)
        timerTextView = findViewById(R.id.textView23)
        statusText = findViewById(R.id.textView24)
        // The default preferences hold the keys numberQuestion and numberMove, so positions carry
        // over between launches of this screen.
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this)
        firstButton = findViewById(R.id.button17)
        secondButton = findViewById(R.id.button18)
        thirdButton = findViewById(R.id.button19)
        fourthButton = findViewById(R.id.button20)
        linearLayout = findViewById(R.id.linearLayout)
        stopButton = findViewById(R.id.imageButtonStop)
        // The local intent shadows the property; the mode string decides which controls start out
        // visible.
        if (intent != null) {
            val intent: Intent? = getIntent()
            this.questionType = intent?.getStringExtra("question").toString()
        }
        // Choice mode: the play and status views stay hidden until a mode is picked, and the third
        // and fourth buttons become the question and action choices.
        if (this.questionType == "Qchoice") {
            playButton.visibility = View.INVISIBLE
            statusText.visibility= View.INVISIBLE
            thirdButton.visibility = View.VISIBLE
            fourthButton.visibility = View.VISIBLE
            promptView.text="Выберите: вопрос или действие?"
        }
        // The default 0 on a first run points at the first prompt in each list.
        questionIndex = sharedPref.getInt("numberQuestion", 0)
        moveIndex = sharedPref.getInt("numberMove", 0)
        // Runs before setUpCamera, which names this session's output file in the same directory.
        val  recordingDir=File(filesDir, "questionOnVideo")
        recordingDir.clearDirectory()
        setUpCamera()
        // A touch listener rather than a click listener, so the background can show a pressed
        // state: DOWN switches to question_left and UP restores question_main. Returning true on
        // DOWN is what makes Android deliver the later UP to this listener; other actions return
        // false and are not consumed.
        thirdButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                linearLayout.setBackgroundResource(R.drawable.question_main)
                // The first release chooses question mode and shows the play button; a release
                // after armed is set opens Main4Activity instead.
                if (!armed) {
                this.questionType = "Qquestion"
                playButton.visibility = View.VISIBLE
                linearLayout.visibility = View.INVISIBLE
                firstButton.visibility= View.INVISIBLE
                secondButton.visibility=View.INVISIBLE
                promptView.text =
                    "После запуска у вас будет 10 сек для выполнения действия или ответа на вопрос"
                armed=true
                }
                else {
                    startActivity(Intent(this, Main4Activity::class.java))
                }

                return@setOnTouchListener true

            }
            if (event.action == MotionEvent.ACTION_DOWN) {

                linearLayout.setBackgroundResource(R.drawable.question_left)
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
        // Mirrors the third button for action mode, using question_right as the pressed
        // background.
        fourthButton.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                linearLayout.setBackgroundResource(R.drawable.question_main)
                if (!armed) {
                    this.questionType = "Qmove"
                    playButton.visibility = View.VISIBLE
                    linearLayout.visibility = View.INVISIBLE
                    firstButton.visibility = View.INVISIBLE
                    secondButton.visibility = View.INVISIBLE
                    promptView.text =
                        "После запуска у вас будет 10 сек для выполнения действия или ответа на вопрос"
                    armed = true
                }
                else{
                    // A release after armed is set closes every activity in this task and then
                    // ends the process.
                    finishAffinity()
                    exitProcess(0)
                }
                return@setOnTouchListener true

            }
            if (event.action == MotionEvent.ACTION_DOWN) {
                linearLayout.setBackgroundResource(R.drawable.question_right)
                return@setOnTouchListener true
            }
            return@setOnTouchListener false
        }
    }
    /**
     * Gets the camera system service, makes sure questionOnVideo exists and builds the output file
     * from the current time in milliseconds, so each setup gets a fresh name unless two run within
     * the same millisecond. The CameraService is constructed with that file before openCamera2 is
     * called on it.
     */
    fun setUpCamera(){
        cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val filesDir = this.filesDir
        val appDirectory = File(filesDir, "questionOnVideo")
        // mkdir creates only the last level; the app's filesDir already exists as its parent.
        if (!appDirectory.exists()) {
            appDirectory.mkdir()
        }
        val mp4Filename = "${System.currentTimeMillis()}.mp4"
        val videoOutputFile = File(File(filesDir, "questionOnVideo"), mp4Filename)
        cameraService =
            CameraService(cameraManager, "1", viewFinder, this, "project", videoOutputFile, this, false)
        cameraService.openCamera2(this, true)
    }

}
