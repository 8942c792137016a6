/*
 * Singleton error callback for status changes; it takes the throwable and performs no action.
 */
package com.tordelix.k_vision.ui.main

object ChangeStatusErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {

    }
}
