/*
 * Checks that menu row 8 of the main screen opens TermAndCondition, whose WebView loads the terms
 * page bundled as a raw resource. It also checks that the bundled page carries the expected
 * heading. Reached this way, the screen keeps its agree button hidden. startMain and openMenuRow
 * come from the main-screen test helpers.
 */
package com.tordelix.k_vision.ui.term

import android.view.View
import android.webkit.WebView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.main.openMenuRow
import com.tordelix.k_vision.ui.main.startMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TermAndConditionTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { Session.backend() }
    }

    @Before
    fun signIn() {
        Session.backend()
        Session.signIn()
    }

    @Test
    fun theTermsRowShowsTheBundledTermsPage() {
        val main = startMain()
        openMenuRow(main, 8)
        // Built from the intent the main screen started, so the screen sees the extras the menu
        // row put on it.
        val terms = Robolectric.buildActivity(TermAndCondition::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The shadow records the URL without rendering it, so the page text is checked by reading
        // the raw resource directly below.
        val url = shadowOf(terms.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertEquals("file:///android_res/raw/syarat_dan_ketentuan.html", url)
        val page = terms.resources.openRawResource(R.raw.syarat_dan_ketentuan).bufferedReader().readText()
        assertTrue(page.contains("Syarat dan Ketentuan Kawan K-Vision"))
        // read only: the registration's agree button stays hidden
        assertEquals(View.GONE, terms.findViewById<View>(R.id.btn_agree).visibility)
    }
}
