/*
 * Shows seven rows in a vertical RecyclerView using the transaction-history row layout. Binding
 * and recycling do nothing, so each row shows the layout's own content. The number of entries in
 * the item list alone sets how many rows appear.
 */
package com.tordelix.k_vision.ui.transactionhistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.annasblackhat.betteradapter.BetterAdapter
import com.tordelix.k_vision.R
import kotlinx.android.synthetic.main.fragment_history_top_up.view.*

class HistoryTopUpFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_history_top_up, container, false)

        // Seven entries give seven rows on screen.
        val items = arrayListOf(false, false, false, false, false, false, false)
        view.recview_history_topup.layoutManager = LinearLayoutManager(context)
        // No touch listener is attached here, so tapping these rows starts nothing.
        view.recview_history_topup.adapter = object : BetterAdapter<Boolean>(R.layout.list_item_transaction_history, items, 3) {
            override fun onChildRecycle(holder: ViewHolder, item: Boolean) {

            }

            override fun onChildBind(holder: ViewHolder, item: Boolean, position: Int) {

            }
        }

        return view
    }

}
