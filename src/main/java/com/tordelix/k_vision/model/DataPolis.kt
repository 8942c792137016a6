/*
 * Maps one JSON object of six nullable string fields, each bound to its same-named key.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * ISSUEDATE and ENDDATE stay raw strings, because no date parsing happens here.
 */
data class DataPolis(

	@field:SerializedName("NOPOL")
	val NOPOL: String? = null,

	@field:SerializedName("ISSUEDATE")
	val ISSUEDATE: String? = null,

	@field:SerializedName("ENDDATE")
	val ENDDATE: String? = null,

	@field:SerializedName("BENEFIT1")
	val BENEFIT1: String? = null,

	@field:SerializedName("BENEFIT2")
	val BENEFIT2: String? = null,

	@field:SerializedName("BENEFIT3")
	val BENEFIT3: String? = null
)
