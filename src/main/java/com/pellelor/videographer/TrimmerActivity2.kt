/*
 * Plays the video named by the "trimUri" extra in ExoPlayer and lets the user choose a trim range
 * on a range seek bar whose values are milliseconds of the clip. Resuming playback always seeks to
 * trimStart, and a Runnable re-posted on the main looper pauses the player once the position
 * reaches trimEnd, while also showing the position and moving the single seek bar. A loading
 * listener sets up both bars from the clip's duration once. The Done menu item launches
 * TrimVideoCoroutine on the IO dispatcher with this activity, whose public trimUri, trimStart and
 * trimEnd hold the chosen values.
 */
package com.pellelor.videographer

import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.billing.TrimVideoCoroutine
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar
import com.crystal.crystalrangeseekbar.widgets.CrystalSeekbar
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.TimeZone

class TrimmerActivity2 : AppCompatActivity(),
    Player.EventListener {

    lateinit var seekbar : CrystalSeekbar
    lateinit var rangeBar : CrystalRangeSeekbar
    lateinit var player: SimpleExoPlayer
    private lateinit var playerView: PlayerView
    private var playbackPosition: Long = 0
    private var duration: Long = 0
    /**
     * Milliseconds from the range bar, kept as Float and turned into Long for seeks and the end
     * check.
     */
    var trimStart: Float = 0.0F
    var trimEnd: Float = 1.0F
    var trimUri: String = ""
    /**
     * Created on the main thread, so it posts to the main looper and progressUpdater runs there.
     */
    private val handler = Handler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity2_trimmer)
        rangeBar = findViewById(R.id.rangeSeekbar)
        seekbar = findViewById(R.id.seekbar)
        val toolbar: Toolbar = findViewById(R.id.toolbar2)
        setSupportActionBar(toolbar)
        val actionBar: ActionBar = supportActionBar!!

        actionBar.run {
            try {
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setTitle(R.string.txt_empty)
            } catch (
                e: Exception) {
                e.printStackTrace()
            }
        }
        toolbar.setNavigationOnClickListener {
            finish()
        }
        // Throws if the activity is started without the extra.
        trimUri = intent.getStringExtra("trimUri")!!
        rangeBar.setCornerRadius(100.0F)
        // The Crystal bars apply setter changes only after apply() is called.
        rangeBar.apply()
        val uri = Uri.parse(trimUri)

        val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(
            this,
            Util.getUserAgent(
                this,
                "ffmpegtest4"
            )
        )
        val extractorsFactory: ExtractorsFactory = DefaultExtractorsFactory()
        val videoSource: ProgressiveMediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory).createMediaSource(uri)
        playerView = findViewById(R.id.player_view)

        player = SimpleExoPlayer.Builder(this).build()
        playerView.setPlayer(player)
        // Starts loading; playWhenReady is false by default, so nothing plays until the user taps.
        player.prepare(videoSource)

        playerView.setUseController(false)
        playerView.setControllerAutoShow(false)
        playerView.requestFocus()


        // Same toggle as onClickPlay: pausing shows the play button, and resuming restarts from
        // trimStart rather than from where playback stopped.
        playerView.videoSurfaceView?.setOnClickListener {
            val imageButton : ImageButton = findViewById(R.id.imageButton)
            if (player.getPlayWhenReady()) {
                player.setPlayWhenReady(false)
                imageButton.setVisibility(View.VISIBLE)
            } else {
                player.seekTo(trimStart.toLong())
                player.setPlayWhenReady(true)
                imageButton.setVisibility(View.INVISIBLE)
            }
        }
        player.addListener(playerListener)

        seekbar.setOnSeekbarFinalValueListener { value: Number? -> Log.v("tag4", value.toString()) }
        seekbar.setOnSeekbarChangeListener { value -> }
        // Moving either thumb seeks to the range start; with a range of 2000 to 9000, playback
        // starts at 2 s and the updater pauses it at 9 s.
        rangeBar.setOnRangeSeekbarChangeListener { minValue, maxValue ->
            player.seekTo(minValue.toLong())
            trimStart = minValue.toFloat()
            trimEnd = maxValue.toFloat()
        }
    // The first pass runs right here in onCreate; every later pass comes from the handler.
    progressUpdater.run()
    }

    // The position loop and the player end with the screen.
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(progressUpdater)
        player.release()
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        Log.v("tag3", "play")
    }

    /**
     * As a property it is built with the instance, so it already exists when onCreate calls it.
     */
    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            try {
                playbackPosition = player.getCurrentPosition()
                // Formats milliseconds as a time of day in UTC, so 83500 shows as "01:23:500".
                // Values of an hour or more wrap, and 3600000 shows as "00:00:000".
                val formatter = SimpleDateFormat("mm:ss:SSS").apply { timeZone = TimeZone.getTimeZone("UTC") }
                val textView : TextView = findViewById(R.id.textView3)
                textView.text = formatter.format(playbackPosition)
                // Position 9000 against a trimEnd of 9000.0 pauses playback; while playback stays
                // paused here, each later pass pauses it again.
                if (playbackPosition>=trimEnd.toLong()) {
                    player.setPlayWhenReady(false)
                } else {
                    seekbar.setMinStartValue(playbackPosition.toFloat()).apply()
                }
            }
            finally {
                // In finally, so the next pass is posted even when a step throws; only
                // removeCallbacks in onDestroy stops the loop.
                handler.postDelayed(this, 1)
            }
            }
         }

    /**
     * Makes the bar setup below run once, even though loading changes are reported many times.
     */
    var needsInit = true
    private val playerListener: Player.EventListener = object : Player.EventListener {
        override fun onPlayerError(error: ExoPlaybackException) {}
        override fun onIsLoadingChanged(isLoading: Boolean) {
            // getDuration returns C.TIME_UNSET, a negative value, until the duration is known,
            // which the check below filters out.
            duration = player.getDuration()
            Log.v("tag6", duration.toString())
            if (duration >= 0 && needsInit) {
                duration = player.getDuration()
                val formatter = SimpleDateFormat("mm:ss:SSS").apply { timeZone = TimeZone.getTimeZone("UTC") }
                val textView : TextView = findViewById(R.id.textView2)
                textView.text = formatter.format(duration)
                // Configure both seek bars once, as soon as the value from the player is available
                seekbar.setMinValue(0.0F)
                seekbar.apply()
                seekbar.setMaxValue(duration.toFloat())
                seekbar.apply()
                // Puts the single bar's thumb at 4000 ms at first, before progressUpdater moves
                // it.
                seekbar.setMinStartValue(4000.0F)
                rangeBar.setMaxValue(duration.toFloat())
                rangeBar.apply()
                rangeBar.setMaxStartValue(duration.toFloat())
                rangeBar.apply()
                rangeBar.setMinStartValue(0.0F)
                rangeBar.apply()
                // Keeps the thumbs at least 1000 ms apart, so the shortest range is one second.
                rangeBar.setGap(1000.0F)
                rangeBar.apply()

                needsInit = false
            }
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        }
        override fun onRepeatModeChanged(repeatMode: Int) {
        }
    }


    /**
     * Public with a single View parameter, the signature an XML onClick handler needs.
     */
    fun onClickPlay(view: View) {
        val imageButton : ImageButton = findViewById(R.id.imageButton)
        if (player.getPlayWhenReady()) {
            player.setPlayWhenReady(false)
            imageButton.setVisibility(View.VISIBLE)
        } else {
            player.seekTo(trimStart.toLong())
            player.setPlayWhenReady(true)
            imageButton.setVisibility(View.INVISIBLE)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_done, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val done = item.getItemId() == R.id.action_done
        if (done) {
            // Trimming runs in GlobalScope, so it is not tied to this activity's lifecycle, and
            // the menu call returns at once.
            GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    TrimVideoCoroutine(this@TrimmerActivity2).invoke()
                }
            }

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        menu.findItem(R.id.action_done)
        return super.onPrepareOptionsMenu(menu)
    }

}
