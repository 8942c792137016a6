/*
 * Shows a technician's checklist of PestaBola entries in a RecyclerView, loaded from
 * AppService.checkListTPO using the technician code of the stored user. onCreateView must run
 * before loadCheckList, because it sets vi and service, which loadCheckList uses. Each row has an
 * SMS button and a call button for that entry's noHp. Tapping a row opens InvoiceDetailActivity
 * with that entry. The list loads once when the view is created and again on each pull-to-refresh.
 */
package com.tordelix.k_vision.ui.pestabola

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.tordelix.k_vision.model.PestaBola
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.RecyclerItemClickListener
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.startIntentCall
import com.tordelix.k_vision.util.startIntentSMS
import kotlinx.android.synthetic.main.fragment_check_list_venue.view.*
import kotlinx.android.synthetic.main.list_item_check_venue.view.*

class CheckListVenueFragment : Fragment() {
    private lateinit var vi: View
    private lateinit var service : AppService

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        vi = inflater.inflate(R.layout.fragment_check_list_venue, container, false)
        service = (activity?.application as KVisionApp).getService()

        // The adapter is handed poList itself, so later in-place changes to that list are what the
        // rows show.
        vi.recview_check.adapter = object : BetterAdapter<PestaBola>(R.layout.list_item_check_venue, poList, 3) {
            override fun onBindViewHolder(holder: BetterViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                // The list is read when the button is clicked, not when the row is bound, so the
                // click uses whatever poList holds at that moment.
                holder.itemView.imageView21.setOnClickListener {
                    context?.startIntentSMS(poList[position].noHp)
                }
                holder.itemView.imageView51.setOnClickListener {
                    context?.startIntentCall(poList[position].noHp)
                }
            }
        }

        vi.recview_check.addOnItemTouchListener(
            RecyclerItemClickListener(
                context,
                object : RecyclerItemClickListener.OnItemClickListener{
                    override fun onItemClick(view: View?, i: Int) {
                        val intent = Intent(context, InvoiceDetailActivity::class.java)
                        intent.putExtra("data", poList[i])
                        // The tapped entry goes in the "data" extra, with request code 10.
                        startActivityForResult(intent, 10)
                    }
                }
            ))

        vi.swipe_refresh.setOnRefreshListener {
            loadCheckList()
        }

        loadCheckList()

        return vi.rootView
    }

    // This is created when the fragment is constructed, before onCreateView, so the adapter always
    // gets a non-null list.
    val poList = arrayListOf<PestaBola>()
    fun loadCheckList(){
        val usr = context?.getJson(SharedPref.DATA_USER, Login::class.java)
        Log.e("telek", "oi")

        // If the user or technician is missing, a null tCode is sent. On failure, the empty
        // callback keeps the previous rows.
        service.checkListTPO(usr?.technician?.tCode, 1).await({
            poList.clear()
            // A null body or null data clears the list to empty.
            poList.addAll(it.body()?.data ?: arrayListOf())

            vi.recview_check.adapter?.notifyDataSetChanged()
        }, {}, swipeRefreshLayout = vi.swipe_refresh)
    }
}
