/*
 * Login screen: checks the typed account against the server and, on success, stores it and swaps
 * itself for MainFragment in the activity's fragment_container. The check is a getChannels request
 * whose reply is handled on the main thread; a rejected check or an empty channel list shows the
 * QR dialog, a network failure a toast. The view binding lives only between onCreateView and
 * onDestroyView, and both callbacks return early once it is gone.
 */
package apptv.meganettv.iptvmeganet.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import apptv.meganettv.iptvmeganet.R
import apptv.meganettv.iptvmeganet.databinding.CustomAlertDialogBinding
import apptv.meganettv.iptvmeganet.databinding.CustomAlertDialogRecoverpassBinding
import apptv.meganettv.iptvmeganet.databinding.FragmentLoginBinding
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.model.Channel
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginFragment : Fragment() {

    private var _binding: FragmentLoginBinding? = null
    /**
     * Valid only while the view exists; reading it after onDestroyView throws because _binding is
     * null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.loginButton.setOnClickListener {
            val username = binding.usernameInput.text.toString().trim()
            val password = binding.passwordInput.text.toString().trim()

            // Both fields are checked after trimming, so an all-spaces entry counts as empty and
            // no request is sent.
            if (username.isEmpty() || password.isEmpty()) {
                Toast.makeText(requireContext(), "Por favor ingresa tu usuario y contraseña", Toast.LENGTH_SHORT).show()
            } else {
                login(username, password)
            }
        }

        binding.forgotPassword.setOnClickListener {
            val dialogBinding = CustomAlertDialogRecoverpassBinding.inflate(layoutInflater)
            showQrDialog("Recuperar contraseña", dialogBinding.root, dialogBinding.okButtonRecoverPass)
        }
    }

    // Las credenciales son válidas si el servidor devuelve la lista de canales
    private fun login(username: String, password: String) {
        ApiClient.apiService.getChannels(username, password).enqueue(object : Callback<List<Channel>> {
            override fun onResponse(call: Call<List<Channel>>, response: Response<List<Channel>>) {
                // The reply can arrive after the view was destroyed; requireActivity and
                // requireContext throw once the fragment is detached, so a late reply is ignored.
                if (_binding == null) return
                // A successful reply with an empty list is treated the same as a wrong password.
                if (response.isSuccessful && !response.body().isNullOrEmpty()) {
                    saveCredentials(username, password)
                    requireActivity().supportFragmentManager.beginTransaction()
                        .replace(R.id.fragment_container, MainFragment())
                        .commit()
                } else {
                    val dialogBinding = CustomAlertDialogBinding.inflate(layoutInflater)
                    showQrDialog("Usuario o contraseña incorrectos", dialogBinding.root, dialogBinding.okButton)
                }
            }

            override fun onFailure(call: Call<List<Channel>>, t: Throwable) {
                if (_binding == null) return
                Toast.makeText(requireContext(), "Error de conexión", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun saveCredentials(username: String, password: String) {
        // Stored as JSON such as {"username":"u","password":"p"} under userPrefs/userCredentials,
        // the key MainActivity checks to skip this screen.
        val credentialsJson = Gson().toJson(mapOf("username" to username, "password" to password))
        requireActivity().getSharedPreferences("userPrefs", Context.MODE_PRIVATE).edit()
            .putString("userCredentials", credentialsJson)
            .apply()
    }

    // Diálogo con el código QR de soporte; OK lo cierra
    private fun showQrDialog(title: String, content: View, okButton: Button) {
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setView(content)
            .create()
        // The OK button lives inside the dialog's own content view, so its click handler can only
        // be set once the dialog exists.
        okButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
