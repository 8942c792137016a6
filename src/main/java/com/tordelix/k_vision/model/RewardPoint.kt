/*
 * Gson maps amount, product_code and qty_poin into mutable nullable strings.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * isMerchandise has no SerializedName, so Gson matches it by its own name. It defaults to false,
 * not null.
 */
data class RewardPoint(
    @SerializedName("amount")
    var amount: String? = null,
    @SerializedName("product_code")
    var productCode: String? = null,
    @SerializedName("qty_poin")
    var qtyPoin: String? = null,
    var isMerchandise : Boolean? = false
)
