/*
 * Click listener that closes the AlertDialog it was created with.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.view.View

internal class TopupOptionDismissListener(val alert: AlertDialog) : View.OnClickListener {
	override fun onClick(v: View?) {
		alert.dismiss()
	}
}
