/*
 * Holds one transaction history record read from JSON, with each property bound to its JSON key
 * through Gson's SerializedName.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, but only t_code has no default, so Kotlin callers must pass it, even as
 * null.
 */
data class MotionHist(
    @SerializedName("id"             ) val id             : Int?    = null,
    @SerializedName("t_code"         ) val t_code         : String?,
    @SerializedName("trx_code"       ) val trx_code       : String? = null,
    @SerializedName("mutation"       ) val mutation       : Int?    = null,
    @SerializedName("ending_balance" ) val ending_balance : Int?    = null,
    @SerializedName("trx_type"       ) val trx_type       : String? = null,
    @SerializedName("trx_time"       ) val trx_time       : String? = null,
    @SerializedName("remarks"        ) val remarks        : String? = null
)
