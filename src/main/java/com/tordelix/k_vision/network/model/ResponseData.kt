/*
 * Holds a list of items under data, which is empty when none is given.
 */
package com.tordelix.k_vision.network.model

data class ResponseData<T>(
    val data: List<T> = mutableListOf()
)
