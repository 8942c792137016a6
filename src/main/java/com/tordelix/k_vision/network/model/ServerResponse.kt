package com.tordelix.k_vision.network.model

/**
 * The server's usual answer: result, with message and status, both of which may be null.
 */
data class ServerResponse<T>(
    val result: T,
    val message: String? = null,
    val status: String? = null
)
