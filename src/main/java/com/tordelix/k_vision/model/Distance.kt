/*
 * Gson reads a text label and an integer value; either stays null when missing.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class Distance(

	@field:SerializedName("text")
	val text: String? = null,

	@field:SerializedName("value")
	val value: Int? = null
)
