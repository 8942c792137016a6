/*
 * The server's answer when result is a list, empty when none is given, with message and status
 * that may be null.
 */
package com.tordelix.k_vision.network.model

data class ServerResponseList<T>(
    val result: List<T> = mutableListOf(),
    val message: String? = null,
    val status: String? = null
)
