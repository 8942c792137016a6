package com.tordelix.k_vision.network.model

// 서버 응답 구조
data class ServerResponse<T>(
    val result: T,
    val message: String? = null,
    val status: String? = null
)
