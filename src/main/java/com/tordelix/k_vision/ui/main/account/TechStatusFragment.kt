/*
 * Shows whether the technician's service is active and lets it be switched, keeping the flag in
 * SharedPref under TECH_STATUS and in step with AppService. onCreateView draws the cached flag
 * first, then getTechStatus asks the server and redraws. The two buttons go through a confirmation
 * dialog before changeStatus sends an update. changeStatus is the only code that sets the four
 * indicator views and the cache.
 */
package com.tordelix.k_vision.ui.main.account

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataBoolean
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.showDialog

class TechStatusFragment : Fragment() {
    private lateinit var v: View
    private lateinit var service: AppService
    /**
     * The cached login supplies tCode for both server calls, and a null code is passed through as
     * it is.
     */
    private var tech: Login? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        v = inflater.inflate(R.layout.fragment_status_teknisi, container, false)
        service = (activity?.application as KVisionApp).getService()
        tech = context?.getJson(SharedPref.DATA_USER, Login::class.java)

        v.findViewById<Button>(R.id.btn_off)
                .setOnClickListener { confirmChangeStatus(true) }
        v.findViewById<Button>(R.id.btn_on)
                .setOnClickListener { confirmChangeStatus(false) }

        // getLocalDataBoolean defaults to true when no flag is stored; the false fallback applies
        // only when there is no context.
        changeStatus(context?.getLocalDataBoolean(SharedPref.TECH_STATUS, defaultValue = true)
                ?: false, false)
        // The server's status then replaces it; neither is sent back to the server.
        getTechStatus()

        return v
    }

    private fun getTechStatus() {
        // Only a non-null body with a non-null status redraws. The status is compared ignoring
        // case, so "DIS" means inactive and any other value means active. A failed call does
        // nothing and leaves the cached state showing.
        service.getTechStatus(tech?.technician?.tCode).await(
                {
                    it.body()?.run {
                        status?.run {
                            when (toLowerCase()) {
                                "dis" -> changeStatus(false, false)
                                else -> changeStatus(true, false)
                            }
                        }
                    }
                },
                {}
        )
    }

    /**
     * isActive only picks the verb in the message; changeStatus runs only after confirming, with
     * send left at true.
     */
    private fun confirmChangeStatus(isActive: Boolean) {
        val action = if (isActive) "mengaktifkan" else "menonaktifkan"

        context?.let {
            it.showDialog(
                    "Apakah anda yakin ingin untuk $action layanan teknisi anda?",
                    "Konfirmasi",
                    DialogInterface.OnClickListener { _, _ ->
                        changeStatus(isActive)
                    }
            )
        }
    }

    /**
     * Every call overwrites the cache; only the user's choice (send true) sends an update, and a
     * failed update shows and caches the previous state again.
     */
    private fun changeStatus(isActive: Boolean, send: Boolean = true) {
        // Each state shows one button and the opposite image: active shows btn_on and img_off and
        // hides img_on and btn_off.
        v.findViewById<Button>(R.id.btn_on).visibility = when (isActive) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }

        v.findViewById<ImageView>(R.id.img_on).visibility = when (isActive) {
            true -> View.INVISIBLE
            else -> View.VISIBLE
        }

        v.findViewById<Button>(R.id.btn_off).visibility = when (isActive) {
            true -> View.INVISIBLE
            else -> View.VISIBLE
        }

        v.findViewById<ImageView>(R.id.img_off).visibility = when (isActive) {
            true -> View.VISIBLE
            else -> View.INVISIBLE
        }

        context?.run {
            putData(SharedPref.TECH_STATUS, isActive)
        }
        if (!send) return

        // The server gets "ACT" or "DIS". The failure callback passes send false, so restoring the
        // old state never sends another request.
        service.updateStatus(tech?.technician?.tCode, when (isActive) {
            true -> "ACT"
            else -> "DIS"
        }).await(
                {}, { changeStatus(!isActive, false) }
        )
    }
}
