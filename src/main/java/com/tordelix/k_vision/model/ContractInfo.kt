/*
 * Gson maps the upper-case JSON keys into nullable fields, with PlanInfo nested as its own object.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * STARTDATE and ENDDATE stay raw strings, and nothing here parses them.
 */
data class ContractInfo(

	@field:SerializedName("CONTRACTSTATUS")
	val cONTRACTSTATUS: String? = null,

	@field:SerializedName("STARTDATE")
	val sTARTDATE: String? = null,

	@field:SerializedName("PlanInfo")
	val pLANINFO: PlanInfo? = null,

	@field:SerializedName("CONTRACTNO")
	val cONTRACTNO: String? = null,

	@field:SerializedName("ENDDATE")
	val eNDDATE: String? = null
)
