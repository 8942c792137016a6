/*
 * Holds an optional longitude and latitude read from the JSON lng and lat keys.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class Northeast(
    @SerializedName("lng") val lng: Double? = null,
    @SerializedName("lat") val lat: Double? = null
)
