package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Gson can bypass Kotlin defaults, so paket may still be null when the key is missing or null.
 */
data class PackageResult(
    @SerializedName("result")
    val result: String? = null,
    @SerializedName("pesan")
    val pesan: String? = null,
    @SerializedName("resultCode")
    val resultCode: String? = null,
    @SerializedName("paket")
    val paket: List<PackageList> = ArrayList()
)
