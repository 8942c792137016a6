/*
 * Singleton error callback passed to pay-code requests; failures are consumed without action.
 */
package com.tordelix.k_vision.ui.main

object TopUpErrorHandler : ((Throwable) -> Unit) {

    override fun invoke(error: Throwable) {

    }
}
