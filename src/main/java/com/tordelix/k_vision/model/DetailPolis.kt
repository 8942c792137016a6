/*
 * Gson maps the uppercase JSON keys KODE, KETERANGAN, NOMOREF and DATA onto nullable fields, with
 * DATA nested as a DataPolis object.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class DetailPolis(
	@field:SerializedName("KODE")
	val KODE: String? = null,

	@field:SerializedName("KETERANGAN")
	val KETERANGAN: String? = null,

	@field:SerializedName("NOMOREF")
	val NOMOREF: String? = null,

	@field:SerializedName("DATA")
	val DATA: DataPolis? = null
)
