package com.tordelix.k_vision.db

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

/**
 * The app's local store (one SharedPreferences file) and the keys it is read and written under.
 * The helpers below are called both as Context extensions and with the context first.
 */
class SharedPref(private val context: Context) {

    companion object {
        const val PREF_NAME = "kvision_pref"
        const val ACCESS_TOKEN = "access_token"
        const val ASURANSI = "asuransi"
        const val BALANCE = "balance"
        const val BANK = "bank"
        const val BONUS = "bonus"
        const val DATA_SERVICES = "data_services"
        const val DATA_USER = "data_user"
        const val EMAIL = "email"
        const val IS_LOGIN = "is_login"
        const val LAST_TOPUP = "last_topup"
        const val LATITUDE = "latitude"
        const val LIST_SERVICES = "list_services"
        const val LONGITUDE = "longitude"
        const val OTP_TIME = "otp_time"
        const val POINT = "point"
        const val TECH_STATUS = "tech_status"
        const val VERIFIED = "verified"
    }

    fun <T> getJson(key: String, cls: Class<T>): T? = context.getJson(key, cls)

    fun putData(key: String, value: Any?) = context.putData(key, value)
}

private fun Context.prefs(): SharedPreferences = getSharedPreferences(SharedPref.PREF_NAME, Context.MODE_PRIVATE)

/**
 * Int, Boolean, Long and Float keep their type; anything else (String, and the Double latitude and
 * longitude) is stored as text, so getLocalDataString reads it.
 */
fun Context.putData(key: String, value: Any?) {
    val editor = prefs().edit()
    when (value) {
        is Int -> editor.putInt(key, value)
        is Boolean -> editor.putBoolean(key, value)
        is Long -> editor.putLong(key, value)
        is Float -> editor.putFloat(key, value)
        else -> editor.putString(key, value?.toString())
    }
    editor.apply()
}

@JvmName("putDataOf") fun putData(context: Context, key: String, value: Any?) = context.putData(key, value)

fun Context.getLocalDataString(key: String, defaultValue: String = ""): String =
    prefs().getString(key, defaultValue) ?: defaultValue

@JvmName("getLocalDataStringOf") fun getLocalDataString(context: Context, key: String, defaultValue: String = "") = context.getLocalDataString(key, defaultValue)

fun Context.getLocalDataInt(key: String, defaultValue: Int = 0): Int = prefs().getInt(key, defaultValue)

@JvmName("getLocalDataIntOf") fun getLocalDataInt(context: Context, key: String, defaultValue: Int = 0) = context.getLocalDataInt(key, defaultValue)

fun Context.getLocalDataBoolean(key: String, defaultValue: Boolean = false): Boolean = prefs().getBoolean(key, defaultValue)

fun Context.putJson(key: String, data: Any?) = putData(key, Gson().toJson(data))

@JvmName("putJsonOf") fun putJson(context: Context, key: String, data: Any?) = context.putJson(key, data)

/** Null when nothing is stored under the key. */
fun <T> Context.getJson(key: String, cls: Class<T>): T? = Gson().fromJson(prefs().getString(key, null), cls)

@JvmName("getJsonOf") fun <T> getJson(context: Context, key: String, cls: Class<T>): T? = context.getJson(key, cls)

fun Context.clearJson(key: String) = prefs().edit().remove(key).apply()

@JvmName("clearJsonOf") fun clearJson(context: Context, key: String) = context.clearJson(key)

fun Context.clearAllLocalData() = prefs().edit().clear().apply()
