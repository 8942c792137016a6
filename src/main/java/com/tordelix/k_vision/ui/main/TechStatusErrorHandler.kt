/*
 * Singleton error callback for the technician status; the throwable is consumed without action.
 */
package com.tordelix.k_vision.ui.main

object TechStatusErrorHandler : ((Throwable) -> Unit) {
    override fun invoke(error: Throwable) {
    }

}
