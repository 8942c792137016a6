/*
 * Shows the logged-in technician's active orders in a pull-to-refresh list, and each row can open
 * an SMS or a phone call to the customer. onCreateView builds the view, reads the stored user,
 * binds the adapter to orderList and starts the first load. A swipe-to-refresh or a result with
 * request code 97 reloads the list in the same way. loadActiveOrder refills orderList in place, so
 * the adapter, which holds that same list, only needs a change notification.
 */
package com.tordelix.k_vision.ui.orderhistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.annasblackhat.betteradapter.BetterAdapter
import com.annasblackhat.betteradapter.BetterViewHolder
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.Order
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.startIntentCall
import com.tordelix.k_vision.util.startIntentSMS

class ActiveTransactionFragment : Fragment() {

    private lateinit var v : View
    private lateinit var service: AppService
    /**
     * Read once in onCreateView and left null when there is no context, in which case each request
     * carries a null technician code.
     */
    private var tech: Login? = null

    /**
     * Shared by reference with the adapter, so loads only clear and refill it.
     */
    val orderList = ArrayList<Order>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        v = inflater.inflate(R.layout.fragment_active_transaction, container, false)

        service = (activity?.application as KVisionApp).service

        tech = context?.let { getJson(it, SharedPref.DATA_USER, Login::class.java) }

        // 3 is the data binding variable id bound to each list item
        v.findViewById<RecyclerView>(R.id.recview_order).adapter = object : BetterAdapter<Order>(R.layout.list_item_order_active, orderList, 3) {
            override fun onBindViewHolder(holder: BetterViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                val order = orderList[position]
                holder.itemView.findViewById<ImageView>(R.id.imageView21).setOnClickListener {
                    context?.let {
                        // Both actions prefer mobilePhone and fall back to altPhone; for example,
                        // with mobilePhone null and altPhone set, the message goes to altPhone.
                        startIntentSMS(it, order.mobilePhone ?: order.altPhone)
                    }
                }

                holder.itemView.findViewById<ImageView>(R.id.imageView51).setOnClickListener {
                    context?.let {
                        startIntentCall(it, order.mobilePhone ?: order.altPhone)
                    }
                }

                // Both icons follow one rule: they are shown when at least one number is non-null
                // and hidden when both are null, so a visible icon has a number to use.
                holder.itemView.findViewById<ImageView>(R.id.imageView21).visibility = if (order.mobilePhone == null && order.altPhone == null) View.GONE else View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.imageView51).visibility = if (order.mobilePhone != null || order.altPhone != null) View.VISIBLE else View.GONE
            }
        }

        v.findViewById<SwipeRefreshLayout>(R.id.refresh_order_act).setOnRefreshListener {
            loadActiveOrder()
        }

        loadActiveOrder()

        return v
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 97) {
            loadActiveOrder()
        }
    }

    private fun loadActiveOrder() {
        // Requests orders with status code ACT for the stored technician code. On success the list
        // contents are swapped and the RecyclerView redrawn, and the refresh layout is passed to
        // await along with the call.
        val call = service.getOrderList("technician",
            tech?.technician?.tCode,
            "ACT")
        call.await({
            orderList.clear()
            orderList.addAll(it.body()?.result ?: arrayListOf())
            v.findViewById<RecyclerView>(R.id.recview_order).adapter?.notifyDataSetChanged()
        }, {

        }, swipeRefreshLayout = v.findViewById<SwipeRefreshLayout>(R.id.refresh_order_act))
    }
}
