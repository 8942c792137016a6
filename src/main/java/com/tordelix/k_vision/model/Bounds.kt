/*
 * Holds southwest and northeast corners parsed by Gson; absent keys stay null.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class Bounds(

	@field:SerializedName("southwest")
	val southwest: Southwest? = null,

	@field:SerializedName("northeast")
	val northeast: Northeast? = null
)
