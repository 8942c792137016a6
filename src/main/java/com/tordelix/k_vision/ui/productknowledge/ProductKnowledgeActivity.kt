/*
 * Loads the article list when the screen opens and on each pull-to-refresh, replacing the shared
 * list's contents and telling the adapter to redraw.
 */
package com.tordelix.k_vision.ui.productknowledge

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.annasblackhat.betteradapter.BetterAdapter
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.model.Article
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await
import kotlinx.android.synthetic.main.activity_product_knowledge.*

/**
 * Lists the articles of every category (an empty cat_id), newest as the server orders them.
 */
class ProductKnowledgeActivity : AppCompatActivity() {

    // Shared with the adapter, so it is changed in place and never reassigned.
    private val articles = arrayListOf<Article>()
    private lateinit var service: AppService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_product_knowledge)
        service = (application as KVisionApp).service

        recview_article.adapter = object : BetterAdapter<Article>(R.layout.list_item_product_knowledge, articles, 3) {}
        swipe_refresh.setOnRefreshListener { loadArticles() }
        img_back.setOnClickListener { finish() }
        txt_back.setOnClickListener { finish() }

        loadArticles()
    }

    private fun loadArticles() {
        // await stops the swipe layout's spinner when the call ends, whether it succeeded or
        // failed; passing this as context also shows a wait dialog.
        service.getArticleList("", "").await({
            // The list is cleared before adding, so a refresh replaces the rows instead of
            // appending duplicates; a null body leaves the list empty.
            articles.clear()
            it.body()?.result?.let { list -> articles.addAll(list) }
            recview_article.adapter?.notifyDataSetChanged()
        }, {}, this, swipe_refresh)
    }
}
