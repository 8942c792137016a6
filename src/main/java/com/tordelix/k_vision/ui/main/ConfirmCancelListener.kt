/*
 * Click handler for the cancel confirmation: it closes the confirmation alert, then asks the
 * fragment to cancel the invoice.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.view.View

class ConfirmCancelListener(
    private val alert: AlertDialog,
    private val fragment: AccountFragment,
    private val isCancel: Boolean,
    private val invoice: String?,
    private val prefDialog: AlertDialog?) : View.OnClickListener {
    override fun onClick(v: View?) {
        alert.dismiss()
        // Both arguments may be null, and the confirmation alert is already gone when
        // cancelInvoice runs.
        fragment.cancelInvoice(prefDialog, invoice)
    }

}
