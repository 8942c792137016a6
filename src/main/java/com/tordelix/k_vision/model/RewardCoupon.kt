/*
 * Gson maps three string JSON fields into a mutable holder.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null.
 */
data class RewardCoupon(
    @SerializedName("idnya")
    var idnya: String? = null,
    @SerializedName("periodenya")
    var periodenya: String? = null,
    @SerializedName("statusnya")
    var statusnya: String? = null
)
