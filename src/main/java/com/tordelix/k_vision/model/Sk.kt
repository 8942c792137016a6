/*
 * Gson maps the JSON keys id, sk and sk_type into nullable strings.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class Sk(

	@SerializedName("id") val id: String? = null,
	@SerializedName("sk") val sk: String? = null,
	@SerializedName("sk_type") val sk_type: String? = null
)
