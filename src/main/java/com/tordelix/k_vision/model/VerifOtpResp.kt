/*
 * Holds a Gson-mapped reply; each field is nullable and defaults to null, so an absent JSON key
 * leaves it null.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class VerifOtpResp(
    @SerializedName("Nomoref") val Nomoref: String? = null,
    @SerializedName("IDPesan") val IDPesan: String? = null,
    @SerializedName("Pesan") val Pesan: String? = null,
    @SerializedName("Data") val Data: DataOtp? = null
)
