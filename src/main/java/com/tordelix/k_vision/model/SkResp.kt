/*
 * Gson binds the "link" and "html" keys to nullable strings; either stays null when absent.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

data class SkResp(
    @SerializedName("link" ) val link : String? = null,
    @SerializedName("html" ) val html : String? = null

)
