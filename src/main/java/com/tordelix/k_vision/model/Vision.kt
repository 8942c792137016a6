/*
 * Its four string properties are required and reassignable; only data may be null.
 */
package com.tordelix.k_vision.model

data class Vision(
    var Nomoref:String,
    var IDPesan:String,
    var Pesan:String,
    var IDRequest:String,
    val data: DataVision?
)
