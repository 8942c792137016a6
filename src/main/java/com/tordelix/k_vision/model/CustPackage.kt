/*
 * Describes one entry of the paket list, with its dates and status left as unparsed strings.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * The capitalised override keys need SerializedName so Gson can reach the camelCase properties.
 */
data class CustPackage(
    @SerializedName("namapaket")
    val namapaket: String? = null,
    @SerializedName("startdate")
    val startdate: String? = null,
    @SerializedName("enddate")
    val enddate: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("StartDateOverride")
    val startDateOverride: String? = null,
    @SerializedName("EndDateOverride")
    val endDateOverride: String? = null,
)
