package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * technician/technician-rate's answer.
 */
data class TechRate(
    @SerializedName("rate") val rate: String? = null
)
