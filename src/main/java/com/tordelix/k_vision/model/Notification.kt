/*
 * Unlike NotifBody, all three fields are required non-null strings without Gson annotations.
 */
package com.tordelix.k_vision.model

data class Notification(
    val type: String,
    val notify_code: String,
    val message: String
)
