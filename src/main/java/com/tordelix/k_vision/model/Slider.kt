package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * Gson maps each snake_case key to a camelCase property; "short" is bound to shortDesc, as in
 * Article. Absent keys stay null, including numeric ones.
 */
data class Slider(
    @SerializedName("layout_id") val layoutId: Int? = null,
    @SerializedName("thumb") val thumb: String? = null,
    @SerializedName("author") val author: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("article_id") val articleId: Int? = null,
    @SerializedName("category_id") val categoryId: Int? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    @SerializedName("short") val shortDesc: String? = null,
    @SerializedName("text") val text: String? = null,
    @SerializedName("order_num") val orderNum: Int? = null,
    @SerializedName("slug") val slug: String? = null,
    @SerializedName("status") val status: String? = null
)
