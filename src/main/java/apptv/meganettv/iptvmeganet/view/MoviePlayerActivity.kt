/*
 * Plays the stream URL passed in the launching intent through LibVLC, in landscape, with a
 * play/pause button, 15-second seek buttons, a seek bar and D-pad and media-key handling. A new
 * player is built in onResume and torn down in onPause. The playback time is saved before teardown
 * and applied once when the next Playing event arrives. One handler polls the player every 500 ms
 * to drive the seek bar. A second handler hides the controls 5 seconds after the last interaction,
 * and onDestroy clears both handlers.
 */
package apptv.meganettv.iptvmeganet.view

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity

import apptv.meganettv.iptvmeganet.R
import apptv.meganettv.iptvmeganet.databinding.ActivityMoviePlayerBinding

import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class MoviePlayerActivity : AppCompatActivity() {
    private lateinit var loadingIndicator: ProgressBar
    private lateinit var binding: ActivityMoviePlayerBinding
    private lateinit var playerView: VLCVideoLayout
    private lateinit var libVLC: LibVLC
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var controlLayout: LinearLayout
    private lateinit var btnPlayPause: ImageView
    private lateinit var btnForward: ImageView
    private lateinit var btnRewind: ImageView
    private lateinit var progressBar: SeekBar
    /**
     * handler carries only the progress-polling loop and hideHandler only the hide-controls
     * runnable, so cancelling one never disturbs the other; both bind to the main looper because
     * the activity is constructed there.
     */
    private val handler = Handler()
    private val hideHandler = Handler()
    /**
     * Read once in onCreate and reused by every onResume to rebuild the player.
     */
    private var streamUrl: String? = null
    /**
     * Milliseconds; 0 means no seek is pending for the next Playing event.
     */
    private var savedPosition: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoviePlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        loadingIndicator = binding.loadingIndicator2
        playerView = binding.movieVideoView
        controlLayout = binding.controlsContainer
        controlLayout.visibility = View.VISIBLE
        btnPlayPause = binding.btnPlayPause
        btnForward = binding.btnForward
        btnRewind = binding.btnRewind
        progressBar = binding.progressBar
        // The video view stays invisible and the spinner stays up until the Playing event swaps
        // them.
        loadingIndicator.visibility = View.VISIBLE
        playerView.visibility = View.INVISIBLE

        // With no extra this is null, initializePlayer never builds a player, and libVLC stays
        // uninitialized.
        streamUrl = intent.getStringExtra("STREAM_URL")

        setupControls()
    }

    private fun setupControls() {
        btnPlayPause.setOnClickListener {
            togglePlayPause()
            resetHideTimer()
        }

        btnForward.setOnClickListener {
            seekBy(15000)
            resetHideTimer()
        }

        btnRewind.setOnClickListener {
            seekBy(-15000)
            resetHideTimer()
        }

        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) {
                    // The bar's max is the media length in ms, so progress is already a time in
                    // ms; the fromUser check keeps the 500 ms polling updates from seeking the
                    // player back onto itself.
                    mediaPlayer?.time = progress.toLong()
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Cancels any pending hide so the controls stay up while the thumb is dragged.
                hideHandler.removeCallbacks(hideControlsRunnable)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                resetHideTimer()
            }
        })

        playerView.setOnClickListener {
            controlLayout.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE
            resetHideTimer()
        }

        // Starts the polling loop once per activity; it keeps running across pause and resume and
        // simply skips work while mediaPlayer is null.
        updateProgressBar()
        resetHideTimer()
    }

    override fun onResume() {
        super.onResume()
        // onPause always nulls mediaPlayer, so each resume builds a fresh LibVLC and player.
        initializePlayer(streamUrl)
    }

    override fun onPause() {
        super.onPause()
        // Read before releasePlayer, which nulls mediaPlayer; with no player the position falls
        // back to 0, so no seek is made later.
        savedPosition = mediaPlayer?.time ?: 0
        releasePlayer()
    }

    private fun initializePlayer(url: String?) {
        if (mediaPlayer == null && url != null) {
            // A new LibVLC instance per player; releasePlayer releases both together.
            libVLC = LibVLC(this, arrayListOf("-vvv", "--no-drop-late-frames", "--no-skip-frames"))
            mediaPlayer = MediaPlayer(libVLC).apply {
                attachViews(playerView, null, false, false)

                // Listener que quita el indicador de carga cuando empieza, se detiene o termina la reproducción
                setEventListener { event ->
                    when (event.type) {
                        MediaPlayer.Event.Playing -> {
                            loadingIndicator.visibility = View.GONE
                            playerView.visibility = View.VISIBLE
                            setFullScreenMode()
                            adjustPlayerViewSize()
                            // Seeks once to the position saved in onPause. Playing also arrives
                            // when play resumes after a pause, which must not seek back.
                            if (savedPosition > 0) {
                                mediaPlayer?.time = savedPosition
                                savedPosition = 0
                            }
                        }
                        // Only the spinner is cleared here; the video view keeps whatever
                        // visibility it had.
                        MediaPlayer.Event.Stopped, MediaPlayer.Event.EndReached -> {
                            loadingIndicator.visibility = View.GONE
                        }
                    }
                }

                val media = Media(libVLC, Uri.parse(url)).apply {
                    // Sets a 1500 ms network buffer for this media only.
                    addOption(":network-caching=1500")
                }
                setMedia(media)
                media.release() // El reproductor guarda su propia referencia
                play()
            }
        }
    }

    private fun releasePlayer() {
        // The player is stopped, detached and released before the LibVLC instance it was created
        // from.
        mediaPlayer?.stop()
        mediaPlayer?.detachViews()
        mediaPlayer?.release()
        // libVLC is only assigned once a URL was present, so this check covers an activity that
        // never started playback.
        if (::libVLC.isInitialized) {
            libVLC.release()
        }
        mediaPlayer = null
    }

    /**
     * Returning true consumes the key. Left/right and play keys also reveal the controls, while
     * the dedicated fast-forward and rewind keys seek without showing them.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                onBackPressed()
                return true
            }
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_A -> {
                progressBar.visibility = View.VISIBLE
                controlLayout.visibility = View.VISIBLE
                seekBy(-15000)
                resetHideTimer()
                return true
            }
            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_D -> {
                progressBar.visibility = View.VISIBLE
                controlLayout.visibility = View.VISIBLE
                seekBy(15000)
                resetHideTimer()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                seekBy(15000)
                resetHideTimer()
                return true
            }
            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                seekBy(-15000)
                resetHideTimer()
                return true
            }
            KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_MEDIA_PLAY, KeyEvent.KEYCODE_MEDIA_PAUSE, KeyEvent.KEYCODE_DPAD_CENTER -> {
                progressBar.visibility = View.VISIBLE
                controlLayout.visibility = View.VISIBLE
                togglePlayPause()
                resetHideTimer()
                return true
            }
        }
        // Any other key gets the default handling.
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Removing before posting leaves exactly one pending hide, 5000 ms after the latest
     * interaction; presses at 0 s and 3 s hide the controls at 8 s.
     */
    private fun resetHideTimer() {
        hideHandler.removeCallbacks(hideControlsRunnable)
        hideHandler.postDelayed(hideControlsRunnable, 5000)
    }

    /**
     * Hides both the button row and the seek bar; a tap on the video or a handled key shows them
     * again.
     */
    private val hideControlsRunnable = Runnable {
        controlLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    /**
     * The icon shows the action the next press will take: ic_play while paused, ic_pause while
     * playing. Nothing happens without a player.
     */
    private fun togglePlayPause() {
        mediaPlayer?.let {
            if (it.isPlaying) {
                it.pause()
                btnPlayPause.setImageResource(R.drawable.ic_play)
            } else {
                it.play()
                btnPlayPause.setImageResource(R.drawable.ic_pause)
            }
        }
    }

    /**
     * Offsets the current time, for example 60000 ms plus 15000 gives 75000 ms.
     */
    private fun seekBy(milliseconds: Int) {
        mediaPlayer?.let {
            val newTime = it.time + milliseconds
            it.time = newTime
        }
    }

    /**
     * Self-reposting runnable that refreshes the seek bar every 500 ms until onDestroy removes it.
     */
    private fun updateProgressBar() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                mediaPlayer?.let {
                    val currentPosition = it.time.toInt()
                    val totalDuration = it.length.toInt()
                    // Max is set before progress because the SeekBar clamps progress to the
                    // current max.
                    progressBar.max = totalDuration
                    progressBar.progress = currentPosition
                }
                handler.postDelayed(this, 500) // Actualizar cada 500ms
            }
        }, 500)
    }

    /**
     * Called on each Playing event to stretch the video layout over the whole parent.
     */
    private fun adjustPlayerViewSize() {
        playerView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        playerView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        playerView.requestLayout()
    }

    private fun setFullScreenMode() {
        // API 30 and newer hide the bars through WindowInsetsController, where a swipe brings them
        // back briefly. Older versions use the immersive-sticky flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        // Drops every queued runnable so neither the polling loop nor the hide timer touches views
        // after destruction.
        handler.removeCallbacksAndMessages(null)
        hideHandler.removeCallbacksAndMessages(null)
    }
}
