/*
 * A (Throwable) -> Unit callback that does nothing with the error it receives.
 */
package com.tordelix.k_vision.ui.main

internal object TopUpSaldoErrorHandler : (Throwable) -> Unit {
	override fun invoke(error: Throwable) {
		// Failures are ignored
	}
}
