/*
 * Gson model for one JSON response object whose keys bind, by @SerializedName, onto same-named
 * properties.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String defaulting to null, so absent keys stay null and balance or
 * date values such as saldoPelanggan or tglMulai arrive as unparsed text for callers to convert.
 */
data class PackageActivation(
    @SerializedName("resultCode")
    val resultCode: String? = null,
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("pesan")
    val pesan: String? = null,
    @SerializedName("idpelanggan")
    val idpelanggan: String? = null,
    @SerializedName("namaPelanggan")
    val namaPelanggan: String? = null,
    @SerializedName("saldoPelanggan")
    val saldoPelanggan: String? = null,
    @SerializedName("saldoMitra")
    val saldoMitra: String? = null,
    @SerializedName("idtransaksi")
    val idtransaksi: String? = null,
    @SerializedName("tglMulai")
    val tglMulai: String? = null,
    @SerializedName("tglAkhir")
    val tglAkhir: String? = null,
    @SerializedName("info1")
    val info1: String? = null,
    @SerializedName("info2")
    val info2: String? = null,
    @SerializedName("info3")
    val info3: String? = null
)
