/*
 * Click handler that closes the optional dialog behind an alert and then the alert itself, without
 * calling the fragment.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.view.View

class CancelDismissListener(
    private val alert: AlertDialog,
    private val fragment: AccountFragment,
    private val isCancel: Boolean,
    private val invoice: String?,
    private val prefDialog: AlertDialog?) : View.OnClickListener {
    override fun onClick(v: View?) {
        prefDialog?.dismiss()
        alert.dismiss()
    }

}
