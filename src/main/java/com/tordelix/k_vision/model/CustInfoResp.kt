/*
 * Models a customer inquiry response, in which Gson maps the paket array into CustPackage entries.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Because tipe has element type Any, Gson fills it with generic maps, lists, strings or Double
 * numbers.
 */
data class CustInfoResp(
    @SerializedName("resultCode")
    val resultCode: String? = null,
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("pesan")
    val pesan: String? = null,
    @SerializedName("namapelanggan")
    val namapelanggan: String? = null,
    @SerializedName("saldo")
    val saldo: String? = null,
    @SerializedName("tipe")
    val tipe: List<Any>? = null,
    @SerializedName("paket")
    val paket: List<CustPackage>? = null,
)
