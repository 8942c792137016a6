package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * technician/set-po's answer: status "success" or the server's refusal message.
 */
data class JoinResponse(
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
)
