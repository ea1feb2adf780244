/*
 * Plays one episode stream full-screen in landscape with LibVLC, taking the address from the
 * EPISODE_URL intent extra and offering both on-screen and remote-key controls. The player is
 * built in onResume and torn down in onPause. The playback time is saved at teardown and applied
 * again on the next Playing event, so playback resumes where it stopped. A 500 ms loop copies time
 * and length into the seek bar, and a 5-second hide timer, restarted by each interaction, hides
 * the controls. Clicks, seek bar drags and key presses all lead to togglePlayPause and seekBy,
 * which act only while a player exists.
 */
package apptv.meganettv.iptvmeganet.view

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.net.Uri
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

class SeriesPlayerActivity : AppCompatActivity() {

    private lateinit var loadingIndicator: ProgressBar
    private lateinit var playerView: VLCVideoLayout
    private lateinit var libVLC: LibVLC
    /**
     * Null whenever no player is live (before the first onResume, after releasePlayer);
     * initializePlayer uses this to decide whether to build a new one.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var episodeUrl: String? = null
    /**
     * Playback time in milliseconds recorded by onPause; zero means there is nothing to restore.
     */
    private var savedPosition: Long = 0

    private lateinit var btnPlayPause: ImageView
    private lateinit var btnForward: ImageView
    private lateinit var btnRewind: ImageView
    private lateinit var controlLayout: LinearLayout
    private lateinit var progressBar: SeekBar

    /**
     * Drives the repeating progress-bar poll started in updateProgressBar.
     */
    private val handler = Handler()

    private lateinit var binding: ActivityMoviePlayerBinding

    /**
     * Kept separate from handler so the hide timer can be cancelled without stopping the progress
     * poll.
     */
    private val hideHandler = Handler()
    private val hideControlsRunnable = Runnable {
        controlLayout.visibility = View.GONE
        progressBar.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMoviePlayerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // كود لإجبار التطبيق على عرض الصورة بشكل أفقي (Landscape)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        loadingIndicator = binding.loadingIndicator2
        playerView = binding.movieVideoView
        controlLayout = binding.controlsContainer
        controlLayout.visibility = View.VISIBLE
        btnPlayPause = binding.btnPlayPause
        btnForward = binding.btnForward
        btnRewind = binding.btnRewind
        progressBar = binding.progressBar
        loadingIndicator.visibility = View.VISIBLE
        // Kept hidden behind the loading indicator until the first Playing event reveals it.
        playerView.visibility = View.INVISIBLE
        episodeUrl = intent.getStringExtra("EPISODE_URL")

        setupControls()
    }

    private fun setupControls() {
        btnPlayPause.setOnClickListener {
            togglePlayPause()
            resetHideTimer()
        }

        btnForward.setOnClickListener {
            seekBy(15000) // تقديم 15 ثانية
            resetHideTimer()
        }

        btnRewind.setOnClickListener {
            seekBy(-15000) // ترجيع 15 ثانية
            resetHideTimer()
        }

        progressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // Setting progress from code in the poll loop also fires this callback with
                // fromUser false; without this check every tick would seek to the current
                // position.
                if (fromUser) mediaPlayer?.setTime(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // Cancels the pending hide so the controls stay up while the thumb is being
                // dragged.
                hideHandler.removeCallbacks(hideControlsRunnable)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                resetHideTimer()
            }
        })

        playerView.setOnClickListener {
            controlLayout.visibility = View.VISIBLE
            progressBar.visibility = View.VISIBLE

            resetHideTimer()
        }

        // Starts the polling loop once; it keeps rescheduling itself until onDestroy clears the
        // handler.
        updateProgressBar()
        resetHideTimer()
    }

    override fun onResume() {
        super.onResume()
        // Runs on first start and after every return from onPause, because onPause always releases
        // the player.
        initializePlayer(episodeUrl)
    }

    override fun onPause() {
        super.onPause()
        // Read before releasePlayer, which discards the player; with no player the saved time
        // falls back to 0.
        savedPosition = mediaPlayer?.time ?: 0
        releasePlayer()
    }

    @SuppressLint("SwitchIntDef")
    private fun initializePlayer(url: String?) {
        // The null check stops a second player being created over a live one; a missing URL leaves
        // the loading indicator showing with nothing to play.
        if (mediaPlayer == null && url != null) {
            val options = arrayListOf(
                "-vvv",                     // تفاصيل سجل VLC
                "--no-drop-late-frames",    // عدم إسقاط الإطارات المتأخرة
                "--no-skip-frames"          // عدم تخطي الإطارات
            )

            // إنشاء كائن LibVLC
            libVLC = LibVLC(this, options)

            // إنشاء مشغل الوسائط الجديد
            val player = MediaPlayer(libVLC)

            // ربط المشغل بالواجهة الرسومية
            player.attachViews(playerView, null, false, false)

            player.setEventListener { event ->
                when (event.type) {
                    // Also fires when playback resumes after a pause, so full-screen mode and the
                    // view size are applied again each time.
                    MediaPlayer.Event.Playing -> {
                        // إخفاء مؤشر التحميل وإظهار واجهة الفيديو عند بدء التشغيل
                        loadingIndicator.visibility = View.GONE
                        playerView.visibility = View.VISIBLE
                        setFullScreenMode()
                        adjustPlayerViewSize()
                        // Jump back once to the position onPause recorded. Playing also
                        // arrives when play resumes after a pause, which must not seek back.
                        if (savedPosition > 0) {
                            mediaPlayer?.setTime(savedPosition)
                            savedPosition = 0
                        }
                    }

                    // Only the loading indicator changes here; the controls and play/pause icon
                    // keep their state.
                    MediaPlayer.Event.Stopped, MediaPlayer.Event.EndReached -> {
                        // إخفاء مؤشر التحميل عند توقف التشغيل أو انتهائه
                        loadingIndicator.visibility = View.GONE
                    }
                }
            }

            // حفظ المشغل في الكائن المعرف
            mediaPlayer = player

            // إعداد الوسائط
            val media = Media(libVLC, Uri.parse(url))
            media.addOption(":network-caching=1500") // مدة التخزين المؤقت للشبكة
            player.setMedia(media)
            media.release() // El reproductor guarda su propia referencia

            // بدء التشغيل
            mediaPlayer?.play()
        }
    }

    /**
     * Stops the player and detaches it from the view, then releases it, and only then releases the
     * LibVLC instance it was built from. Clearing mediaPlayer lets initializePlayer build a fresh
     * player on the next resume.
     */
    private fun releasePlayer() {
        mediaPlayer?.stop()
        mediaPlayer?.detachViews()
        mediaPlayer?.release()
        // libVLC is never assigned if no EPISODE_URL was given.
        if (::libVLC.isInitialized) libVLC.release()
        mediaPlayer = null
    }

    /**
     * Arrow and A/D keys reveal the controls and seek 15 s; the centre, Enter, S and media
     * play/pause keys reveal them and toggle; the back key is consumed; any other key goes to the
     * default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_A -> {
                progressBar.visibility = View.VISIBLE
                controlLayout.visibility = View.VISIBLE
                seekBy(-15000)
                resetHideTimer()
                true
            }

            KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_D -> {
                progressBar.visibility = View.VISIBLE
                controlLayout.visibility = View.VISIBLE
                seekBy(15000)
                resetHideTimer()
                true
            }

            // مفاتيح الوسائط تقدّم أو ترجع دون إظهار عناصر التحكم
            KeyEvent.KEYCODE_MEDIA_REWIND -> {
                seekBy(-15000)
                resetHideTimer()
                true
            }

            KeyEvent.KEYCODE_MEDIA_FAST_FORWARD -> {
                seekBy(15000)
                resetHideTimer()
                true
            }

            KeyEvent.KEYCODE_DPAD_CENTER,
            KeyEvent.KEYCODE_ENTER,
            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
            KeyEvent.KEYCODE_S,
            KeyEvent.KEYCODE_MEDIA_PLAY,
            KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                progressBar.visibility = View.VISIBLE
                controlLayout.visibility = View.VISIBLE
                // MEDIA_PLAY and MEDIA_PAUSE also toggle, so pressing play while the video is
                // already playing pauses it.
                togglePlayPause()
                resetHideTimer()
                true
            }

            KeyEvent.KEYCODE_BACK -> {
                onBackPressed()
                true
            }

            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    private fun resetHideTimer() {
        // Removing first means at most one hide is ever pending, so each interaction restarts the
        // full delay rather than adding another one.
        hideHandler.removeCallbacks(hideControlsRunnable)
        // إخفاء بعد 5 ثواني
        hideHandler.postDelayed(hideControlsRunnable, 5000)
    }

    /**
     * Picks the action from the current isPlaying state and sets the icon for the new state (play
     * icon once paused, pause icon once playing); does nothing without a player.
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
     * Adds the signed offset to the current time and passes it straight to setTime, e.g. 60000 ms
     * plus 15000 gives 75000 ms.
     */
    private fun seekBy(milliseconds: Int) {
        mediaPlayer?.let {
            it.setTime(it.time + milliseconds)
        }
    }

    /**
     * Every 500 ms sets the seek bar's max to the media length and its progress to the current
     * time, both in milliseconds. For example, a 45-minute episode gives max 2700000, and 90 s in
     * gives progress 90000. The loop keeps running while no player exists and simply skips the
     * update.
     */
    private fun updateProgressBar() {
        handler.postDelayed(object : Runnable {
            override fun run() {
                mediaPlayer?.let {
                    val currentPosition = it.time.toInt()
                    val duration = it.length.toInt()
                    progressBar.max = duration
                    progressBar.progress = currentPosition
                }
                handler.postDelayed(this, 500)
            }
        }, 500)
    }

    /**
     * Forces both dimensions to fill the parent, and requestLayout makes the new params take
     * effect.
     */
    private fun adjustPlayerViewSize() {
        val layoutParams = playerView.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        playerView.requestLayout()
    }

    private fun setFullScreenMode() {
        // API 30 and up use WindowInsetsController, where the bars come back briefly on swipe;
        // older versions fall back to the immersive-sticky system UI flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.apply {
                hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        releasePlayer()
        // Clears every pending poll and hide callback so neither runnable touches views after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        hideHandler.removeCallbacksAndMessages(null)
    }
}
