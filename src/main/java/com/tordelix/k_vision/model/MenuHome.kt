package com.tordelix.k_vision.model

/**
 * A menu tile: its label and drawable resource id.
 */
data class MenuHome(
    var name: String,
    var icon: Int
)
