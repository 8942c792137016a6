// Stand-in for com.annasblackhat:betteradapter (not served here): own code written from the app's callers.
// A RecyclerView adapter that inflates the given data-bound layout per item, binds the item to the given
// variable id through the data-binding runtime, and shows the no-data view (if given) while the list is
// empty. Subclasses add to a row in onBindViewHolder, onBind or onChildBind.
package com.annasblackhat.betteradapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BetterAdapter<T>(
    val layout: Int,
    val data: List<T>,
    val variableId: Int,
    private val noDataView: View? = null
) : RecyclerView.Adapter<BetterViewHolder>() {

    init {
        if (noDataView != null) {
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() = showNoData()
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = showNoData()
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = showNoData()
            })
            showNoData()
        }
    }

    private fun showNoData() {
        noDataView?.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetterViewHolder =
        ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), layout, parent, false))

    override fun onBindViewHolder(holder: BetterViewHolder, position: Int) {
        val item = data[position]
        holder.binding.setVariable(variableId, item)
        holder.binding.executePendingBindings()
        onBind(holder as ViewHolder, item)
        onChildBind(holder, item, position)
    }

    override fun onViewRecycled(holder: BetterViewHolder) {
        val position = holder.adapterPosition
        if (position in data.indices) onChildRecycle(holder as ViewHolder, data[position])
    }

    open fun onBind(holder: ViewHolder, item: T) {}

    open fun onChildBind(holder: ViewHolder, item: T, position: Int) {}

    open fun onChildRecycle(holder: ViewHolder, item: T) {}

    /** The holder this adapter makes; callers name it ViewHolder or BetterViewHolder. */
    class ViewHolder(binding: ViewDataBinding) : BetterViewHolder(binding)
}
