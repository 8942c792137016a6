/*
 * Pairs a mutable id with a mutable name, both non-null strings.
 */
package com.tordelix.k_vision.model

data class Region(
    var id: String,
    var name: String,
)
