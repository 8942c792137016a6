/*
 * Gson reads nominal, trx_time and trx_code into camelCase fields; response has no annotation, so
 * Gson matches it by its own name.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class DokuPending(
	@field:SerializedName("nominal")
	val nominal: String? = null,

	@field:SerializedName("trx_time")
	val trxTime: String? = null,

	@field:SerializedName("trx_code")
	val trxCode: String? = null,

	val response: String? = null
)
