/*
 * Holds one route decoded by Gson, each field read from its annotated key and null when absent.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * The warnings and waypointOrder lists hold untyped elements.
 */
data class RoutesItem(
	@SerializedName("summary") val summary: String? = null,
	@SerializedName("copyrights") val copyrights: String? = null,
	@SerializedName("legs") val legs: List<LegsItem>? = null,
	@SerializedName("warnings") val warnings: List<Any?>? = null,
	@SerializedName("bounds") val bounds: Bounds? = null,
	@SerializedName("overview_polyline") val overviewPolyline: OverviewPolyline? = null,
	@SerializedName("waypoint_order") val waypointOrder: List<Any?>? = null
)
