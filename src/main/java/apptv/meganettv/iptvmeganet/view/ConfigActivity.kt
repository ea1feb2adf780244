/*
 * Lets the user store username and password profiles and log in with one of them. Profiles live in
 * the "UserPrefs" preferences file as JSON maps keyed by username, and displayProfiles rebuilds
 * the list adapter from those keys after every add or delete. Tapping a profile opens a dialog
 * that either removes it or calls authenticateUser, which accepts a login only when getChannels
 * succeeds with a non-empty list. On success the callback runs saveCredentials first, then
 * onLoginSuccess opens MainActivity and closes this screen.
 */
package apptv.meganettv.iptvmeganet.view

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import apptv.meganettv.iptvmeganet.R
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.model.Channel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfigActivity : AppCompatActivity() {

    // Instancia de SharedPreferences para almacenar perfiles
    private val sharedPreferences: SharedPreferences by lazy {
        // Created on first access, so it is only read after the activity has a context in
        // onCreate.
        getSharedPreferences("UserPrefs", MODE_PRIVATE)
    }

    private val gson = Gson() // Para convertir a JSON

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_config)

        val usernameInput = findViewById<EditText>(R.id.username)
        val passwordInput = findViewById<EditText>(R.id.password)
        val addUserButton = findViewById<Button>(R.id.add_user_button)
        val profilesRecyclerView = findViewById<RecyclerView>(R.id.profiles_recycler_view)

        profilesRecyclerView.layoutManager = LinearLayoutManager(this)
        // Fills the list before any click, so saved profiles show as soon as the screen opens.
        displayProfiles(profilesRecyclerView)

        addUserButton.setOnClickListener {
            val username = usernameInput.text.toString().trim()
            val password = passwordInput.text.toString().trim()

            // Trimming first means input made only of spaces counts as empty and is rejected.
            if (username.isNotEmpty() && password.isNotEmpty()) {
                saveProfile(username, password)
                // The list is rebuilt right after saving, so the new profile shows at once.
                displayProfiles(profilesRecyclerView)
                usernameInput.text.clear()
                passwordInput.text.clear()
            } else {
                Toast.makeText(this, "Por favor ingresa un usuario y contraseña válidos", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun saveProfile(username: String, password: String) {
        val profileData = mapOf("username" to username, "password" to password)
        val profileJson = gson.toJson(profileData) // Convertir el perfil a JSON

        with(sharedPreferences.edit()) {
            // The username is the key, so saving the same username again replaces the earlier
            // profile instead of adding a duplicate.
            putString(username, profileJson)
            apply()
        }
    }

    private fun displayProfiles(recyclerView: RecyclerView) {
        // Every key in this file is treated as a profile name, because saveProfile writes exactly
        // one entry per username.
        val profiles = sharedPreferences.all.keys.toMutableList()

        if (profiles.isEmpty()) {
            // With no profiles, a single placeholder row is shown and its click handler does
            // nothing, so it cannot open the options dialog.
            recyclerView.adapter = ProfilesAdapter(mutableListOf("No hay perfiles guardados")) { }
        } else {
            recyclerView.adapter = ProfilesAdapter(profiles) { selectedProfile ->
                showProfileOptionsDialog(selectedProfile, recyclerView)
            }
        }
    }

    private fun showProfileOptionsDialog(profile: String, recyclerView: RecyclerView) {
        val profileJson = sharedPreferences.getString(profile, null)
        if (profileJson != null) {
            // A TypeToken carries the generic Map<String, String> type that Gson needs to rebuild
            // the stored map.
            val type = object : TypeToken<Map<String, String>>() {}.type
            val profileData: Map<String, String> = gson.fromJson(profileJson, type)
            val username = profileData["username"]
            val password = profileData["password"]

            AlertDialog.Builder(this)
                .setTitle("¿Qué quieres hacer?")
                .setMessage("Perfil seleccionado: $username")
                .setPositiveButton("Iniciar Sesión") { _, _ ->
                    if (username != null && password != null) {
                        // The result arrives asynchronously from the network callback, after the
                        // dialog has already closed.
                        authenticateUser(username, password) { isAuthenticated ->
                            if (isAuthenticated) {
                                // This runs before onLoginSuccess, so the credentials are written
                                // before MainActivity starts.
                                saveCredentials(username, password)
                            } else {
                                Toast.makeText(this, "Credenciales inválidas", Toast.LENGTH_SHORT).show()
                            }
                        }
                    } else {
                        Toast.makeText(this, "Perfil inválido", Toast.LENGTH_SHORT).show()
                    }
                }
                .setNegativeButton("Eliminar") { _, _ ->
                    with(sharedPreferences.edit()) {
                        remove(profile)
                        // apply updates the in-memory preferences at once, so the displayProfiles
                        // call below already sees the profile removed.
                        apply()
                    }
                    Toast.makeText(this, "Perfil $username eliminado", Toast.LENGTH_SHORT).show()
                    displayProfiles(recyclerView)
                }
                .create()
                .show()
        } else {
            Toast.makeText(this, "Perfil no encontrado", Toast.LENGTH_SHORT).show()
        }
    }

    // Guardar credenciales como JSON en otras SharedPreferences
    internal fun saveCredentials(username: String, password: String) {
        // This is a different file from the "UserPrefs" profile store, and it holds one
        // "userCredentials" entry that each login overwrites.
        val sharedPreferences: SharedPreferences = getSharedPreferences("userPrefs", MODE_PRIVATE)
        val editor: SharedPreferences.Editor = sharedPreferences.edit()

        // Convertir las credenciales a JSON
        val credentials = mapOf("username" to username, "password" to password)
        val credentialsJson = Gson().toJson(credentials)

        // Guardar las credenciales como JSON
        editor.putString("userCredentials", credentialsJson)
        editor.apply()
    }


    /**
     * A login counts as valid only when the channel request succeeds and returns at least one
     * channel; an empty or null body, an HTTP error and a network failure all pass false to the
     * callback.
     */
    private fun authenticateUser(username: String, password: String, callback: (Boolean) -> Unit) {
        val call = ApiClient.apiService.getChannels(username, password)

        call.enqueue(object : Callback<List<Channel>> {
            override fun onResponse(call: Call<List<Channel>>, response: Response<List<Channel>>) {
                if (response.isSuccessful) {
                    val channels = response.body()
                    // Example: a 200 response with an empty list still counts as a failed login.
                    if (!channels.isNullOrEmpty()) {
                        callback(true)
                        // Called after callback(true), so the credentials are saved before this
                        // activity finishes.
                        onLoginSuccess(username)
                    } else {
                        callback(false)
                        Toast.makeText(this@ConfigActivity, "Credenciales inválidas", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    callback(false)
                    Toast.makeText(this@ConfigActivity, "Credenciales inválidas", Toast.LENGTH_SHORT).show()
                }
            }

            // Any connection error also reports false, so the caller handles it like rejected
            // credentials.
            override fun onFailure(call: Call<List<Channel>>, t: Throwable) {
                callback(false)
                Toast.makeText(this@ConfigActivity, "Error de conexión", Toast.LENGTH_SHORT).show()
            }
        })
    }

    internal fun onLoginSuccess(username: String) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("selectedProfile", username)
        startActivity(intent)
        // Finishing removes this screen, so going back from MainActivity does not return to it.
        finish()
    }
}
