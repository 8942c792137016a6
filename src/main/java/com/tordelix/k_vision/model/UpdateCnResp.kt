package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * customer/update-pelanggan's result: the customer record (CnRes) the OTP step continues with.
 */
data class UpdateCnResp(
    @SerializedName("data") val data: CnRes? = null
)
