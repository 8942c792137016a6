/*
 * Gson model that maps snake_case JSON keys onto camelCase properties and is Serializable for Java
 * object streams.
 */
package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * price alone is a nullable Int; priceRp holds a separate String value, not derived from price.
 */
data class PackageProduct (
    @SerializedName("product_desc")
    val productDesc: String? = null,
    @SerializedName("product_attr")
    val productAttr: String? = null,
    @SerializedName("images")
    val images: String? = null,
    @SerializedName("review")
    val review: String? = null,
    @SerializedName("price")
    val price: Int? = null,
    @SerializedName("product_code")
    val productCode: String? = null,
    @SerializedName("product_name")
    val productName: String? = null,
    @SerializedName("price_rp")
    val priceRp: String? = null
) : Serializable
