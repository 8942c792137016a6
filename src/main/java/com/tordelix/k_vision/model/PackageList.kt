/*
 * Gson model for one entry of PackageResult's paket list; every field is a nullable String, so
 * harga and enddate remain unparsed text.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class PackageList(
    @SerializedName("enddate")
    val enddate: String? = null,
    @SerializedName("harga")
    val harga: String? = null,
    @SerializedName("kodepaket")
    val kodepaket: String? = null,
    @SerializedName("namapaket")
    val namapaket: String? = null,
    @SerializedName("frequency")
    val frequency: String? = null
)
