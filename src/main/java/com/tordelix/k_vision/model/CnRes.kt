/*
 * Gson fills these four nullable strings from the JSON keys of the same names; any missing key
 * stays null.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class CnRes(

	@field:SerializedName("IDPelanggan")
	val IDPelanggan: String? = null,

	@field:SerializedName("NamaPelanggan")
	val NamaPelanggan: String? = null,

	@field:SerializedName("noHP")
	val noHP: String? = null,

	@field:SerializedName("kodeOTP")
	val kodeOTP: String? = null
)
