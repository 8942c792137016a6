/*
 * Gson decodes the JSON keys id, kode and short into these nullable strings.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class SalesList(

	@SerializedName("id") val id: String? = null,
	@SerializedName("kode") val kode: String? = null,
	@SerializedName("short") val short: String? = null

)
