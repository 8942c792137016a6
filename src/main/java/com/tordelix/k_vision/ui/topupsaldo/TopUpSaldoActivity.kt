/*
 * Lists top-up amounts fetched from AppService and opens InputCustomerIDActivity with the amount
 * the user taps. nominalList is the shared backing list: the adapter shows it, loadNominal refills
 * it, and the click listener indexes into it by position. The header shows the balance held in
 * local storage.
 */
package com.tordelix.k_vision.ui.topupsaldo

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.annasblackhat.betteradapter.BetterAdapter
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.databinding.ListItemTopupSaldoBinding
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataInt
import com.tordelix.k_vision.model.TopUpNominal
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.RecyclerItemClickListener
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.toCurrency
import kotlinx.android.synthetic.main.activity_top_up_saldo.*

class TopUpSaldoActivity : AppCompatActivity() {
    private lateinit var service: AppService

    // The adapter is given this same instance, so loadNominal changes it in place and never
    // reassigns it.
    private val nominalList = arrayListOf<TopUpNominal>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_top_up_saldo)

        service = (application as KVisionApp).service

        recview_topup.layoutManager = LinearLayoutManager(this)
        recview_topup.adapter = object : BetterAdapter<TopUpNominal>(
                R.layout.list_item_topup_saldo,
                nominalList,
                3
        ) {

        }

        // The tapped position indexes nominalList directly, and the chosen TopUpNominal becomes
        // the "data" extra that InputCustomerIDActivity needs.
        recview_topup.addOnItemTouchListener(RecyclerItemClickListener(this, object : RecyclerItemClickListener.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val intent = Intent(this@TopUpSaldoActivity, InputCustomerIDActivity::class.java)
                intent.putExtra("data", nominalList[position])
                startActivity(intent)
            }
        }))

        findViewById<TextView>(R.id.txt_balance).text = "IDR ${getLocalDataInt(SharedPref.BALANCE).toCurrency()}"

        loadNominal()

        findViewById<ImageView>(R.id.img_back).setOnClickListener {
            finish()
        }

        findViewById<TextView>(R.id.txt_back).setOnClickListener {
            finish()
        }
    }

    private fun loadNominal() {
        // On success the list is cleared and then refilled from the body's result, so a null body
        // or null result leaves it empty. The failure lambda here does nothing.
        service.getListNominalTopUp().await({
            nominalList.clear()
            it.body()?.result?.let {
                nominalList.addAll(it)
            }
            // The list changed in place without item-level notifications, so the whole adapter is
            // told to redraw.
            recview_topup.adapter?.notifyDataSetChanged()
        }, {

        }, this, swipe_refresh)
    }
}
