/*
 * Models a JSON reply: Gson copies its status, message and res_-prefixed keys into nullable string
 * fields, and any key the reply omits stays null.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class Saldo(

	@SerializedName("status") val status: String? = null,
	@SerializedName("message") val message: String? = null,
	@SerializedName("res_pairing_code") val  resPairingCode: String? = null,
	@SerializedName("res_response_msg") val resResponseMsg: String? = null,
	@SerializedName("res_session_id") val resSessionId: String? = null,
	@SerializedName("res_pay_code") val resPayCode: String? = null
)
