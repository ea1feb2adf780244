/*
 * Shows the home screen for a signed-in user, reading the credentials stored as JSON under
 * "userCredentials" in "userPrefs" and replacing itself with LoginFragment when the username or
 * password is missing or empty. With valid credentials it sets up the tabs, the focus-animated
 * buttons and a channel search list. Channels come from the shared ChannelViewModel's LiveData
 * into allChannels, and each keystroke in the search box filters that list into the adapter.
 * Playback builds a live stream URL from ApiClient.SERVER_URL, the credentials and a stream id,
 * then hands it to VideoPlayerActivity. The random pick is first checked with a background HTTP
 * request.
 */
package apptv.meganettv.iptvmeganet.view

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager

import apptv.meganettv.iptvmeganet.R
import apptv.meganettv.iptvmeganet.adaptar.ViewPagerAdapter
import apptv.meganettv.iptvmeganet.adapter.ChannelAdapter
import apptv.meganettv.iptvmeganet.databinding.FragmentMainBinding
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.model.Channel
import apptv.meganettv.iptvmeganet.viewmodel.ChannelViewModel

import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.net.HttpURLConnection
import java.net.URL

class MainFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter below throws if
     * read outside that window.
     */
    private var _binding: FragmentMainBinding? = null

    /**
     * Scoped to the host activity, so the fetched channels are shared with other fragments of that
     * activity and outlive this fragment's view.
     */
    private val channelViewModel: ChannelViewModel by activityViewModels()
    /**
     * Assigned only on the valid-credentials path, which is why onResume checks isInitialized
     * before touching it.
     */
    private lateinit var adapter: ChannelAdapter
    /**
     * The full unfiltered list; every search filters from this rather than from what the adapter
     * currently shows.
     */
    private var allChannels: List<Channel> = emptyList()
    private val binding get() = _binding!!
    private lateinit var logoutButton: ImageView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // "UserPrefs" differs in case from "userPrefs" below, so it is a separate preferences
        // file; here it is only used by logout, which wipes it.
        val sharedPreferences = requireContext().getSharedPreferences("UserPrefs", Context.MODE_PRIVATE)

        val sharedPref = requireActivity().getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userCredentialsJson = sharedPref.getString("userCredentials", null)

        if (!userCredentialsJson.isNullOrEmpty()) {
            val gson = Gson()
            // Parses the stored JSON into a string map; only the "username" and "password" keys
            // are read from it.
            val userMap: Map<String, String> = gson.fromJson(userCredentialsJson, object : TypeToken<Map<String, String>>() {}.type)

            val username = userMap["username"]
            val password = userMap["password"]


            if (!username.isNullOrEmpty() && !password.isNullOrEmpty()) {
                val textViewUsername: TextView = view.findViewById(R.id.textViewUsername)
                textViewUsername.text = "Hola $username"

                // Configurar ViewPager
                setupViewPager(username, password)

                // Configurar botones y listeners
                setupUI(username, password, sharedPref)

                // Cargar canales
                channelViewModel.fetchChannels(username, password)

                // The adapter is assigned before the observer below is registered, because the
                // observer calls adapter.updateChannels.
                binding.channelList.layoutManager = LinearLayoutManager(requireContext())
                adapter = ChannelAdapter(emptyList(), { channel -> openChannel(channel) }, true)
                binding.channelList.adapter = adapter


                // Tied to the view lifecycle, so the observer is dropped when the view is
                // destroyed. A null or empty emission leaves allChannels and the adapter
                // unchanged.
                channelViewModel.channels.observe(viewLifecycleOwner) { channels ->
                    if (!channels.isNullOrEmpty()) {
                        allChannels = channels
                        // Pushes the whole list into the adapter, but the list's visibility is not
                        // changed here; it only appears once search text is typed.
                        adapter.updateChannels(allChannels)
                        Log.d("MainFragment", "allChannels contiene ${allChannels.size} canales")
                    } else {
                        Log.d("MainFragment", "No se recibieron canales en allChannels")
                    }
                }

                setupSearchListener()


                // Filtering already happens on every keystroke, so the search action only drops
                // focus and hides the keyboard. Returning true consumes the action, and any other
                // action falls through.
                binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        binding.searchEditText.clearFocus()
                        hideKeyboard()
                        true
                    } else {
                        false
                    }
                }

            } else {
                // Si las credenciales son vacías, navegar al Login
                navigateToLoginFragment()
            }
        } else {
            // Si no hay credenciales almacenadas, navegar al Login
            navigateToLoginFragment()
        }

        // Wired on both branches, including after a navigation to LoginFragment has been
        // committed, since that commit does not remove this view immediately.
        logoutButton = view.findViewById(R.id.logoutButton)

        logoutButton.setOnClickListener {
            // The array order must match the indices 0, 1 and 2 handled in the when below.
            val options = arrayOf("Salir de la App", "Cerrar sesión", "Cambiar de perfil")

            AlertDialog.Builder(requireContext())
                .setTitle("¿Qué quieres hacer?")
                .setItems(options) { _, which ->
                    when (which) {
                        // finishAffinity closes this activity together with the activities below
                        // it in the task that share its affinity.
                        0 -> {
                            // Salir de la app
                            requireActivity().finishAffinity()
                        }
                        // Logout removes only the "userCredentials" key from "userPrefs" but
                        // clears every key in "UserPrefs".
                        1 -> {
                            // Cerrar sesión
                            val editor = sharedPref.edit()
                            editor.remove("userCredentials")
                            editor.apply()

                            // Limpiar las credenciales
                            val editorUserPrefs = sharedPreferences.edit()
                            editorUserPrefs.clear()
                            editorUserPrefs.apply()

                            // Navegar al Fragmento de Login
                            navigateToLoginFragment()
                        }
                        // Opens the same ConfigActivity as the config button.
                        2 -> {
                            // Cambiar de perfil
                            val intent = Intent(requireContext(), ConfigActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }.show()
        }


        handleBackPress() // Activa el manejo de retroceso

    }

    private fun handleBackPress() {
        // While the view exists, this enabled callback replaces the default back behaviour, so
        // every back press shows the exit dialog. Registering with viewLifecycleOwner removes the
        // callback when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner // Asocia al ciclo de vida del fragmento actual
        ) {
            val builder = AlertDialog.Builder(requireContext())
                .setTitle("¿Quieres salir de la aplicación?")
                .setMessage("Si sales, la app Meganet TV se cerrara")

            builder
                .setPositiveButton("Sí") { _, _ ->
                    requireActivity().finishAffinity()
                }
                .setNegativeButton("No") { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }
    }


    /**
     * Uses the search field's window token, so this only works while the binding is alive.
     */
    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEditText.windowToken, 0)
    }

    /**
     * Returning from the player or the config screen resets the search. Clearing non-empty text
     * fires the watcher, and the following lines hide and empty the list directly as well. The
     * adapter guard covers the path where no credentials were found.
     */
    override fun onResume() {
        super.onResume()
        binding.searchEditText.text.clear()
        binding.channelList.visibility = View.GONE
        if (::adapter.isInitialized) adapter.updateChannels(emptyList()) // Sin credenciales no hay lista
    }


    private fun setupSearchListener() {
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // For example, typing "ne" filters to names containing "ne" and shows the list.
            // Deleting the last character gives an empty query, which hides the list and empties
            // it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val query = s.toString()
                if (query.isNotEmpty()) {
                    filterChannels(query)
                    binding.channelList.visibility = View.VISIBLE
                } else {
                    binding.channelList.visibility = View.GONE
                    // An empty query shows nothing rather than the full list.
                    adapter.updateChannels(emptyList())
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun filterChannels(query: String) {
        // Case-insensitive substring match, so the query "ab" matches both "Abc" and "Cab".
        val filteredList = allChannels.filter { it.name.contains(query, ignoreCase = true) }
        adapter.updateChannels(filteredList)
    }

    /**
     * Reads the credentials again from preferences at click time instead of using the ones
     * captured in onViewCreated. If they are absent or empty it shows a toast and does not play.
     */
    fun openChannel(channel: Channel) {
        val sharedPref: SharedPreferences = requireActivity().getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userCredentialsJson = sharedPref.getString("userCredentials", null)

        if (!userCredentialsJson.isNullOrEmpty()) {
            val gson = Gson()
            val userMap: Map<String, String> = gson.fromJson(userCredentialsJson, object : TypeToken<Map<String, String>>() {}.type)

            val username = userMap["username"]
            val password = userMap["password"]

            if (!username.isNullOrEmpty() && !password.isNullOrEmpty()) {
                // For example, user "u", password "p" and stream_id 12 give SERVER_URL +
                // "/live/u/p/12.m3u8".
                val streamUrl = "${ApiClient.SERVER_URL}/live/$username/$password/${channel.stream_id}.m3u8"
                openVideoPlayer(streamUrl)
            } else {
                Toast.makeText(requireContext(), "Invalid credentials", Toast.LENGTH_SHORT).show()
            }
        } else {
            Toast.makeText(requireContext(), "No credentials found", Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * The local adapter here shadows the channel-list adapter field.
     */
    private fun setupViewPager(username: String, password: String) {
        val adapter = ViewPagerAdapter(requireActivity(), username, password)
        binding.viewPager.adapter = adapter

        // Vincular TabLayout con ViewPager
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = when (position) {
                // Only positions 0 to 2 get a label; any other position gets null text.
                0 -> "Canales"
                1 -> "Películas"
                2 -> "Series"
                else -> null
            }
        }.attach()
    }

    private fun setupUI(username: String, password: String, sharedPref: SharedPreferences) {


        // Configurar botón de configuración
        binding.configButton.setOnClickListener {
            val intent = Intent(requireContext(), ConfigActivity::class.java)
            startActivity(intent)
        }

        // Efectos de foco
        binding.recommendedButton.setOnFocusChangeListener { v, hasFocus ->
            animateButton(v, if (hasFocus) 1.1f else 1f)
        }

        // Focused buttons grow to 110 % and shrink back to 100 % when they lose focus.
        binding.configButton.setOnFocusChangeListener { v, hasFocus ->
            animateButton(v, if (hasFocus) 1.1f else 1f)
        }

        // Botón de reproducción aleatoria
        binding.recommendedButton.setOnClickListener {
            playRandomChannel(username, password)
        }

        // Seleccionar botón por defecto
        binding.recommendedButton.requestFocus()
        // This runs the recommended button's click listener, so a random-stream check starts as
        // soon as the view is set up. For that reason the listener must be attached before this
        // line.
        binding.recommendedButton.performClick()  // Simular un clic inicial
    }


    private fun navigateToLoginFragment() {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, LoginFragment())
            .commit()
    }

    /**
     * Animates both axes together over 200 ms from the view's current scale.
     */
    private fun animateButton(view: View, scale: Float) {
        view.animate().scaleX(scale).scaleY(scale).setDuration(200).start()
    }

    private fun playRandomChannel(username: String, password: String) {
        // Picks one of five fixed ids. Each retry picks again, so it may land on a different
        // stream.
        val streamIds = listOf(9, 47, 63, 134, 56)
        val randomStreamId = streamIds.random()
        val streamUrl = "${ApiClient.SERVER_URL}/live/$username/$password/$randomStreamId.m3u8"
        checkStreamAvailability(streamUrl, username, password)
    }

    private fun checkStreamAvailability(streamUrl: String, username: String, password: String) {
        // The request runs on a plain background thread because Android forbids network access on
        // the main thread. The connect and read timeouts are 5000 ms each.
        Thread {
            try {
                val url = URL(streamUrl)
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.connectTimeout = 5000
                connection.readTimeout = 5000

                // Reading responseCode performs the request. Only 200 counts as available, and any
                // other code, such as 404, leads to the retry dialog.
                val responseCode = connection.responseCode
                connection.disconnect()

                activity?.runOnUiThread { // Sin actividad, el fragmento ya se fue
                    // This runs on the main thread, which the dialog and startActivity calls
                    // require.
                    if (responseCode == 200) {
                        openVideoPlayer(streamUrl)
                    } else {
                        showErrorDialog("El servidor no responde. Intenta nuevamente.", username, password)
                    }
                }
            } catch (e: Exception) {
                // Any exception, including a timeout or a malformed URL, ends here with the
                // connection-failure message.
                activity?.runOnUiThread { // Sin actividad, el fragmento ya se fue
                    showErrorDialog(
                        "El servidor no está disponible. Revisa tu conexión o intenta más tarde.",
                        username,
                        password
                    )
                }
            }
        }.start()
    }

    /**
     * Not cancelable, so the user must choose "Reintentar", which runs a new random pick and
     * check, or "Cerrar", which finishes the host activity.
     */
    private fun showErrorDialog(message: String, username: String, password: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Error de conexión")
            .setMessage(message)
            .setPositiveButton("Reintentar") { _, _ -> playRandomChannel(username, password) }
            .setNegativeButton("Cerrar") { _, _ -> requireActivity().finish() }
            .setCancelable(false)
            .show()
    }

    /**
     * VideoPlayerActivity receives the URL under the "STREAM_URL" extra key.
     */
    private fun openVideoPlayer(streamUrl: String) {
        val intent = Intent(requireActivity(), VideoPlayerActivity::class.java).apply {
            putExtra("STREAM_URL", streamUrl)
        }
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here to avoid holding
        // destroyed views.
        _binding = null
    }
}
