package apptv.meganettv.iptvmeganet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import apptv.meganettv.iptvmeganet.R
import apptv.meganettv.iptvmeganet.databinding.ItemEpisodeBinding
import apptv.meganettv.iptvmeganet.model.ApiClient
import apptv.meganettv.iptvmeganet.model.Episode
import com.bumptech.glide.Glide

class EpisodesAdapter(
    private val episodes: List<Episode>,
    private val username: String,
    private val password: String,
    private val onEpisodeClicked: (String) -> Unit // Callback para manejar el clic
) : RecyclerView.Adapter<EpisodesAdapter.EpisodeViewHolder>() {

    inner class EpisodeViewHolder(val binding: ItemEpisodeBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Configura el comportamiento de animación al recibir foco
            binding.root.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    animateView(view, 1.1f) // Escala hacia arriba al recibir foco
                } else {
                    animateView(view, 1.0f) // Restaura al perder foco
                }
            }
        }

        fun bind(episode: Episode) {
            binding.episodeTitle.text = episode.title
            binding.episodePlot.text = episode.info?.plot ?: "Sin descripción"
            binding.episodeNum.text = "Episodio ${episode.episode_num}"
            binding.episodeTemp.text = "Temporada ${episode.season}"
            binding.episodeDuration.text = episode.info?.duration ?: "Duración desconocida"
            val urlEpisode = "${ApiClient.SERVER_URL}/series/$username/$password/${episode.id}.${episode.container_extension}"

            // Establece el listener del click
            binding.root.setOnClickListener {
                onEpisodeClicked(urlEpisode)
            }

            // Carga la imagen usando Glide si existe, sino usa el placeholder
            val imageUrl = episode.info?.movie_image
            if (!imageUrl.isNullOrEmpty()) {
                Glide.with(binding.episodeLogo.context)
                    .load(imageUrl)
                    .into(binding.episodeLogo)
            } else {
                Glide.with(binding.episodeLogo.context).clear(binding.episodeLogo) // Cancelar la carga de otro episodio
                binding.episodeLogo.setImageResource(R.drawable.logo_meganettv) // Placeholder
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val binding = ItemEpisodeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return EpisodeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        holder.bind(episodes[position])
    }

    override fun getItemCount(): Int = episodes.size

    // Método para animar la escala de la vista al enfocarse
    private fun animateView(view: View, scale: Float) {
        view.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(150) // Duración de la animación
            .start()
    }
}
