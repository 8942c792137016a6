/*
 * Same shape as Southwest: Gson binds "lng" and "lat" to nullable doubles.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class StartLocation(
    @SerializedName("lng" ) val lng : Double? = null,
    @SerializedName("lat" ) val lat : Double? = null

)
