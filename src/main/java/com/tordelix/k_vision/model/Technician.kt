/*
 * Holds one technician record that Gson reads from or writes to JSON, with each property tied to a
 * snake_case key through its field annotation. Every property is nullable and defaults to null, so
 * a key missing from the JSON leaves that property null.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Only profileImg, phone, storeName and email are var, so only those can change after parsing. lat
 * and lng arrive as strings and province as Int, while Gson picks the runtime type of updatedAt
 * from whatever JSON value it holds.
 */
data class Technician(

    @field:SerializedName("t_code")
    val tCode: String? = null,

    @field:SerializedName("lng")
    val lng: String? = null,

    @field:SerializedName("t_number")
    val tNumber: String? = null,

    @field:SerializedName("last_login")
    val lastLogin: String? = null,

    @field:SerializedName("created_at")
    val createdAt: String? = null,

    @field:SerializedName("ktpsim_img")
    val ktpsimImg: String? = null,

    @field:SerializedName("created_by")
    val createdBy: String? = null,

    @field:SerializedName("pic_name")
    val picName: String? = null,

    @field:SerializedName("alt_phone")
    val altPhone: String? = null,

    @field:SerializedName("access_token")
    val accessToken: String? = null,

    @field:SerializedName("profile_img")
    var profileImg: String? = null,

    @field:SerializedName("updated_at")
    val updatedAt: Any? = null,

    @field:SerializedName("province")
    val province: Int? = null,

    @field:SerializedName("phone")
    var phone: String? = null,

    @field:SerializedName("updated_by")
    val updatedBy: String? = null,

    @field:SerializedName("store_name")
    var storeName: String? = null,

    @field:SerializedName("email")
    var email: String? = null,

    @field:SerializedName("remarks")
    val remarks: String? = null,

    @field:SerializedName("lat")
    val lat: String? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("identity_id")
    val identityId: String? = null,

    @field:SerializedName("t_level")
    val tLevel: String? = null
)
