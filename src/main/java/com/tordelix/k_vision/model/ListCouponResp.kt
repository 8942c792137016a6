package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * technician/list-kupon's result: the coupon total, the coupons and the periods that have some.
 */
data class ListCouponResp(
    @SerializedName("total") val total: String? = null,
    @SerializedName("data") val data: List<Coupon>? = null,
    @SerializedName("periode") val periode: List<String>? = null
)
