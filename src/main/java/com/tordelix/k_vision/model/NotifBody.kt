/*
 * Parses notification fields from JSON with Gson, mapping the notify_code key onto the notifyCode
 * property.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implementing Serializable lets Java serialization carry an instance whole.
 */
data class NotifBody(
    @SerializedName("type") val type: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("notify_code") val notifyCode: String? = null,
    @SerializedName("title") val title: String? = null
): Serializable
