/*
 * Wraps the single points string that Gson reads from a JSON object.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class Polyline(
    @SerializedName("points")
    val points: String? = null,

    )
