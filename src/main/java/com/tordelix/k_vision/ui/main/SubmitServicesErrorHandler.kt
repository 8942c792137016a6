/*
 * Error callback for submitting services that closes the dialog it was given, if there is one,
 * when the request fails.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog

class SubmitServicesErrorHandler(private val previousAlert: AlertDialog?) : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
        previousAlert?.dismiss()
    }
}
