package com.tordelix.k_vision.model

/**
 * A row of the transaction-history menu: Kotlin reads name/icon, the generated binding reads
 * getTitle()/getImg().
 */
data class ActiveTransaction(@get:JvmName("getTitle") val name: String, @get:JvmName("getImg") val icon: Int)
