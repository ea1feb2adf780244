/*
 * Shows series as a grid of cards (poster, title and year) and moves D-pad focus between cards for
 * TV remotes. The key listener set on each card works out neighbour positions from the bound
 * position and the `columns` count passed in, which should match the grid's span count. Each move
 * scrolls to the target first and asks for focus in a posted call once its view exists. A card
 * click passes the chosen series to `onClick`, and `updateSeries` swaps the whole list.
 */
package apptv.meganettv.iptvmeganet.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import apptv.meganettv.iptvmeganet.databinding.ItemSerieBinding
import apptv.meganettv.iptvmeganet.model.Series
import com.bumptech.glide.Glide

class SeriesAdapter(
    private var seriesList: List<Series>,
    private val onClick: (Series) -> Unit,
    private val columns: Int
) : RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeriesViewHolder {
        val binding = ItemSerieBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SeriesViewHolder(binding)
    }

    /**
     * Each bind installs a new key listener that captures `position`, so a rebind replaces the
     * previous card's handler.
     */
    override fun onBindViewHolder(holder: SeriesViewHolder, position: Int) {
        val series = seriesList[position]
        Glide.with(holder.binding.root.context)
            .load(series.cover)
            .into(holder.binding.seriePoster)

        holder.binding.serieTitle.text = series.title
        holder.binding.serieYear.text = series.year

        // Only ACTION_DOWN is handled, so each press moves focus once; key-up events fall through.
        holder.binding.root.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // With 5 columns, pressing up on position 7 targets 2; on the first row
                        // the result is negative and the key is not consumed.
                        val prevRowPosition = position - columns
                        if (prevRowPosition >= 0) {
                            holder.binding.root.clearFocus()
                            // The card's root is a direct child of the RecyclerView, so its parent
                            // can be cast to find the list.
                            val recyclerView = holder.binding.root.parent as RecyclerView
                            recyclerView.scrollToPosition(prevRowPosition)
                            recyclerView.post { // El item existe tras el layout del scroll
                                recyclerView.findViewHolderForAdapterPosition(prevRowPosition)
                                    ?.itemView?.requestFocus()
                            }
                            return@setOnKeyListener true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        val nextRowPosition = position + columns
                        if (nextRowPosition < seriesList.size) {
                            holder.binding.root.clearFocus()
                            val recyclerView = holder.binding.root.parent as RecyclerView
                            recyclerView.scrollToPosition(nextRowPosition)
                            recyclerView.post { // El item existe tras el layout del scroll
                                recyclerView.findViewHolderForAdapterPosition(nextRowPosition)
                                    ?.itemView?.requestFocus()
                            }
                            return@setOnKeyListener true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        // Left is only taken over on the first column, where it wraps to the end
                        // of the previous row: with 5 columns, position 10 goes to 9.
                        if (position % columns == 0) {
                            val prevPosition = position - 1
                            if (prevPosition >= 0) {
                                holder.binding.root.clearFocus()
                                val recyclerView = holder.binding.root.parent as RecyclerView
                                recyclerView.scrollToPosition(prevPosition)
                                recyclerView.post { // El item existe tras el layout del scroll
                                    recyclerView.findViewHolderForAdapterPosition(prevPosition)
                                        ?.itemView?.requestFocus()
                                }
                            }
                            // The key is consumed even at position 0, so focus cannot leave the
                            // grid to the left from there.
                            return@setOnKeyListener true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        val nextPosition = position + 1
                        // Right is only taken over on the last column: with 5 columns, position 4
                        // gives 5, which starts the next row.
                        if (nextPosition % columns == 0) {
                            if (nextPosition < seriesList.size) {
                                holder.binding.root.clearFocus()
                                val recyclerView = holder.binding.root.parent as RecyclerView
                                recyclerView.scrollToPosition(nextPosition)
                                recyclerView.post { // El item existe tras el layout del scroll
                                    recyclerView.findViewHolderForAdapterPosition(nextPosition)
                                        ?.itemView?.requestFocus()
                                }
                            }
                            return@setOnKeyListener true
                        }
                    }
                }
            }
            // Other keys, and moves inside a row, return false so the framework's default focus
            // search handles them.
            false
        }
    }

    override fun getItemCount(): Int = seriesList.size

    inner class SeriesViewHolder(val binding: ItemSerieBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // `adapterPosition` can be NO_POSITION while items change, so the check prevents
                // indexing the list with it.
                if (adapterPosition != RecyclerView.NO_POSITION) onClick(seriesList[adapterPosition])  // Llama a la función cuando se hace clic
            }
        }
    }

    fun updateSeries(newSeriesList: List<Series>) {
        seriesList = newSeriesList
        // Rebinds every card, which also reinstalls the key listeners with positions from the new
        // list.
        notifyDataSetChanged()
    }
}
