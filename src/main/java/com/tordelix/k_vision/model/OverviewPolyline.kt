/*
 * Wraps a single JSON field, points, kept as a nullable string.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class OverviewPolyline(

  @SerializedName("points") val points: String? = null
)
