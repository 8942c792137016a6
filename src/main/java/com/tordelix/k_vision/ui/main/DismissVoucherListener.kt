/*
 * Click handler that closes the given voucher alert and nothing else.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.view.View

class DismissVoucherListener(private val alert: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        alert.dismiss()
    }
}
