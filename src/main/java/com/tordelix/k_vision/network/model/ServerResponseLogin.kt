/*
 * Has the same fields as ServerResponse: a result of any type, with message and status that may
 * both be null.
 */
package com.tordelix.k_vision.network.model

data class ServerResponseLogin<T>(
    val result: T,
    val message: String? = null,
    val status: String? = null
)
