/*
 * Shows a list of channels in a RecyclerView, inflating either a compact or a full row layout for
 * every row depending on a constructor flag. Each row gets its channel's name and an icon loaded
 * by Glide, and a tap passes that row's channel to the onClick callback. updateChannels swaps the
 * whole list and redraws all rows. Compact rows also grow while they hold focus and shrink back
 * when they lose it.
 */
package apptv.meganettv.iptvmeganet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import apptv.meganettv.iptvmeganet.R
import apptv.meganettv.iptvmeganet.databinding.ItemChannelBinding
import apptv.meganettv.iptvmeganet.databinding.ItemChannelSmallBinding
import apptv.meganettv.iptvmeganet.model.Channel
import com.bumptech.glide.Glide

/**
 * isSmallLayout is fixed for the adapter's lifetime, so all holders it creates are of one kind.
 */
class ChannelAdapter(
    private var channels: List<Channel>,
    private val onClick: (Channel) -> Unit,
    private val isSmallLayout: Boolean = false // Define si se debe usar el layout pequeño
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is ignored because every row uses the layout chosen by isSmallLayout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (isSmallLayout) {
            val binding = ItemChannelSmallBinding.inflate(inflater, parent, false)
            ChannelSmallViewHolder(binding)
        } else {
            val binding = ItemChannelBinding.inflate(inflater, parent, false)
            ChannelViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val channel = channels[position]
        // The type checks smart-cast the holder so each branch can reach its own binding's views;
        // the icon view is channelIcon in the compact layout and channelLogo in the full one.
        if (isSmallLayout && holder is ChannelSmallViewHolder) {
            holder.binding.channelName.text = channel.name
            // The app logo is shown while the icon loads and is kept if loading fails.
            Glide.with(holder.binding.root.context)
                .load(channel.stream_icon)
                .placeholder(R.drawable.logo_meganettv)
                .error(R.drawable.logo_meganettv)
                .into(holder.binding.channelIcon)
        } else if (holder is ChannelViewHolder) {
            holder.binding.channelName.text = channel.name
            Glide.with(holder.binding.root.context)
                .load(channel.stream_icon)
                .placeholder(R.drawable.logo_meganettv)
                .error(R.drawable.logo_meganettv)
                .into(holder.binding.channelLogo)
        }
    }

    override fun getItemCount(): Int = channels.size

    fun updateChannels(newChannels: List<Channel>) {
        channels = newChannels
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    // ViewHolder para el layout grande
    inner class ChannelViewHolder(val binding: ItemChannelBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The position is read when the click happens rather than at bind time, so a recycled
            // holder reports the channel it currently shows.
            binding.root.setOnClickListener { onClick(channels[adapterPosition]) }
        }
    }

    // ViewHolder para el layout pequeño
    inner class ChannelSmallViewHolder(val binding: ItemChannelSmallBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener { onClick(channels[adapterPosition]) }

            // When focus is gained the view scales to 1.1 over 200 ms, and when focus is lost it
            // returns to 1.0 over the same time.
            binding.root.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus) {
                    // Cuando está enfocado (seleccionado)
                    v.animate()
                        .scaleX(1.1f)  // Aumentar el tamaño más de lo normal
                        .scaleY(1.1f)
                        .setDuration(200)
                        .start()
                } else {
                    // Cuando pierde el enfoque (deseleccionado)
                    v.animate()
                        .scaleX(1f)  // Restaurar al tamaño original
                        .scaleY(1f)
                        .setDuration(200)
                        .start()
                }
            }
        }
    }

}
