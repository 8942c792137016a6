/*
 * Maps a transaction id, voucher PIN and expiry time from their JSON keys via Gson.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class MyPolis(
    @SerializedName("trx_id") val trx_id: Int? = null,
    @SerializedName("pin_voucher") val pin_voucher: String? = null,
    @SerializedName("exp_time") val exp_time: String? = null
)
