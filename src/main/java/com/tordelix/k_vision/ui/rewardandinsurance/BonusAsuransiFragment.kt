/*
 * Shows insurance coupons in a two-column grid, loaded from the app service for a chosen period.
 * onCreateView inflates the layout and reads the stored user and the host activity's total. It
 * wires the grid and pull-to-refresh, then loads "all". loadCoupons sends the period and
 * technician code. On success it refills couponList and spList in place, so the grid and spinner
 * adapters, which wrap those same lists, pick up the new data. It also installs the spinner
 * listener, which calls loadCoupons again for the picked period.
 */
package com.tordelix.k_vision.ui.rewardandinsurance

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.annasblackhat.betteradapter.BetterAdapter
import com.annasblackhat.betteradapter.BetterViewHolder
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.model.Coupon
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.RecyclerItemClickListener
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.safeToInt
import kotlinx.android.synthetic.main.fragment_asuransi.view.*
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.KotlinNullPointerException

class BonusAsuransiFragment : Fragment(){
    private lateinit var sp: SharedPref
    private lateinit var service: AppService
    /**
     * Read in onCreateView; its technician code goes into every coupon request.
     */
    private var tech: Login?=null
    /**
     * Kept so the asynchronous load callback can reach the widgets after onCreateView returns.
     */
    lateinit var v : View
    var couponList = ArrayList<Coupon>()
    /**
     * Spinner entries: the placeholder "Periode" first, then the periods from the latest response.
     */
    var spList = ArrayList<String>()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_asuransi, container, false)
        // Throws if the fragment is not attached to a context.
        sp = SharedPref(context!!)
        service = (this.activity?.application as KVisionApp).getService()

        tech = context?.let { getJson(it, SharedPref.DATA_USER, Login::class.java) }
        // Casts the host to RewardActivity, so this fragment only works inside that activity.
        val rewardPoint = (activity as RewardActivity).total

        rewardPoint?.let {
            v.total.text = it
            // The "Kupon aktif!" label is set only when safeToInt gives a value above zero;
            // otherwise the layout's own text stays.
            if (it.safeToInt() > 0)
                v.total_text.text = "Kupon aktif!"
        }

        v.recview_product.layoutManager = GridLayoutManager(context, 2)
        // The adapter renders couponList directly, so it shows whatever the load callback puts into
        // that list.
        v.recview_product.adapter = object : BetterAdapter<Coupon>(R.layout.list_item_product_insurance, couponList, 3){

        }

        // The click callback is empty, so tapping a coupon does nothing.
        v.recview_product.addOnItemTouchListener(
            RecyclerItemClickListener(
                context,
                RecyclerItemClickListener.OnItemClickListener {view, position ->
                })
        )

        val calendar = Calendar.getInstance()
        val monthDateFormat = SimpleDateFormat("MMMM")
        val month_name: String = monthDateFormat.format(calendar.time)
        val year: String = calendar[Calendar.YEAR].toString()

        // Pull-to-refresh always reloads "all", not the period picked in the spinner.
        v.swipe_refresh.setOnRefreshListener { loadCoupons("all") }
        loadCoupons("all")
        return v
    }

    fun loadCoupons(per : String) {
        // Only KotlinNullPointerException is caught here; other exceptions propagate.
        try {
            Log.e("asss", per)
            // Period and technician code become the request map; a null tCode is sent as null.
            val params = mapOf("periode" to per, "t_code" to tech?.technician?.tCode)
            // The failure callback is empty, so a failed request leaves the current lists and
            // texts unchanged.
            service.couponList(params).await(
                {
                    Log.e("ini", it.body()?.result.toString())
                    v.total.text = it.body()?.result?.total.toString() + " Kupon"
                    // Both lists are cleared first, so each response replaces the previous one. If
                    // the body has no result, they stay empty.
                    couponList.clear()
                    spList.clear()
                    it.body()?.result?.let { result ->
                        val data = result.data as Iterable<Coupon>
                        spList.add("Periode")
                        val periods = result.periode!!
                        for (period in periods){
                            spList.add(period)
                        }
                        couponList.addAll(data)
                        v.recview_product.adapter?.notifyDataSetChanged()

                        // The spinner adapter is created only on the first response. Later
                        // responses change its entries through spList.
                        if (v.spinner.adapter == null) {
                            val listadapter = ArrayAdapter<String>(context!!, android.R.layout.simple_spinner_item, spList)
                            listadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                            v.spinner.adapter = listadapter
                        }

                        // "Periode" is the placeholder entry, so it triggers no reload
                        v.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
                            // A Spinner reports its initial selection once it is laid out. That
                            // selection is position 0, the placeholder, so it does not start a
                            // load.
                            override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
                                val selectedItem = adapterView.getItemAtPosition(position)
                                if (selectedItem != "Periode") {
                                    loadCoupons(selectedItem.toString())
                                }
                            }
                        }
                    }
                    // Runs even when the result is null, so the grid then shows the emptied list.
                    v.recview_product.adapter?.notifyDataSetChanged()

                }, {}, swipeRefreshLayout = v.swipe_refresh)
        } catch (e: KotlinNullPointerException) {
            e.printStackTrace()
        }

    }

    override fun onResume() {
        super.onResume()
        // Every resume resets the grid to all periods, whatever the spinner shows.
        loadCoupons("all")
    }


}
