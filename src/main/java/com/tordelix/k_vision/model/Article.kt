package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * A product-knowledge article; the same record article/list-article answers as Slider, with
 * "short" read as shortDesc. thumb is a path relative to WEB_URL.
 */
data class Article(
    @SerializedName("article_id") val articleId: Int? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("thumb") val thumb: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("short") val shortDesc: String? = null,
    @SerializedName("text") val text: String? = null
)
