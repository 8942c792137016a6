package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * The customer's address block of CustomerInfo; nothing reads its parts yet.
 */
data class AddressInfo(
	@field:SerializedName("ADDRESS")
	val aDDRESS: String? = null
)
