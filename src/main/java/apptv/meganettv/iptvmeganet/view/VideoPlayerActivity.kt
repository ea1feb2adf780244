package apptv.meganettv.iptvmeganet.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.widget.TextView
import android.widget.Toast
import android.net.Uri
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import apptv.meganettv.iptvmeganet.R
import apptv.meganettv.iptvmeganet.adapter.ChannelAdapter2
import apptv.meganettv.iptvmeganet.databinding.ActivityVideoPlayerBinding
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.model.Channel
import apptv.meganettv.iptvmeganet.viewmodel.ChannelViewModel
import com.google.gson.Gson
import org.videolan.libvlc.LibVLC
import org.videolan.libvlc.Media
import org.videolan.libvlc.MediaPlayer
import org.videolan.libvlc.util.VLCVideoLayout

class VideoPlayerActivity : AppCompatActivity() {

    private lateinit var libVLC: LibVLC
    private var mediaPlayer: MediaPlayer? = null
    private lateinit var playerView: VLCVideoLayout
    private var streamUrl: String? = null
    private lateinit var binding: ActivityVideoPlayerBinding
    private val channelViewModel: ChannelViewModel by viewModels()
    private var selectedChannel: Channel? = null
    private var currentChannelIndex: Int = 0
    private var focusedChannelIndex: Int = 0
    private lateinit var handler: Handler
    private lateinit var hideRunnable: Runnable
    private var savedPosition: Long = 0
    private lateinit var username: String
    private lateinit var password: String
    private val digitInput = StringBuilder()
    private val digitInputHandler = Handler()
    private val digitTimeoutRunnable = Runnable {
        processChannelInput()
    }
    private lateinit var digitDisplay: TextView

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        val sharedPreferences: SharedPreferences = getSharedPreferences(
            "ChannelsPrefs",
            Context.MODE_PRIVATE
        )
        val savedChannelNum =
            sharedPreferences.getInt("channelNum", -1) // Usa "channelNum" para la clave

        // Forzar orientación landscape
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        // Inflar el binding con ViewBinding para búsqueda de vistas
        binding = ActivityVideoPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        digitDisplay = findViewById(R.id.digitDisplay)
        // Obtener la referencia al VideoView del layout
        playerView = binding.videoView

        // Configurar las opciones de VLC
        val options = ArrayList<String>().apply {
            add("-vvv") // Nivel detallado de logging
            add("--no-drop-late-frames") // Evita perder cuadros tarde
            add("--no-skip-frames") // Evita saltar cuadros
        }

        // Inicializar LibVLC con las opciones configuradas
        libVLC = LibVLC(this, options)
        mediaPlayer = MediaPlayer(libVLC)


        val sharedPreferencesUserCredentials = getSharedPreferences("userPrefs", MODE_PRIVATE)
        val credentialsJson =
            sharedPreferencesUserCredentials.getString("userCredentials", null)

        if (!credentialsJson.isNullOrEmpty()) {
            val gson = Gson()
            val credentialsMap: Map<String, String> =
                gson.fromJson(credentialsJson, CredentialsTypeToken().type)

            username = credentialsMap["username"] ?: ""
            password = credentialsMap["password"] ?: ""

            if (username.isEmpty() || password.isEmpty()) {
                Toast.makeText(this, "Credenciales no válidas", Toast.LENGTH_SHORT).show()
                finish()
                return
            }
        } else {
            Toast.makeText(this, "Credenciales no encontradas", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        // Obtener la URL del canal desde el Intent
        streamUrl = intent.getStringExtra("STREAM_URL")

        if (streamUrl != null) {
            setupPlayer(streamUrl!!)
        } else {
            finish()
            return
        }

        // Configurar RecyclerView con Adapter
        binding.channelList.layoutManager = LinearLayoutManager(this)
        binding.channelList.adapter = ChannelAdapter2(emptyList()) { channel ->
            updatePlayerWithNewChannel(channel)
        }

        // Observar datos de ChannelViewModel
        channelViewModel.channels.observe(this) { channels ->
            (binding.channelList.adapter as ChannelAdapter2).updateChannels(channels)
            // La fila del canal guardado (su número "channelNum"), o la primera
            focusedChannelIndex = channels.indexOfFirst { it.num == savedChannelNum }.coerceAtLeast(0)
            currentChannelIndex = focusedChannelIndex
            Log.d("FocusedChannel", "focusedChannelIndex actualizado: $focusedChannelIndex")
            showChannelList()
        }

        channelViewModel.fetchChannels(username, password) // Obtener datos del canal
        // Manejar el temporizador para ocultar la lista de canales
        handler = Handler()
        hideRunnable = Runnable {
            binding.channelList.visibility = View.GONE
        }

        playerView.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                showChannelList()
            }
            false // Permitir que la vista siga manejando los eventos
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Botón de canal abajo en el mando a distancia
        if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN) {
            // Mover al siguiente canal
            moveToNextChannel()
            return true // Evento manejado
        }

        // Botón de canal arriba en el mando a distancia
        if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP) {
            // Mover al canal anterior
            moveToPreviousChannel()
            return true // Evento manejado
        }
        when (keyCode) {
            KeyEvent.KEYCODE_W, KeyEvent.KEYCODE_DPAD_UP -> { // Navegar hacia el canal anterior
                navigateToPreviousChannel()
                resetHideTimer()
                return true
            }
            KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_DPAD_DOWN -> { // Navegar hacia el siguiente canal
                navigateToNextChannel()
                resetHideTimer()
                return true
            }
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> { // Seleccionar el canal enfocado
                selectFocusedChannel()
                return true
            }
        }
        // Manejar canales directos con los números del 0 al 9
        if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            val digit = keyCode - KeyEvent.KEYCODE_0
            digitInput.append(digit) // Concatenar el dígito
            digitDisplay.text = digitInput.toString() // Actualizar el TextView con los números ingresados
            digitDisplay.visibility = View.VISIBLE // Asegurarse de que esté visible

            // Reiniciar el temporizador para procesar los dígitos después del tiempo de espera
            digitInputHandler.removeCallbacks(digitTimeoutRunnable)
            digitInputHandler.postDelayed(digitTimeoutRunnable, 3000) // 3000 ms = 3 segundos

            return true // Evento manejado
        }
        return super.onKeyDown(keyCode, event) // Llama al manejador original si no es un evento que gestionas
    }

    override fun onPause() {
        super.onPause()
        savedPosition = mediaPlayer?.time ?: 0 // Guardar la posición actual
        mediaPlayer?.stop() // Detener la reproducción
        mediaPlayer?.detachViews() // Desvincular el reproductor
        mediaPlayer?.release() // Liberar el reproductor
        mediaPlayer = null
    }

    override fun onResume() {
        super.onResume()
        initializePlayer() // Reiniciar el reproductor
    }

    private fun initializePlayer() {
        mediaPlayer?.apply {
            stop()
            detachViews()
            release()
        }

        libVLC.release() // Liberar la instancia anterior

        // Inicializar LibVLC con opciones configuradas
        val options = arrayListOf("-vvv", "--no-drop-late-frames", "--no-skip-frames")
        libVLC = LibVLC(this, options)

        mediaPlayer = MediaPlayer(libVLC).apply {
            attachViews(playerView, null, false, false)
            setEventListener { event ->
                if (event.type == MediaPlayer.Event.Playing) {
                    setFullScreenMode() // Forzar pantalla completa
                } else if (event.type == MediaPlayer.Event.EncounteredError) {
                    showErrorAndRedirect()
                }
            }
        }

        val media = Media(libVLC, Uri.parse(streamUrl)).apply {
            addOption(":network-caching=1500") // Configuración de caché
        }

        mediaPlayer?.media = media
        media.release() // El reproductor guarda su propia referencia
        mediaPlayer?.play()
        mediaPlayer?.setTime(savedPosition) // Restaurar posición anterior
    }

    private fun selectFocusedChannel() {
        val adapter = binding.channelList.adapter as ChannelAdapter2
        val channelCount = adapter.itemCount
        if (focusedChannelIndex in 0 until channelCount) {
            val channel = adapter.channels[focusedChannelIndex] // Obtener canal seleccionado
            updatePlayerWithNewChannel(channel)
            currentChannelIndex = focusedChannelIndex // Actualizar índice
            binding.channelList.visibility = View.GONE // Ocultar la lista al seleccionar
        }
    }

    private fun setupPlayer(url: String) {
        // Configurar MediaPlayer con VLC
        mediaPlayer?.release() // El creado en onCreate
        mediaPlayer = MediaPlayer(libVLC).apply {
            val media = Media(libVLC, Uri.parse(url)).apply {
                addOption(":network-caching=1500") // Ajustar la caché si es necesario
            }
            setMedia(media)
            attachViews(playerView, null, false, false) // Asociar con el VideoView
            play()

            setEventListener { event ->
                if (event.type == MediaPlayer.Event.Playing) {
                    setFullScreenMode()
                } else if (event.type == MediaPlayer.Event.EncounteredError) {
                    showErrorAndRedirect()
                }
            }
        }
    }

    private fun updatePlayerWithNewChannel(channel: Channel) {
        // Detener el reproductor actual antes de cambiar la URL
        mediaPlayer?.stop()
        mediaPlayer?.media?.release()
        // Al volver, onResume reproduce este canal
        streamUrl =
            "${ApiClient.SERVER_URL}/live/${username}/${password}/${channel.stream_id}.m3u8"
        currentChannelIndex = (binding.channelList.adapter as ChannelAdapter2).channels.indexOf(channel)
        val media = Media(libVLC, Uri.parse(streamUrl)).apply {
            addOption(":network-caching=1500")
        }
        // Actualizar MediaPlayer con el nuevo canal

        mediaPlayer?.media = media
        media.release() // El reproductor guarda su propia referencia


        // Reiniciar el reproductor
        mediaPlayer?.apply {
            setEventListener { event ->
                when (event.type) {
                    MediaPlayer.Event.Playing -> setFullScreenMode()
                    MediaPlayer.Event.EncounteredError -> showErrorAndRedirect()
                }
            }
            play()
        }

        Log.d("VideoPlayerActivity", "Reproduciendo canal: ${channel.name}")
        resetHideTimer()
    }

    private fun showErrorAndRedirect() {
        // Mostrar un mensaje de error y finalizar la actividad al confirmar
        AlertDialog.Builder(this)
            .setTitle("Error")
            .setMessage("El servidor o canal no responde. Serás redirigido al inicio.")
            .setPositiveButton("OK") { _, _ ->
                finish() // Redirigir a la pantalla principal
            }
            .setCancelable(false)
            .show()
    }

    private fun processChannelInput() {
        if (digitInput.isNotEmpty()) {
            val channelNumber = digitInput.toString()
            val channelNum = channelNumber.toIntOrNull()
            digitInput.clear()

            if (channelNum != null) {
                val adapter = binding.channelList.adapter as ChannelAdapter2
                val channel = adapter.channels.firstOrNull { it.num == channelNum }
                if (channel != null) {
                    updatePlayerWithNewChannel(channel)
                }
            }
        }

        digitDisplay.visibility = View.GONE // Ocultar el TextView
    }

    private fun showChannelList() {
        binding.channelList.visibility = View.VISIBLE
        resetHideTimer()
    }

    private fun startHideTimer() {
        handler.postDelayed(hideRunnable, 5000)
    }

    private fun resetHideTimer() {
        if (binding.channelList.visibility == View.VISIBLE) {
            handler.removeCallbacks(hideRunnable)
            startHideTimer()
        }
    }


    // Navegación de canales
    private fun navigateToNextChannel() {
        val adapter = binding.channelList.adapter as ChannelAdapter2
        if (focusedChannelIndex < adapter.itemCount - 1) {
            focusedChannelIndex++ // Mover al siguiente canal
            binding.channelList.smoothScrollToPosition(focusedChannelIndex) // Desplazar suavemente
            adapter.setCurrentPlayingChannel(adapter.channels[focusedChannelIndex])
            showChannelList() // Mostrar la lista
        }
    }

    private fun navigateToPreviousChannel() {
        val adapter = binding.channelList.adapter as ChannelAdapter2
        if (focusedChannelIndex > 0) {
            focusedChannelIndex-- // Mover al canal anterior
            binding.channelList.smoothScrollToPosition(focusedChannelIndex) // Desplazar suavemente
            adapter.setCurrentPlayingChannel(adapter.channels[focusedChannelIndex])
            showChannelList() // Mostrar la lista
        }
    }

    private fun moveToNextChannel() {
        val adapter = binding.channelList.adapter as ChannelAdapter2
        if (currentChannelIndex < adapter.itemCount - 1) {
            currentChannelIndex++
            val channel = adapter.channels[currentChannelIndex]
            updatePlayerWithNewChannel(channel)
            adapter.setCurrentPlayingChannel(channel)
            binding.channelList.smoothScrollToPosition(currentChannelIndex)
            showChannelList()
        }
    }

    private fun moveToPreviousChannel() {
        val adapter = binding.channelList.adapter as ChannelAdapter2
        if (currentChannelIndex > 0) {
            currentChannelIndex--
            val channel = adapter.channels[currentChannelIndex]
            updatePlayerWithNewChannel(channel)
            adapter.setCurrentPlayingChannel(channel)
            binding.channelList.smoothScrollToPosition(currentChannelIndex)
            showChannelList()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.stop()
        mediaPlayer?.detachViews()
        mediaPlayer?.release()
        libVLC.release()
    }

    @SuppressLint("InlinedApi")
    private fun setFullScreenMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Para Android 11 (API 30) o superior
            val controller = window.insetsController
            controller?.hide(
                WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars()
            )
        } else {
            // Para versiones anteriores de Android
            window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }
}
