/*
 * Carries the fields of a refresh response as nullable strings. Gson fills each field from the
 * JSON key named in its annotation and leaves a field null when its key is absent.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class RefreshStb(
    @SerializedName("resultCode")
    val resultCode: String? = null,
    @SerializedName("resultID")
    val resultID: String? = null,
    @SerializedName("pesan")
    val pesan: String? = null,
    @SerializedName("idpelanggan")
    val idpelanggan: String? = null,
    @SerializedName("device")
    val device: String? = null,
    @SerializedName("info1")
    val info1: String? = null
)
