/*
 * Shows seasons as RecyclerView rows, each with the season's name. A row grows while focused and
 * passes its Season to onSeasonClick when clicked. The focus listener is set once per view holder
 * in init, but the click listener is replaced on every bind so that a recycled row reports the
 * season it currently shows.
 */
package apptv.meganettv.iptvmeganet.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import apptv.meganettv.iptvmeganet.databinding.ItemSeasonBinding
import apptv.meganettv.iptvmeganet.model.Season

class SeasonsAdapter(
    private val seasons: List<Season>,
    private val onSeasonClick: (Season) -> Unit
) : RecyclerView.Adapter<SeasonsAdapter.SeasonViewHolder>() {

    inner class SeasonViewHolder(val binding: ItemSeasonBinding) : RecyclerView.ViewHolder(binding.root) {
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

        fun bind(season: Season) {
            binding.seasonName.text = season.name
            // Set here rather than in init because the captured season changes each time the
            // holder is rebound.
            binding.root.setOnClickListener {
                onSeasonClick(season)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        val binding = ItemSeasonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeasonViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        holder.bind(seasons[position])
    }

    override fun getItemCount(): Int = seasons.size

    // Método para animar la escala de la vista al enfocarse
    private fun animateView(view: View, scale: Float) {
        // A scale of 1.1 grows the row by a tenth around its pivot, and 1.0 returns it to normal
        // size.
        view.animate()
            .scaleX(scale)
            .scaleY(scale)
            .setDuration(150) // Duración de la animación
            .start()
    }
}
