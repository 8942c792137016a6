/*
 * Builds a fixed list of six balance-history categories, each a label plus a drawable, and shows
 * them in a vertical RecyclerView. The anonymous adapter writes each item's name and icon into the
 * row layout, and recycling does nothing extra. A touch listener on the RecyclerView opens
 * TransactionDetailActivity for a tapped row. The detail screen receives only the row's position
 * under the "data" extra, not the item itself.
 */
package com.tordelix.k_vision.ui.transactionhistory

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.annasblackhat.betteradapter.BetterAdapter
import com.tordelix.k_vision.R
import com.tordelix.k_vision.model.ActiveTransaction
import com.tordelix.k_vision.util.RecyclerItemClickListener
import kotlinx.android.synthetic.main.fragment_history_saldo.view.*

class HistorySaldoFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_history_saldo, container, false)
        // The list order matters, because the position sent to the detail screen is the index
        // here; for example, tapping "Aktivasi Paket" sends 4.
        val items = arrayListOf(
            ActiveTransaction("Top Up Saldo Teknisi", R.drawable.ic_money),
            ActiveTransaction("Program Reward Vision+", R.drawable.visionplusreward),
            ActiveTransaction("Top Up Saldo Pelanggan", R.drawable.ic_menu_topup),
            ActiveTransaction("Aktivasi STB Pelanggan", R.drawable.ic_menu_activation),
            ActiveTransaction("Aktivasi Paket", R.drawable.ic_menu_buy_packet),
            ActiveTransaction("Bonus Tunai", R.drawable.bonus_icon_light)
        )
        view.recview_saldo.layoutManager = LinearLayoutManager(context)
        view.recview_saldo.adapter = object : BetterAdapter<ActiveTransaction>(R.layout.list_item_active_transaction, items, 3) {
            override fun onChildRecycle(holder: ViewHolder, item: ActiveTransaction) {

            }

            // Each bind looks up the text and image views by id, then sets the label and icon from
            // the item.
            override fun onChildBind(holder: ViewHolder, item: ActiveTransaction, position: Int) {
                holder.itemView.findViewById<TextView>(R.id.txt_active_transaction).text = item.name
                holder.itemView.findViewById<ImageView>(R.id.img_active_transaction).setImageResource(item.icon)
            }
        }

        // Clicks come from a touch listener on the RecyclerView itself, separate from the adapter,
        // and are reported by adapter position.
        view.recview_saldo.addOnItemTouchListener(RecyclerItemClickListener(context, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                Intent(context, TransactionDetailActivity::class.java).run {
                    // Only the integer position travels in the Intent, so the receiving activity
                    // must map it back to a category.
                    putExtra("data", position)
                    startActivity(this)
                }
            }
        }))
        return view
    }
}
