/*
 * Parses a JSON object holding only IDPelanggan, which stays null if the key is absent.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class DataOtp(

	@field:SerializedName("IDPelanggan")
	val IDPelanggan: String? = null
)
