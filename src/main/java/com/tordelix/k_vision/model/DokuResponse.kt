/*
 * Gson maps the res_-prefixed snake_case keys of a JSON object onto camelCase properties. Every
 * property is a nullable string, the amount included. A key missing from the JSON leaves its
 * property null, so callers must check each value before use.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Every property has a null default, which gives Kotlin a no-argument constructor for Gson to
 * call, so absent keys keep those defaults.
 */
data class DokuResponse(

	@field:SerializedName("res_transaction_id")
	val resTransactionId: String? = null,

	@field:SerializedName("res_amount")
	val resAmount: String? = null,

	@field:SerializedName("res_data_email")
	val resDataEmail: String? = null,

	@field:SerializedName("res_response_code")
	val resResponseCode: String? = null,

	@field:SerializedName("res_pairing_code")
	val resPairingCode: String? = null,

	@field:SerializedName("res_response_msg")
	val resResponseMsg: String? = null,

	@field:SerializedName("res_payment_channel")
	val resPaymentChannel: String? = null,

	@field:SerializedName("res_token_code")
	val resTokenCode: String? = null,

	@field:SerializedName("res_data_mobile_phone")
	val resDataMobilePhone: String? = null,

	@field:SerializedName("res_device_id")
	val resDeviceId: String? = null,

	@field:SerializedName("res_name")
	val resName: String? = null,

	@field:SerializedName("res_token_id")
	val resTokenId: String? = null
)
