package com.tordelix.k_vision.model

import com.google.gson.annotations.SerializedName

/**
 * article/index's result: the articles found.
 */
data class ArticleResponse(
    @SerializedName("data") val data: List<Article>? = null
)
