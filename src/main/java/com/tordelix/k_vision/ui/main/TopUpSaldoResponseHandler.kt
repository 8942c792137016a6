/*
 * Reacts to a server reply of DokuPending records. A "success" status in any letter case opens the
 * fragment's pop-up dialog. Any other status, including a missing body, shows a dialog saying an
 * invoice is still active. Continuing from that dialog passes the first record's amount,
 * transaction code, channel number and decoded PayCode to the fragment's showDialogInvoice.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.tordelix.k_vision.R
import com.tordelix.k_vision.databinding.DialogTopupBinding
import com.tordelix.k_vision.model.DokuPending
import com.tordelix.k_vision.model.PayCode
import com.tordelix.k_vision.network.model.ServerResponseList
import com.tordelix.k_vision.util.safeToInt
import retrofit2.Response

internal class TopUpSaldoResponseHandler(val fragment: AccountFragment) : (Response<ServerResponseList<DokuPending>>) -> Unit {
	override fun invoke(response: Response<ServerResponseList<DokuPending>>) {
		// An answer arriving after the user has left the account tab is dropped.
		if (fragment.context == null) return
		if (response.body()?.status?.toLowerCase() == "success") {
			fragment.showPopUpDialog()
		} else {
			// Only the first record is used. If the result is empty or missing, pending is null,
			// and Continue still opens an invoice with amount 0 and a null transaction code.
			val pending = response.body()?.result?.firstOrNull()
			val binding = DataBindingUtil
				.inflate<DialogTopupBinding>(LayoutInflater.from(fragment.context), R.layout.dialog_topup, null, false)
			binding.txtTitle.text = "Topup tidak memungkinkan!"
			binding.txtMsg.text = "Anda mempunyai invoice yang sedang aktif. Seilahkan selesaikan atau batalkan invoice anda terlebih dahulu!"
			val dialog = AlertDialog.Builder(fragment.context!!)
				.setView(binding.root)
				.create()
			binding.btnContinue.setOnClickListener(object : View.OnClickListener {
				override fun onClick(v: View?) {
					dialog.dismiss()
					// The record's stored response string is parsed as JSON into a PayCode.
					val payCode = Gson().fromJson(pending?.response, PayCode::class.java)
					// The character after the first "_" in the transaction code selects the invoice type
					val paymentChannel = when (pending?.trxCode?.substring(
						pending.trxCode.indexOf("_") + 1,
						pending.trxCode.indexOf("_") + 2
					)) {
						"3" -> 0
						else -> 3
					}
					// For a trxCode of "AB_3C", the character after the first underscore is "3",
					// which gives channel 0. With no underscore, indexOf returns -1, so the first
					// character is tested instead.
					fragment.showDialogInvoice(pending?.nominal?.safeToInt() ?: 0,
						mapOf("req_trans_id_merchant" to pending?.trxCode), paymentChannel, payCode)
				}
			})
			dialog.show()
		}
	}
}
