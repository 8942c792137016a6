package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Gson model of one leg of a route (RoutesItem.legs).
 */
data class LegsItem(
	@SerializedName("distance") val distance: Distance? = null,
	@SerializedName("duration") val duration: Duration? = null,
	@SerializedName("start_location") val startLocation: StartLocation? = null,
	@SerializedName("end_location") val endLocation: EndLocation? = null
)
