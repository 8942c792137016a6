/*
 * Holds a single mutable, non-null provinsi string with no JSON annotations.
 */
package com.tordelix.k_vision.model

data class Provinsi(
    var provinsi: String,
)
