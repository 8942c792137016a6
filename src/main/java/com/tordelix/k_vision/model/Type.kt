/*
 * Maps one JSON entry of five fields onto a Gson data class.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable strings, so harga and enddate arrive unparsed and absent keys stay null.
 */
data class Type(
    @SerializedName("kodepaket")
    val kodepaket: String? = null,
    @SerializedName("namapaket")
    val namapaket: String? = null,
    @SerializedName("frequency")
    val frequency: String? = null,
    @SerializedName("harga")
    val harga: String? = null,
    @SerializedName("enddate")
    val enddate: String? = null)
