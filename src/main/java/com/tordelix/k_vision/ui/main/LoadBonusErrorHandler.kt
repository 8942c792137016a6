/*
 * Singleton error callback for loading the bonus; the throwable is consumed without action.
 */
package com.tordelix.k_vision.ui.main

object LoadBonusErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
    }
}
