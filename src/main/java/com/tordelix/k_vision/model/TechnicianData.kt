/*
 * Carries a technician's account and profile record as one immutable value that Gson reads from or
 * writes to JSON, with each property bound to its JSON key by SerializedName, so renaming a
 * property leaves the wire format unchanged.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable with a null default, so Kotlin also emits a no-argument constructor
 * that Gson can use; any key missing from the JSON then stays null, and readers must check each
 * field.
 */
data class TechnicianData(
    @SerializedName("pswdRepeat")
    val pswdRepeat: String? = null,
    @SerializedName("tCode")
    val tCode: String? = null,
    @SerializedName("address")
    val address: String? = null,
    @SerializedName("registeredTech")
    val registeredTech: Boolean? = null,
    @SerializedName("verifyCode")
    val verifyCode: String? = null,
    @SerializedName("city")
    val city: String? = null,
    @SerializedName("ktpsimImg")
    val ktpsimImg: String? = null,
    @SerializedName("techName")
    val techName: String? = null,
    @SerializedName("tNumber")
    val tNumber: String? = null,
    @SerializedName("kelurahan")
    val kelurahan: String? = null,
    @SerializedName("password")
    val password: String? = null,
    @SerializedName("province")
    val province: String? = null,
    @SerializedName("mobilePhone")
    val mobilePhone: String? = null,
    @SerializedName("kecamatan")
    val kecamatan: String? = null,
    @SerializedName("altPhone")
    val altPhone: String? = null,
    @SerializedName("storeName")
    val storeName: String? = null,
    @SerializedName("postCode")
    val postCode: String? = null,
    @SerializedName("termcond")
    val termcond: String? = null,
    @SerializedName("profileImg")
    val profileImg: String? = null,
    @SerializedName("email")
    val email: String? = null,
    @SerializedName("techType")
    val techType: String? = null
)
