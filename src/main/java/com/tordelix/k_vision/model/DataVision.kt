/*
 * Mutable pair of nullable strings, namaPelanggan and saldoPelanggan, with no JSON mapping.
 */
package com.tordelix.k_vision.model

data class DataVision (
    var namaPelanggan: String?,
    var saldoPelanggan: String?
)
