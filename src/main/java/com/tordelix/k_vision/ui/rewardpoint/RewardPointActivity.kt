/*
 * Shows the technician's point balance and a two-column grid of reward options from the service,
 * and lets the user trade points for one option. onCreate sets up the grid, pull-to-refresh and
 * back controls, then loads both the balance and the options. Tapping an item opens a confirmation
 * dialog, and confirming calls withdrawPoint, which reloads the balance when the call succeeds.
 * The grid adapter and the tap handler share pointList.
 */
package com.tordelix.k_vision.ui.rewardpoint

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.annasblackhat.betteradapter.BetterAdapter
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.RewardPoint
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.RecyclerItemClickListener
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.showDialog
import kotlinx.android.synthetic.main.activity_reward_point.*

class RewardPointActivity : AppCompatActivity() {

    // The adapter holds this same list instance, so loadRewardPoint clears and refills it in place
    // instead of assigning a new list.
    val pointList = arrayListOf<RewardPoint>()
    private lateinit var service: AppService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reward_point)

        service = (application as KVisionApp).service

        recview_product.layoutManager = GridLayoutManager(this, 2)
        recview_product.adapter = object : BetterAdapter<RewardPoint>(R.layout.list_item_product_reward, pointList, 3) {
        }

        // The tapped position indexes pointList directly, so it assumes the list matches the rows
        // the grid is showing.
        recview_product.addOnItemTouchListener(RecyclerItemClickListener(this, RecyclerItemClickListener.OnItemClickListener { view, position ->
            showDialog("Apakah anda ingin menukarkan ${pointList[position].qtyPoin} point anda dengan nominal ${pointList[position].amount}?", "PENUKARAN POINT", DialogInterface.OnClickListener { dialog, which ->
                withdrawPoint(pointList[position])
            })
        }))

        // Pull-to-refresh reloads only the reward options, not the point balance.
        swipe_refresh.setOnRefreshListener {
            loadRewardPoint()
        }

        img_back.setOnClickListener {
            finish()
        }
        txt_back.setOnClickListener {
            finish()
        }

        loadTechPoint()
        loadRewardPoint()
    }

    fun withdrawPoint(rewardPoint: RewardPoint) {
        val user = getJson(SharedPref.DATA_USER, Login::class.java)
        val tech = user?.technician

        // The technician code comes from the stored login JSON; if none is stored, tech is null
        // and a null code is sent.
        service.withdrawPoint(tech?.tCode, rewardPoint.productCode).await({
            showDialog(it.body()?.message)
            // The balance is reloaded after a withdrawal so the shown points and the stored
            // points reflect the deduction.
            loadTechPoint()
        }, {}, this)
    }

    private fun loadTechPoint() {
        val user = getJson(SharedPref.DATA_USER, Login::class.java)
        val tech = user?.technician

        service.checkPoint(tech?.tCode).await({
            val data = it.body()
            data?.result?.let { res ->
                txt_poin.text = res

                // The points are kept in preferences as an Int via safeToInt, while the screen
                // shows the raw string.
                putData(SharedPref.POINT, res.safeToInt())
            }
        }, {})
    }

    private fun loadRewardPoint() {
        service.getListRewardPoint().await({
            pointList.clear()
            val data = it.body()
            data?.result?.also {
                pointList.addAll(it)
            }
            // This runs even when the body or result is null, so the grid ends up empty after the
            // clear above.
            recview_product.adapter?.notifyDataSetChanged()
        }, {}, null, swipe_refresh)
    }
}
