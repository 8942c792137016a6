package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.view.View
import kotlin.jvm.internal.Ref

class DismissVoucherListener(private val alert: Ref.ObjectRef<AlertDialog?>) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Throws if the referenced dialog is still null when tapped.
        alert.element!!.dismiss()
    }
}
