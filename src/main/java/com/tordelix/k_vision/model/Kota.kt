package com.tordelix.k_vision.model

/**
 * A city of a province, as technician/kota-list answers it.
 */
data class Kota(
    var kota: String,
)
