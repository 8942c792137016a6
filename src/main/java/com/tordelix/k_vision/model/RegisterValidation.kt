/*
 * Gson maps the JSON keys in each SerializedName annotation onto one read-only property per key.
 * Every property except registeredTech is typed Any?, so a string, number, object or array under
 * that key is accepted without a type mismatch. When a key is absent, its property stays null.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * All constructor parameters have defaults, so Kotlin also generates a no-argument constructor.
 * Gson can use it, which keeps absent keys null. registeredTech is the only property typed
 * Boolean?.
 */
data class RegisterValidation(
    @SerializedName("pswdRepeat")
    val pswdRepeat: Any? = null,
    @SerializedName("tCode")
    val tCode: Any? = null,
    @SerializedName("address")
    val address: Any? = null,
    @SerializedName("registeredTech")
    val registeredTech: Boolean? = null,
    @SerializedName("verifyCode")
    val verifyCode: Any? = null,
    @SerializedName("city")
    val city: Any? = null,
    @SerializedName("ktpsimImg")
    val ktpsimImg: Any? = null,
    @SerializedName("techName")
    val techName: Any? = null,
    @SerializedName("tNumber")
    val tNumber: Any? = null,
    @SerializedName("kelurahan")
    val kelurahan: Any? = null,
    @SerializedName("password")
    val password: Any? = null,
    @SerializedName("province")
    val province: Any? = null,
    @SerializedName("mobilePhone")
    val mobilePhone: Any? = null,
    @SerializedName("kecamatan")
    val kecamatan: Any? = null,
    @SerializedName("altPhone")
    val altPhone: Any? = null,
    @SerializedName("storeName")
    val storeName: Any? = null,
    @SerializedName("postCode")
    val postCode: Any? = null,
    @SerializedName("termcond")
    val termcond: Any? = null,
    @SerializedName("profileImg")
    val profileImg: Any? = null,
    @SerializedName("email")
    val email: Any? = null,
    @SerializedName("techType")
    val techType: Any? = null
)
