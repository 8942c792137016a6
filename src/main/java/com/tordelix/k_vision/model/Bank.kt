package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * The technician's registered bank (Motion) account; photo_rek is a path relative to WEB_URL.
 */
data class Bank(
    @SerializedName("nomor_rekening")
    val nomor_rekening: String? = null,
    @SerializedName("nama_rekening")
    val nama_rekening: String? = null,
    @SerializedName("photo_rek")
    val photo_rek: String? = null,
    @SerializedName("status")
    val status: String? = null
)
