package com.tordelix.k_vision.ui.pestabola

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.model.Venue

/**
 * The venue grid of ChooseVenueActivity. A tapped venue opens TermAndCondActivity with the order's
 * id (sent to set-po as id_po, like the other id_po calls), its number (the download file name)
 * and the relative paths of its SPK and BAP documents.
 */
class VenueAdapter(private val dataSource: List<Venue>, private val activity: Activity) :
    RecyclerView.Adapter<VenueAdapter.VenueHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VenueHolder =
        VenueHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_venue, parent, false))

    override fun onBindViewHolder(holder: VenueHolder, position: Int) {
        val venue = dataSource[position]
        holder.name.text = venue.namaVenue
        holder.address.text = "${venue.alamatVenue}, ${venue.kota}"
        holder.category.text = "${venue.categoryVenue} | ${venue.category_pekerjaan}"
        holder.itemView.setOnClickListener {
            Intent(activity, TermAndCondActivity::class.java).apply {
                putExtra("no_po", venue.id.toString())
                putExtra("no_po_nya", venue.noPo)
                putExtra("upload_spk", venue.upload_spk)
                putExtra("upload_bap", venue.upload_bap)
            }.also { activity.startActivity(it) }
        }
    }

    override fun getItemCount(): Int = dataSource.size

    class VenueHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txt_venue_name)
        val address: TextView = view.findViewById(R.id.txt_venue_address)
        val category: TextView = view.findViewById(R.id.txt_venue_category)
    }
}
