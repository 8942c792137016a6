/*
 * Shows the technician's finished orders as a read-only list that reloads on pull-to-refresh. It
 * follows the same flow as the active-order screen: the stored user supplies the technician code,
 * the adapter is bound to orderList, and loadHistoryOrder replaces that list's contents and
 * notifies the adapter. Unlike that screen, rows get no click handling, and no activity result
 * triggers a reload.
 */
package com.tordelix.k_vision.ui.orderhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.annasblackhat.betteradapter.BetterAdapter
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.Order
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await

class ArchiveTransactionFragment : Fragment() {

    private lateinit var v : View
    private lateinit var service: AppService
    private var tech: Login? = null

    /**
     * Handed to the adapter by reference, so loads clear and refill it rather than reassigning it.
     */
    private val orderList = ArrayList<Order>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        v = inflater.inflate(R.layout.fragment_archive_transaction, container, false)
        service = (activity?.application as KVisionApp).service

        tech = context?.let { getJson(it, SharedPref.DATA_USER, Login::class.java) }

        // 3 is the data binding variable id bound to each list item
        v.findViewById<RecyclerView>(R.id.recview_order).adapter = object : BetterAdapter<Order>(R.layout.list_item_archive_order, orderList, 3) { }
        v.findViewById<SwipeRefreshLayout>(R.id.refresh_order_don).setOnRefreshListener {
            loadHistoryOrder()
        }

        loadHistoryOrder()

        return v
    }

    private fun loadHistoryOrder() {
        // Requests status code DON instead of ACT. A missing body yields an empty list, which
        // clears any rows shown before.
        val call = service.getOrderList("technician",
            tech?.technician?.tCode,
            "DON")
        call.await({
            orderList.clear()
            orderList.addAll(it.body()?.result ?: arrayListOf())
            v.findViewById<RecyclerView>(R.id.recview_order).adapter?.notifyDataSetChanged()
        }, {

        }, swipeRefreshLayout = v.findViewById<SwipeRefreshLayout>(R.id.refresh_order_don))
    }
}
