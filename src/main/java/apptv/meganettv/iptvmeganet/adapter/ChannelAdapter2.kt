package apptv.meganettv.iptvmeganet.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import apptv.meganettv.iptvmeganet.R
import apptv.meganettv.iptvmeganet.databinding.ItemChannel2Binding
import apptv.meganettv.iptvmeganet.model.Channel
import com.bumptech.glide.Glide

/**
 * channels is public. Assigning it directly skips the notify that updateChannels performs.
 */
class ChannelAdapter2(var channels: List<Channel>, private val onClick: (Channel) -> Unit) :
    RecyclerView.Adapter<ChannelAdapter2.ChannelViewHolder>() {

    /**
     * Null until setCurrentPlayingChannel is called, so no row is highlighted at first.
     */
    private var currentPlayingChannel: Channel? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder {
        val binding = ItemChannel2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChannelViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = channels[position]
        holder.bind(channel)
    }

    override fun getItemCount(): Int = channels.size

    inner class ChannelViewHolder(val binding: ItemChannel2Binding) :
        RecyclerView.ViewHolder(binding.root) {


        fun bind(channel: Channel) {

            // Cargar la imagen con Glide
            Glide.with(binding.root.context)
                .load(channel.stream_icon) // URL del logo del canal
                .placeholder(R.drawable.logo_meganettv) // Imagen mientras carga
                .error(R.drawable.logo_meganettv) // Imagen en caso de error
                .into(binding.channelLogo2) // Vista donde se muestra la imagen
            binding.channelName2.text = channel.name
            // For example, num 5 shows as "Canal: 5".
            binding.channelNumber2.text = "Canal: ${channel.num}" // Mostrando el número de canal
            binding.root.setOnClickListener { onClick(channel) } // Tocar la fila reproduce el canal


            // Marca el canal como seleccionado si es el que se está reproduciendo
            if (channel == currentPlayingChannel) {
                // Both branches set a background because recycled holders keep the previous row's
                // background. The match uses ==, so Channel's equality decides it.
                binding.root.setBackgroundResource(R.drawable.gradient_background_channel2)
            } else {
                binding.root.setBackgroundResource(android.R.color.transparent)
            }
        }
    }

    fun setCurrentPlayingChannel(channel: Channel) {
        currentPlayingChannel = channel
        // This is a full refresh because the previously highlighted position is not tracked, so
        // the old row could not be cleared on its own.
        notifyDataSetChanged() // Para actualizar la vista y marcar el canal actual
    }

    fun updateChannels(newChannels: List<Channel>) {
        channels = newChannels // Actualizar lista de canales
        notifyDataSetChanged() // Notificar a RecyclerView sobre los cambios
    }

}
