package apptv.meganettv.iptvmeganet.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import apptv.meganettv.iptvmeganet.adapter.ChannelAdapter
import apptv.meganettv.iptvmeganet.databinding.FragmentChannelsBinding
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.model.Channel
import apptv.meganettv.iptvmeganet.view.VideoPlayerActivity
import apptv.meganettv.iptvmeganet.viewmodel.ChannelViewModel
import apptv.meganettv.iptvmeganet.viewmodel.ChannelViewModelFactory

class ChannelsFragment : Fragment() {

    private var _binding: FragmentChannelsBinding? = null
    private val binding get() = _binding!!
    private lateinit var channelViewModel: ChannelViewModel
    private var username: String? = null
    private var password: String? = null

    private val NUM_COLUMNS = 5

    // Temporizador para manejar el timeout
    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val timeoutRunnable = Runnable {
        binding.loadingSpinner.visibility = View.GONE
        showRetryAlert() // Muestra el diálogo de reintento si no se cargaron los canales en 5 segundos
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            username = it.getString(ARG_USERNAME)
            password = it.getString(ARG_PASSWORD)
        }

        // Crear ChannelViewModelFactory con la aplicación y pasarlo a ViewModelProvider
        val channelViewModelFactory = ChannelViewModelFactory(requireActivity().application)
        channelViewModel = ViewModelProvider(this, channelViewModelFactory).get(ChannelViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChannelsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val loadingSpinner: ProgressBar = binding.loadingSpinner

        // Initialize RecyclerView with GridLayoutManager
        binding.recyclerViewChannels.layoutManager = GridLayoutManager(requireContext(), NUM_COLUMNS)
        val channelAdapter = ChannelAdapter(emptyList(), { channel: Channel ->
            // Guarda el canal seleccionado en SharedPreferences
            val sharedPreferences = requireContext().getSharedPreferences("ChannelsPrefs", Context.MODE_PRIVATE)
            with(sharedPreferences.edit()) {
                putString("channelName", channel.name)
                putInt("channelId", channel.stream_id)
                putInt("channelNum", channel.num)
                apply()
            }

            Log.d("ChannelsFragment", "Canal guardado en SharedPreferences: ${channel.name}")

            // Inicia el VideoPlayerActivity con la URL del canal seleccionado
            val channelUrl = "${ApiClient.SERVER_URL}/live/$username/$password/${channel.stream_id}.m3u8"
            val intent = Intent(requireContext(), VideoPlayerActivity::class.java)
            intent.putExtra("STREAM_URL", channelUrl)
            startActivity(intent)
        }, false) // Inicia en modo Lista

        binding.recyclerViewChannels.adapter = channelAdapter

        // Observe LiveData for loading state
        channelViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingSpinner.visibility = View.VISIBLE // Show loading spinner
            } else {
                loadingSpinner.visibility = View.GONE // Hide loading spinner
            }
        }

        // Observe the LiveData for channels
        channelViewModel.channels.observe(viewLifecycleOwner) { channelList ->
            timeoutHandler.removeCallbacksAndMessages(null) // Cancelar el timeout si se cargan los canales

            if (channelList.isNullOrEmpty()) {
                showRetryAlert() // Muestra el diálogo de reintento si la lista de canales está vacía
            } else {
                channelAdapter.updateChannels(channelList)
            }
        }

        // Inicia el fetch de canales con un timeout de 5 segundos
        fetchChannelsWithTimeout()
    }

    private fun fetchChannelsWithTimeout() {
        fetchChannels() // Intenta cargar los canales
        timeoutHandler.postDelayed(timeoutRunnable, 5000) // Inicia el temporizador de 5 segundos
    }

    private fun fetchChannels() {
        username?.let { uname ->
            password?.let { pass ->
                channelViewModel.fetchChannels(uname, pass)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // El timeout usa el binding, que deja de existir aquí
        timeoutHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    private fun showRetryAlert() {
        AlertDialog.Builder(requireContext())
            .setTitle("Error2 al cargar los canales")
            .setMessage("No se pudieron cargar los canales. Asegúrate de estar conectado a la red correcta (Meganet).")
            .setPositiveButton("Reintentar") { _, _ ->
                fetchChannels() // Reintenta la carga de canales
            }
            .setNegativeButton("Cerrar") { _, _ ->
                requireActivity().finish() // Cierra la actividad
            }
            .show()
    }

    companion object {
        private const val ARG_USERNAME = "username"
        private const val ARG_PASSWORD = "password"

        fun newInstance(username: String, password: String) =
            ChannelsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_USERNAME, username)
                    putString(ARG_PASSWORD, password)
                }
            }
    }
}
