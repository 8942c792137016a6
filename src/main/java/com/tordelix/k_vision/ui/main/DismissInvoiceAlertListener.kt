/*
 * Click handler that closes the given invoice alert and nothing else.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.view.View

class DismissInvoiceAlertListener(private val alert: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        alert.dismiss()
    }
}
