package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * The "FLEX-ATTRIBUTE-INFO" block of CustomerInfo; nothing reads its parts yet.
 */
data class FlexAttributeInfo(
	@field:SerializedName("ATTRIBUTE")
	val aTTRIBUTE: Any? = null
)
