package apptv.meganettv.iptvmeganet.adaptar

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import apptv.meganettv.iptvmeganet.databinding.ItemMovieBinding
import apptv.meganettv.iptvmeganet.model.Movie
import com.bumptech.glide.Glide

class MoviesAdapter(
    private var movies: List<Movie>,
    private val onClick: (Movie) -> Unit,
    private val columns: Int // Número de columnas
) : RecyclerView.Adapter<MoviesAdapter.MovieViewHolder>() {

    inner class MovieViewHolder(val binding: ItemMovieBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onClick(movies[adapterPosition])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MovieViewHolder {
        val binding = ItemMovieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MovieViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MovieViewHolder, position: Int) {
        val movie = movies[position]
        Glide.with(holder.binding.root.context).load(movie.stream_icon).into(holder.binding.moviePoster)
        holder.binding.movieTitle.text = movie.title
        holder.binding.movieYear.text = movie.year

        // Manejar la navegación con las teclas
        holder.binding.root.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // Si la posición actual está en el borde derecho de la fila, saltar al siguiente bloque
                        if ((position + 1) % columns == 0) {
                            val nextPosition = position + 1
                            if (nextPosition < movies.size) {
                                holder.binding.root.clearFocus() // Quitar foco del item actual
                                val recyclerView = holder.binding.root.parent as RecyclerView
                                recyclerView.scrollToPosition(nextPosition)
                                recyclerView.post { // El item existe tras el layout del scroll
                                    val nextViewHolder = recyclerView.findViewHolderForAdapterPosition(nextPosition)
                                    nextViewHolder?.itemView?.requestFocus() // Dar foco al nuevo item
                                }
                            }
                            return@setOnKeyListener true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Si la posición actual está en el borde izquierdo de la fila, saltar al anterior bloque
                        if (position % columns == 0) {
                            val prevPosition = position - 1
                            if (prevPosition >= 0) {
                                holder.binding.root.clearFocus() // Quitar foco del item actual
                                val recyclerView = holder.binding.root.parent as RecyclerView
                                recyclerView.scrollToPosition(prevPosition)
                                recyclerView.post { // El item existe tras el layout del scroll
                                    val prevViewHolder = recyclerView.findViewHolderForAdapterPosition(prevPosition)
                                    prevViewHolder?.itemView?.requestFocus() // Dar foco al nuevo item
                                }
                            }
                            return@setOnKeyListener true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Si la posición actual no está en la última fila, clarear focus y hacer scroll
                        val nextPosition = position + columns
                        if (nextPosition < movies.size) {
                            holder.binding.root.clearFocus() // Clarear focus del item actual
                            val recyclerView = holder.binding.root.parent as RecyclerView
                            recyclerView.scrollToPosition(nextPosition) // Hacer scroll al siguiente item
                            recyclerView.post { // El item existe tras el layout del scroll
                                val nextViewHolder = recyclerView.findViewHolderForAdapterPosition(nextPosition)
                                nextViewHolder?.itemView?.requestFocus() // Dar foco al nuevo item
                            }
                            return@setOnKeyListener true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // Si la posición actual no está en la primera fila, clarear focus y hacer scroll
                        val prevPosition = position - columns
                        if (prevPosition >= 0) {
                            holder.binding.root.clearFocus() // Clarear focus del item actual
                            val recyclerView = holder.binding.root.parent as RecyclerView
                            recyclerView.scrollToPosition(prevPosition) // Hacer scroll al anterior item
                            recyclerView.post { // El item existe tras el layout del scroll
                                val prevViewHolder = recyclerView.findViewHolderForAdapterPosition(prevPosition)
                                prevViewHolder?.itemView?.requestFocus() // Dar foco al nuevo item
                            }
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            false
        }
    }

    override fun getItemCount(): Int = movies.size

    fun updateMovies(newMovies: List<Movie>) {
        movies = newMovies
        notifyDataSetChanged()
    }
}
