/*
 * Gson maps upper-case JSON keys onto nullable properties whose Kotlin names differ in letter
 * case.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * EMAIL and HOMEPHONE are Any?, so Gson yields a String, Double or map, whichever JSON type
 * arrives.
 */
data class ContactInfo(

	@field:SerializedName("FAXNBR")
	val fAXNBR: String? = null,

	@field:SerializedName("MOBILEPHONE")
	val mOBILEPHONE: String? = null,

	@field:SerializedName("CONTACTNAME")
	val contactName: String? = null,

	@field:SerializedName("EMAIL")
	val eMAIL: Any? = null,

	@field:SerializedName("HOMEPHONE")
	val hOMEPHONE: Any? = null,

	@field:SerializedName("ALTEMAIL")
	val aLTEMAIL: String? = null,

	@field:SerializedName("WORKPHONE")
	val wORKPHONE: String? = null
)
