/*
 * Opens the policy detail screen for transaction 1, passed in the intent extra trx_id, and waits
 * for the policy to load. It then checks that the labelled fields show the backend's policy
 * number, reference, expiry date and third benefit, in their exact formatting.
 */
package com.tordelix.k_vision.ui.rewardandinsurance

import android.content.Intent
import android.widget.TextView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PolisDetailActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    @Before
    fun signIn() {
        Session.backend()
        Session.signIn()
    }

    @Test
    fun theIntentsPolicyShowsItsFields() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PolisDetailActivity::class.java).putExtra("trx_id", "1")
        val screen = Robolectric.buildActivity(PolisDetailActivity::class.java, intent).setup().get()
        val policy = screen.findViewById<TextView>(R.id.nopolis)
        // The fields fill after a request, and the POL- prefix shows the policy has arrived.
        Session.waitFor { policy.text.contains("POL-") }
        // Labels and spacing are compared exactly, so any change to a label's text fails these
        // checks.
        assertEquals("No. Polis   : POL-TK0001-000001", policy.text.toString())
        assertEquals("No. Reff  : 100000000001", screen.findViewById<TextView>(R.id.noref).text.toString())
        assertEquals("Tgl. Expired : 2025-01-14", screen.findViewById<TextView>(R.id.expired).text.toString())
        assertEquals("Benefit 3 : Santunan ahli waris Rp10.000.000", screen.findViewById<TextView>(R.id.benefit3).text.toString())
    }
}
