/*
 * Singleton error callback for invoice cancellation; the throwable is consumed without any action.
 */
package com.tordelix.k_vision.ui.main

object CancelInvoiceErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
    }
}
