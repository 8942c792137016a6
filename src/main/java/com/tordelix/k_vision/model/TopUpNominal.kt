/*
 * Describes one top-up nominal as a Gson-mapped value that is also Serializable.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A missing amount or sell_price keeps its "0" default, but an explicit JSON null still gives
 * null.
 */
data class TopUpNominal(
    @SerializedName("amount")
    val amount: String? = "0",
    @SerializedName("sell_price")
    val sellPrice: String? = "0",
    @SerializedName("nominal_id")
    val nominalId: Int? = null,
    @SerializedName("product_code")
    val productCode: String? = null,
    @SerializedName("remarks")
    val remarks: String? = null,
): Serializable
