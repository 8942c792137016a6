/*
 * Decodes a registration reply into nullable technician data and validation parts.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * The names cross over: JSON key model fills data, and key data fills validation.
 */
data class RegisterResult(
    @SerializedName("model")
    val data: TechnicianData? = null,
    @SerializedName("data")
    val validation: RegisterValidation? = null
)
