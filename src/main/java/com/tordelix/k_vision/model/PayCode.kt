/*
 * Carries a payment response parsed by Gson, mapping snake_case JSON keys onto nullable string
 * fields.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Gson can use the no-argument constructor and any key
 * missing from the JSON stays null.
 */
data class PayCode(

	@field:SerializedName("res_payment_code")
	val resPaymentCode: String? = null,

	@field:SerializedName("res_response_code")
	val resResponseCode: String? = null,

	@field:SerializedName("res_pairing_code")
	val resPairingCode: String? = null,

	@field:SerializedName("res_response_msg")
	val resResponseMsg: String? = null,

	@field:SerializedName("res_session_id")
	val resSessionId: String? = null,

	@field:SerializedName("res_pay_code")
	val resPayCode: String? = null
)
