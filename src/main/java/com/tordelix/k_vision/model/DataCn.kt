/*
 * Maps a flat JSON object of four string fields, each under its same-named key, so missing keys
 * stay null.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Saldo is kept as text, not as a number.
 */
data class DataCn(

	@field:SerializedName("IDPelanggan")
	val IDPelanggan: String? = null,

	@field:SerializedName("NamaPelanggan")
	val NamaPelanggan: String? = null,

	@field:SerializedName("noSTB")
	val noSTB: String? = null,

	@field:SerializedName("Saldo")
	val Saldo: String? = null
)
