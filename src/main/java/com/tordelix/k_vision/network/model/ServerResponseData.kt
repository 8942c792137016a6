/*
 * The server's answer when result is a ResponseDataList, with message and status that may both be
 * null.
 */
package com.tordelix.k_vision.network.model

data class ServerResponseData<T> (
    val result: ResponseDataList<T>,
    val message: String? = null,
    val status: String? = null
)
