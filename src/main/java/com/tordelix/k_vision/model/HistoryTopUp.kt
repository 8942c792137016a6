package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * One row of a transaction history list (top-ups, Vision+, customer top-ups, STB activations,
 * package purchases, bonus withdrawals).
 */
data class HistoryTopUp(
    @SerializedName("id_pelanggan")
    val idPelanggan: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("nominal")
    val nominal: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("status")
    val status: String? = null
)
