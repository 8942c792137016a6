package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * The signed-in technician as site/login answers it and as it is stored under DATA_USER; name,
 * email, address and technician are replaced in place by the profile screens.
 */
data class Login(
    @field:SerializedName("id")
    val id: String? = null,
    @field:SerializedName("name")
    var name: String? = null,
    @field:SerializedName("email")
    var email: String? = null,
    @field:SerializedName("address")
    var address: String? = null,
    @field:SerializedName("access_token")
    val accessToken: String? = null,
    @field:SerializedName("technician")
    var technician: Technician? = null
)
