/*
 * Gson reads nullable lat and lng doubles from JSON keys of the same names.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class EndLocation(

	@field:SerializedName("lng")
	val lng: Double? = null,

	@field:SerializedName("lat")
	val lat: Double? = null
)
