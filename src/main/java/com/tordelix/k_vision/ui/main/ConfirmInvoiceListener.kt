/*
 * Click handler on an invoice dialog that opens the fragment's cancel-confirmation dialog for this
 * invoice's merchant transaction id.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.view.View
import com.tordelix.k_vision.model.PayCode

class ConfirmInvoiceListener(
    private val alert: AlertDialog,
    private val fragment: AccountFragment,
    private val nominal: Int,
    private val payCodeReqParam: Map<String, *>,
    private val position: Int,
    private val payCode: PayCode?) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A missing key yields null, and a non-String value makes the cast throw
        // ClassCastException. The alert is handed over, not dismissed here.
        fragment.showConfirmCancelDialog(true, alert, payCodeReqParam["req_trans_id_merchant"] as String?)
    }

}
