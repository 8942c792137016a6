/*
 * Holds one coupon transaction record as Gson reads it from JSON, with every value kept as a raw
 * string, including the transaction time, the event start and end, and the period month and year.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves its field null, and
 * callers must null-check before use.
 */
data class Coupon(
    @SerializedName("coupon_serial")
    val coupon_serial: String? = null,
    @SerializedName("trx_code")
    val trx_code: String? = null,
    @SerializedName("trx_type")
    val trx_type: String? = null,
    @SerializedName("t_code")
    val t_code: String? = null,
    @SerializedName("event_id")
    val event_id: String? = null,
    @SerializedName("trx_time")
    val trx_time: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("event_name")
    val event_name: String? = null,
    @SerializedName("event_start")
    val event_start: String? = null,
    @SerializedName("event_end")
    val event_end: String? = null,
    @SerializedName("period_month")
    val period_month: String? = null,
    @SerializedName("period_year")
    val period_year: String? = null,
)
