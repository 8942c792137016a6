/*
 * Gson fills the annotated fields from JSON keys, while isChoosen starts false and, as a var, can
 * be toggled after decoding.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class Services(
    @SerializedName("service_name") val serviceName: String? = null,
    @SerializedName("service_code") val serviceCode: String? = null,
    @SerializedName("id") val id: Int? = null,
    var isChoosen: Boolean = false,
    @SerializedName("service_charge") val serviceCharge: String? = null

)
