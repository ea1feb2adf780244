/*
 * Shows a list of profile names in a RecyclerView. Each row is inflated from item_profile and
 * shows one name, and tapping a row passes that name to onProfileClick.
 */
package apptv.meganettv.iptvmeganet.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import apptv.meganettv.iptvmeganet.R

class ProfilesAdapter(
    private val profiles: List<String>,
    private val onProfileClick: (String) -> Unit
) : RecyclerView.Adapter<ProfilesAdapter.ProfileViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_profile, parent, false)
        return ProfileViewHolder(view)
    }

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val profileName = profiles[position]
        holder.profileName.text = profileName
        // The listener is set again on each bind, so a recycled row reports the name it currently
        // shows.
        holder.itemView.setOnClickListener {
            onProfileClick(profileName)
        }
    }

    override fun getItemCount(): Int = profiles.size

    inner class ProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder instead of on every bind.
         */
        val profileName: TextView = itemView.findViewById(R.id.profile_name)
    }
}
