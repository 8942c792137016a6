/*
 * Checks that the main screen's menu_5 tile opens the product knowledge screen, and that the
 * screen's article list shows the two published titles in order. Each test gets the backend and
 * signs in again. The screen is built from the intent that the main screen queued, so the click
 * must come before the build.
 */
package com.tordelix.k_vision.ui.productknowledge

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.main.startMain
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProductKnowledgeActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { Session.backend() }
    }

    @Before
    fun signIn() {
        Session.backend()
        Session.signIn()
    }

    @Test
    fun theHomeTileListsThePublishedArticles() {
        val main = startMain()
        main.findViewById<View>(R.id.menu_5).performClick()
        val screen = Robolectric.buildActivity(ProductKnowledgeActivity::class.java,
                shadowOf(main).nextStartedActivity).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recview_article)
        // The articles arrive after a request, so the test waits for exactly two items before
        // reading any row. Reading earlier would find no view holders, and the !! would throw.
        Session.waitFor { list.adapter!!.itemCount == 2 }
        // Positions 0 and 1 are read through their view holders. The texts are turned into strings
        // because TextView.text is a CharSequence.
        val titles = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.textView21).text }
        assertEquals(listOf("Promo Paket Sport", "Cara Pasang Parabola"), titles.map { it.toString() })
    }
}
