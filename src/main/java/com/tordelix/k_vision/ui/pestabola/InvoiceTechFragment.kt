/*
 * Shows one technician's records with status 2 in a RecyclerView, refreshed by swipe-to-refresh.
 * onCreateView wires the adapter to poList and the refresh listener, then runs the first load.
 * loadInvoice reads the stored login, requests the records and replaces poList's contents in
 * place. It then tells the adapter to redraw.
 */
package com.tordelix.k_vision.ui.pestabola

import android.os.Bundle
import android.util.Log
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
import com.tordelix.k_vision.model.PestaBola
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await

class InvoiceTechFragment : Fragment() {

    private lateinit var service: AppService
    private lateinit var vi: View

    /**
     * Backing data for the adapter; its contents are replaced on each load and the list itself is
     * never reassigned.
     */
    private val poList = ArrayList<PestaBola>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with attachToRoot false, so rootView returned below is this same
        // view.
        vi = inflater.inflate(R.layout.fragment_invoice_tech, container, false)
        service = (activity?.application as KVisionApp).getService()

        vi.findViewById<RecyclerView>(R.id.recview_invoice).apply {
            adapter = object : BetterAdapter<PestaBola>(
                layout = R.layout.list_item_invoice_po,
                data = poList,
                variableId = 3
            ) {}
        }
        vi.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).apply {
            setOnRefreshListener {
                loadInvoice()
            }
        }
        // The first load runs before the view is returned; later loads come only from
        // swipe-to-refresh.
        loadInvoice()
        return vi.rootView
    }

    private fun loadInvoice() {
        // With no stored user, the request is still sent with a null technician code.
        val user = context?.getJson(SharedPref.DATA_USER, Login::class.java)
        Log.e("telek", "oi")
        // The second argument selects status 2, which is the only difference from
        // InvoiceTechPendingFragment.
        service.checkListTPO(user?.technician?.tCode, 2).await(
            {
                Log.e("telek", it.body().toString())
                // Clearing comes before the null check, so a response with no body or no data
                // leaves the list empty instead of stale.
                poList.clear()
                it.body()?.data?.let { body -> poList.addAll(body) }
                vi.findViewById<RecyclerView>(R.id.recview_invoice).adapter?.notifyDataSetChanged()
            },
            {
                // Failures are only logged; poList keeps its previous contents.
                it.message?.let { message -> Log.e("telek", message) }
            },
            swipeRefreshLayout = vi.findViewById(R.id.swipe_refresh)
        )
    }
}
