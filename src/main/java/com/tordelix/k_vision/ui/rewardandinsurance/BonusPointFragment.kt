/*
 * Shows the technician's point balance and a two-column grid of reward offers, and lets the user
 * redeem an offer. onCreateView sets up the service, the stored login and the grid, then loads the
 * balance and the offers. Tapping an ordinary offer asks for confirmation and calls withdrawPoint,
 * which reloads the balance afterwards. The merchandise entry added last to the list opens a web
 * page instead.
 */
package com.tordelix.k_vision.ui.rewardandinsurance

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.RewardPoint
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.RecyclerItemClickListener
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toast

import kotlinx.android.synthetic.main.fragment_bonus_point.view.*

class BonusPointFragment : Fragment() {

    private lateinit var v:View
    private lateinit var service:AppService
    private var sp:SharedPref?=null
    private var tech:Login?=null
    // This same list instance is handed to BonusAdapter, so it is changed in place and never
    // reassigned.
    val pointList = ArrayList<RewardPoint>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        v = inflater.inflate(R.layout.fragment_bonus_point, container, false)
        sp = SharedPref(context!!)
        service=(activity?.application as KVisionApp).getService()
        tech = context?.getJson(SharedPref.DATA_USER,Login::class.java)
        v.recview_product.layoutManager= GridLayoutManager(context,2)
        v.recview_product.adapter=BonusAdapter(context!!,pointList)
        v.recview_product.addOnItemTouchListener(RecyclerItemClickListener(context, object : RecyclerItemClickListener.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                if(pointList[position].isMerchandise!!){
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.satellite-tv.example/kawan"))
                    startActivity(intent)
                }else{
                    // Withdrawal starts only from the listener passed to showDialog, after the
                    // user sees the point quantity and amount.
                    context?.showDialog("Apakah anda ingin menukarkan ${pointList[position].qtyPoin} point anda dengan nominal ${pointList[position].amount}?","PENUKARAN POINT",DialogInterface.OnClickListener {dialog, which ->
                        withdrawPoint(pointList[position])
                    })
                }
            }
        }))

        // Pull-to-refresh reloads only the offer list, not the balance.
        v.swipe_refresh.setOnRefreshListener { loadRewardPoint() }
        loadTechPoint()
        loadRewardPoint()

        return v
    }

    fun withdrawPoint(rewardPoint: RewardPoint) {
        // tCode is read again from SharedPref on each call rather than taken from tech; with no
        // stored login, null is sent to the service.
        val tCode=sp!!.getJson(SharedPref.DATA_USER,Login::class.java)?.technician?.tCode
        service.withdrawPoint(tCode,rewardPoint.productCode).await({
            context?.showDialog(it.body()?.message)
            // The balance is reloaded on both success and error, so the shown points follow the
            // server after any attempt.
            loadTechPoint()
        },{
            context?.showDialog(it.message)
            loadTechPoint()
        },context)
    }

    private fun loadTechPoint() {
        val tCode=sp!!.getJson(SharedPref.DATA_USER,Login::class.java)?.technician?.tCode
        service.checkPoint(tCode).await({
            it.body()?.result?.apply {
                v.txt_poin.text = this
                // The balance text is also stored under SharedPref.POINT as a number converted by
                // safeToInt.
                sp!!.putData(SharedPref.POINT, safeToInt(this))
            }
        },{
            context?.toast(it.message)
        })
    }

    private fun loadRewardPoint() {
        service.getListRewardPoint().await({
            // Clearing first keeps a refresh from duplicating entries; if result is null the list
            // stays empty and no merchandise entry is added.
            pointList.clear()
            it.body()?.result?.also {
                pointList.addAll(it)
                // trailing entry that opens the merchandise page instead of a withdrawal
                RewardPoint().apply {
                    // The tap handler checks only isMerchandise; these field values fill what the
                    // grid and dialog display.
                    amount="-1"
                    productCode="Product & Merchandise"
                    qtyPoin="1"
                    isMerchandise=true
                }.also {
                    pointList.add(it)
                }
            }
            // This runs outside the result block, so the grid also refreshes when the list was
            // only cleared.
            v.recview_product.adapter?.notifyDataSetChanged()
        },{ },null,v.swipe_refresh)
    }

}
