/*
 * Gson reads "lng" and "lat" as nullable doubles; a missing key stays null.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class Southwest(
    @SerializedName("lng" ) val lng : Double? = null,
    @SerializedName("lat" ) val lat : Double? = null

)
