/*
 * Adapter for a service-selection dialog in which tapping a row flips that service's isChoosen
 * flag and redraws just that row.
 */
package com.tordelix.k_vision.ui.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.annasblackhat.betteradapter.BetterAdapter
import com.annasblackhat.betteradapter.BetterViewHolder
import com.tordelix.k_vision.R
import com.tordelix.k_vision.model.Services

class EditServiceAdapter(
    private val serviceList: ArrayList<Services>,
    private val vDialog: View,
    layoutId: Int,
    items: List<Services>,
    itemType: Int
) : BetterAdapter<Services>(layoutId, items, itemType) {

    override fun onBindViewHolder(holder: BetterViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Data comes from serviceList, not items, so serviceList needs at least as many entries as
        // items or this index throws.
        val service = serviceList[position]
        holder.itemView.setOnClickListener {
            service.isChoosen = !(service.isChoosen)
            // Finds the list inside vDialog and asks its adapter to rebind the tapped row only.
            vDialog.findViewById<RecyclerView>(R.id.recview_services).run {
                adapter?.notifyItemChanged(position)
            }
        }
    }
}
