/*
 * Wraps a Status and a CustomerInfo read from capitalised JSON keys.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class CustomerData(
    @SerializedName("Status") val status: Status?=null,
    @SerializedName("CustomerInfo") val customerInfo: CustomerInfo? =null
)
