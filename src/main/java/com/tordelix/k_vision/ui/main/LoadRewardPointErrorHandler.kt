/*
 * Singleton error callback for loading reward points; the throwable is consumed without action.
 */
package com.tordelix.k_vision.ui.main

object LoadRewardPointErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
    }
}
