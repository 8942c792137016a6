/*
 * Shows the services a technician has chosen and lets them change that choice in a dialog.
 * onCreateView reads two JSON lists from shared preferences, the saved selection and the full
 * service list, and fills list with full-list entries whose serviceCode is in the selection. The
 * edit image opens a dialog where tapping a row flips its isChoosen flag. Submitting sends the
 * chosen codes through updateService, and on success it stores the selection, refills list in
 * place and refreshes the main RecyclerView.
 */
package com.tordelix.k_vision.ui.main.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.annasblackhat.betteradapter.BetterAdapter
import com.annasblackhat.betteradapter.BetterViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.db.putJson
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.Services
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.toast
import kotlinx.android.synthetic.main.dialog_update_service.view.*
import kotlinx.android.synthetic.main.fragment_service.view.*

class ServiceFragment : Fragment() {

    // The same list object is handed to the main adapter and later cleared and refilled by
    // submitServices, so it is mutated in place, never reassigned.
    private val list = ArrayList<Services>()
    // Set in onCreateView and read again in submitServices's success callback, so the view must
    // exist by then.
    private lateinit var v: View

    private lateinit var service: AppService

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        v = inflater.inflate(R.layout.fragment_service, container, false)
        // The cast requires the hosting activity's application to be KVisionApp.
        service = (activity?.application as KVisionApp).getService()

        context?.apply {
            val ds = getLocalDataString(SharedPref.DATA_SERVICES)
            val ls = getLocalDataString(SharedPref.LIST_SERVICES)
            println("Service List Choosen : $ds")
            println("Service List Data    : $ls")

            val type = object : TypeToken<List<Services>>(){}.type
            val listDs    = Gson().fromJson<List<Services>>(ds, type)
            val listLs    = Gson().fromJson<List<Services>>(ls, type)

            // The field outlives the view, so a second onCreateView would otherwise append
            // duplicates.
            list.clear()
            // Example: selection [A], full list [A, B] gives list = [A with isChoosen true].
            // Selection codes missing from the full list are dropped, and the order follows the
            // saved selection.
            listDs?.forEach { service ->
                listLs.firstOrNull { it.serviceCode == service.serviceCode }?.let {
                    // copy leaves the parsed full-list object unchanged.
                    list.add(it.copy(isChoosen = true))
                }
            }
        }

        v.recview_service.layoutManager = LinearLayoutManager(context)
        // 3 is the data binding variable id of the item layout
        v.recview_service.adapter = object : BetterAdapter<Services>(R.layout.list_item_services, list, 3) { }
        v.img_edit.setOnClickListener { editService() }

        return v
    }

    private fun editService(){
        val services = ArrayList<Services>()
        // With the "" default, a missing key yields an empty string, so parsing is skipped and the
        // dialog opens with no rows.
        val ls = context?.getLocalDataString(SharedPref.LIST_SERVICES, "")
        val type = object : TypeToken<List<Services>>(){}.type
        val ds = context?.getLocalDataString(SharedPref.DATA_SERVICES)

        val listDs = Gson().fromJson<List<Services>>(ds, type)
        ls?.let {
            if (it.isNotEmpty()){
                val list= Gson().fromJson<List<Services>>(it.trim(), type)

                // Marks each stored-list entry whose serviceCode appears in the saved selection,
                // so the dialog opens with the current choices ticked. With no saved selection
                // (listDs null) none is ticked.
                list.filter { item -> listDs.orEmpty().any { it.serviceCode == item.serviceCode } }.forEach { item -> item.isChoosen = true }

                services.addAll(list)
            }
        }

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_update_service, null)
        view.txt_submit.text = "Simpan"
        view.recview_services.layoutManager = LinearLayoutManager(context)
        view.recview_services.adapter = object : BetterAdapter<Services>(R.layout.list_item_services, services, 3){
            override fun onBindViewHolder(holder: BetterViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)

                // The listener toggles this same object, and notifyItemChanged rebinds the row so
                // it shows the new state.
                val service = services[position]
                holder.itemView.setOnClickListener {
                    service.isChoosen = !service.isChoosen
                    view.recview_services.adapter?.notifyItemChanged(position)
                }
            }
        }

        // Throws if the fragment has no context when edit is tapped.
        val alert = AlertDialog.Builder(context!!)
            .setView(view)
            .create()
        view.txt_submit.setOnClickListener {
            if (services.any { it.isChoosen })
                submitServices(alert, services)
            else context?.apply { toast("Pilih salah satu jasa & layanan terlebih dahulu!") }
        }
        alert.show()
    }

    private fun submitServices(previousAlert: AlertDialog, services: ArrayList<Services>){
        // Only codes are sent. For example, ticked A and C give [A.serviceCode, C.serviceCode].
        val list = services.filter { it.isChoosen }.map { it.serviceCode }
        val user = context?.getJson(SharedPref.DATA_USER, Login::class.java)
        // Null when no user or technician is stored, and it is passed on as is.
        val tCode = user?.technician?.tCode
        // The selection is saved locally once the request has answered, so a failed update keeps
        // the old one.
        service.updateService(tCode, list).await({
            // The stored entries keep isChoosen true, and onCreateView matches them again by
            // serviceCode.
            context?.putJson(SharedPref.DATA_SERVICES, services.filter { it.isChoosen })
            previousAlert.dismiss()
            context?.apply { toast("Data berhasil disimpan!") }

            // this.list is the adapter-backed field, not the local list of codes above.
            this.list.clear()
            this.list.addAll(services.filter { it.isChoosen })

            v.recview_service.adapter?.notifyDataSetChanged()
        }, {
            // On failure the dialog is closed without a message here, and the local selection
            // is left as it was.
            previousAlert.dismiss()
        }, context)
    }
}
