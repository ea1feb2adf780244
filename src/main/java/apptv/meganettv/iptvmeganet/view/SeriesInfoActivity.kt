package apptv.meganettv.iptvmeganet.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import apptv.meganettv.iptvmeganet.adapter.EpisodesAdapter
import apptv.meganettv.iptvmeganet.adapter.SeasonsAdapter
import apptv.meganettv.iptvmeganet.databinding.ActivitySeriesInfoBinding
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.model.Episode
import apptv.meganettv.iptvmeganet.model.Season
import apptv.meganettv.iptvmeganet.model.SeriesInfo
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SeriesInfoActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySeriesInfoBinding
    /**
     * Set only on the path where stored credentials exist. Every later use runs after that point,
     * so the lateinit is always initialised.
     */
    private lateinit var username: String
    private lateinit var password: String
    private lateinit var episodesAdapter: EpisodesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySeriesInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Recuperar las credenciales guardadas
        val sharedPreferences = getSharedPreferences("userPrefs", Context.MODE_PRIVATE)
        val userCredentials = sharedPreferences.getString("userCredentials", null)

        if (!userCredentials.isNullOrEmpty()) {
            // The stored value must be a JSON object of string pairs. A missing username or
            // password key becomes an empty string.
            val credentialsMap: Map<String, String> = Gson().fromJson(userCredentials, object : TypeToken<Map<String, String>>() {}.type)
            username = credentialsMap["username"] ?: ""
            password = credentialsMap["password"] ?: ""

            // -1 marks a missing extra, so a real series id of -1 would be rejected.
            val seriesId = intent.getIntExtra("series_id", -1)
            if (seriesId == -1) {
                Toast.makeText(this, "Error: Serie no encontrada", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                fetchSeriesInfo(seriesId)
            }
        } else {
            Toast.makeText(this, "Credenciales no encontradas", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun fetchSeriesInfo(seriesId: Int) {
        val apiService = ApiClient.apiService
        apiService.getSeriesInfo(username, password, "get_series_info", seriesId).enqueue(object : Callback<SeriesInfo> {
            override fun onResponse(call: Call<SeriesInfo>, response: Response<SeriesInfo>) {
                if (isDestroyed) return // La pantalla ya se cerró
                // On an error response or an empty body, only a log entry is written and the
                // screen stays unfilled.
                if (response.isSuccessful) {
                    response.body()?.let { seriesInfo ->
                        displaySeriesInfo(seriesInfo)
                    }
                } else {
                    // Loguear el cuerpo del error si la respuesta no fue exitosa
                    Log.e("SeriesInfoActivity", "Error en la respuesta: ${response.errorBody()?.string()}")
                }
            }

            override fun onFailure(call: Call<SeriesInfo>, t: Throwable) {
                // Error general en la llamada a la API
                Log.e("SeriesInfoActivity", "Error en la llamada: ${t.message}")
            }
        })
    }


    private fun displaySeriesInfo(seriesInfo: SeriesInfo) {
        val info = seriesInfo.info

        binding.seriesTitle.text = info.title
        binding.seriesGenre.text = info.genre
        binding.seriesPlot.text = info.plot
        binding.seriesCast.text = info.cast

        // Configurar la puntuación en estrellas
        val rating = info.rating_5based ?: 0.0f
        // Whole stars come from truncating, not rounding, and each "★ " is two characters, so
        // padding to 10 fills the remaining half-slots with ☆. For example, 3.7 gives "★ ★ ★
        // ☆☆☆☆", and 5.0 fills all 10 characters with no ☆. Ratings above 5 produce a longer
        // string with no padding.
        val ratingStars = "★ ".repeat(rating.toInt()).padEnd(10, '☆') // Mostrar estrellas rellenas e incompletas
        binding.seriesRating.text = "$ratingStars ($rating)" // Muestra las estrellas y la puntuación numérica

        // Cargar imagen de fondo si está disponible
        val backdropUrl = info.backdrop_path.firstOrNull()
        // Only the first backdrop URL is used. An empty list leaves a black background instead.
        if (backdropUrl != null) {
            Glide.with(this)
                .load(backdropUrl)
                .into(binding.seriesBackgroundImage)
        } else {
            binding.seriesBackgroundImage.setBackgroundColor(Color.BLACK)
        }

        // Configurar el RecyclerView de Temporadas
        setupSeasonsRecyclerView(seriesInfo.seasons, seriesInfo)
    }

    /**
     * A season is shown only if the episodes map holds a non-empty list under its season number as
     * a string key. Seasons without episodes never reach the adapter.
     */
    private fun setupSeasonsRecyclerView(seasons: List<Season>, seriesInfo: SeriesInfo) {
        // Filtrar las temporadas que tienen episodios
        val filteredSeasons = seasons.filter { season ->
            seriesInfo.episodes[season.season_number.toString()]?.isNotEmpty() == true
        }

        // Configurar el RecyclerView para hacerlo horizontal
        binding.recyclerViewSeasons.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewSeasons.adapter = SeasonsAdapter(filteredSeasons) { season ->
            val episodes = seriesInfo.episodes[season.season_number.toString()] ?: emptyList()
            displayEpisodes(episodes) // Mostrar episodios de la temporada seleccionada
        }

        // Mostrar los episodios de la primera temporada por defecto si hay temporadas disponibles
        if (filteredSeasons.isNotEmpty()) {
            // The default season is the first one in list order, not necessarily the lowest season
            // number.
            val firstSeason = filteredSeasons.first()
            val firstSeasonEpisodes = seriesInfo.episodes[firstSeason.season_number.toString()] ?: emptyList()
            displayEpisodes(firstSeasonEpisodes)
        }
    }


    /**
     * A new adapter is built on every season selection, replacing the previous list entirely.
     */
    private fun displayEpisodes(episodes: List<Episode>) {
        // Pasar 'username' y 'password' al crear el adaptador
        episodesAdapter = EpisodesAdapter(episodes, username, password) { episodeUrl ->
            // Llamar a un método cuando el episodio es clicado
            onEpisodeClicked(episodeUrl)
        }
        binding.recyclerViewEpisodes.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewEpisodes.adapter = episodesAdapter
    }

    // Método que será llamado cuando el episodio sea clickeado

    private fun onEpisodeClicked(episodeUrl: String) {
        // Aquí puedes navegar a la actividad de reproducción del episodio
        openEpisodePlayer(episodeUrl)
    }
    private fun openEpisodePlayer(episodeUrl: String) {
        // Navegar a la actividad de reproducción del episodio
        val intent = Intent(this, SeriesPlayerActivity::class.java)
        intent.putExtra("EPISODE_URL", episodeUrl) // Pasar la URL del episodio a reproducir
        startActivity(intent)
    }
}
