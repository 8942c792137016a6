/*
 * Holds a list of items with a response code and message; the list is empty when none is given.
 */
package com.tordelix.k_vision.network.model

data class ResponseDataList<T>(
    val respcode: String,
    val msg: String,
    val data: List<T> = mutableListOf()
)
