package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One inbox message; status 0 is unread. message holds the notification's JSON payload.
 * Serializable because the list travels to InboxActivity as an intent extra.
 */
data class Inbox(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("status")
    val status: Int? = null
) : Serializable
