/*
 * Gson maps the JSON keys Nomoref, IDPesan, Pesan, msisdn and Data onto these nullable fields,
 * with Data nested as DataCn.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class CheckCnResp(

	@field:SerializedName("Nomoref")
	val Nomoref: String? = null,

	@field:SerializedName("IDPesan")
	val IDPesan: String? = null,

	@field:SerializedName("Pesan")
	val Pesan: String? = null,

	@field:SerializedName("msisdn")
	val msisdn: String? = null,

	@field:SerializedName("Data")
	val Data: DataCn? = null
)
