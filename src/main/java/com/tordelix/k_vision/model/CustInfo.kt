/*
 * Carries a customer lookup result (result code, customer id, message and balance), all kept as
 * strings.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Any field whose key is absent stays null.
 */
data class CustInfo(
    @SerializedName("resultCode")
    val resultCode: String? = null,
    @SerializedName("idPelanggan")
    val idPelanggan: String? = null,
    @SerializedName("pesan")
    val pesan: String? = null,
    @SerializedName("saldoPelanggan")
    val saldoPelanggan: String? = null
)
