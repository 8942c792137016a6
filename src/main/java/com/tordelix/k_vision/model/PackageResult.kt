package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * A missing paket key leaves the empty default list, but an explicit JSON null still sets null.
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
