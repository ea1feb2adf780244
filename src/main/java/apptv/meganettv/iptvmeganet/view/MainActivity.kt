/*
 * Launcher screen: plays a bundled intro video, then fills fragment_container with the login
 * screen or the main screen depending on whether credentials were saved.
 */
package apptv.meganettv.iptvmeganet.view

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import apptv.meganettv.iptvmeganet.R
import apptv.meganettv.iptvmeganet.databinding.ActivityMainBinding

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Video de introducción; al terminar (o si falla) se muestra la pantalla siguiente
        binding.introVideoView.setVideoURI(Uri.parse("android.resource://$packageName/${R.raw.intro_video}"))
        binding.introVideoView.setOnCompletionListener { showNextScreen() }
        binding.introVideoView.setOnErrorListener { _, _, _ ->
            showNextScreen()
            // Returning true marks the error handled, so VideoView neither shows its own error
            // dialog nor also calls the completion listener, and showNextScreen runs once.
            true
        }
        binding.introVideoView.start()
    }

    private fun showNextScreen() {
        binding.introVideoView.visibility = View.GONE

        // Con credenciales guardadas se entra directo a la pantalla principal
        val credentials = getSharedPreferences("userPrefs", MODE_PRIVATE).getString("userCredentials", null)
        // Only presence is checked; the saved account is not sent to the server here.
        val fragment = if (credentials.isNullOrEmpty()) LoginFragment() else MainFragment()
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()
    }
}
