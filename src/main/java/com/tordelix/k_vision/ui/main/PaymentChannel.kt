/*
 * Names payment channels, each paired with a fixed integer code.
 */
package com.tordelix.k_vision.ui.main

enum class PaymentChannel(val code: Int) {
	CREDIT_CARD(1), DOKU(2), VIRTUAL_ACCOUNT(3), ALFAMART(4)
}
