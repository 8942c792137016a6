/*
 * Five nullable strings filled by Gson from JSON keys of the same names; any key missing from the
 * JSON leaves its property null.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class SkOrder(
    @SerializedName("sk_order" ) val sk_order  : String? = null,
    @SerializedName("sk_order2") val sk_order2 : String? = null,
    @SerializedName("file_bap" ) val file_bap  : String? = null,
    @SerializedName("file_spk" ) val file_spk  : String? = null,
    @SerializedName("sk_vplus" ) val sk_vplus  : String? = null

)
