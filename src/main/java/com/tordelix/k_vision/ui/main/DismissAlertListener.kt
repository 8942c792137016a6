/*
 * Click handler that only dismisses the alert it was built with.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.view.View

class DismissAlertListener(private val alert: AlertDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        alert.dismiss()
    }

}
