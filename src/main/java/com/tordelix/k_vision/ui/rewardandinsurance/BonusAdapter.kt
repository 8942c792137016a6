/*
 * Shows a list of RewardPoint items in a RecyclerView. Each row gets a RewardHolder built from the
 * parent's inflater, and binding passes the item at that position to the holder.
 */
package com.tordelix.k_vision.ui.rewardandinsurance

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.tordelix.k_vision.model.RewardPoint

class BonusAdapter(private val context: Context,
                   private val dataSource: ArrayList<RewardPoint>) : RecyclerView.Adapter<RewardHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardHolder {
        return RewardHolder(LayoutInflater.from(parent.context), parent)
    }

    override fun onBindViewHolder(holder: RewardHolder, position: Int) {
        // The position indexes the list held by reference, so edits to that list show only after
        // the owner notifies the adapter.
        val rewardPoint: RewardPoint = dataSource[position]
        holder.bind(rewardPoint)
    }

    override fun getItemCount(): Int = dataSource.size

}
