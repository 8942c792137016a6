/*
 * Tests selling a saldo product to a customer. TopUpSaldoActivity lists the products from the
 * backend, and tapping the first opens InputCustomerIDActivity. A customer id then leads to
 * InfoPembelianActivity, where confirming debits the technician's wallet and credits the customer.
 * customerIdScreen is the shared start of both tests: it checks that the activity is resolvable by
 * intent, waits for the two products and taps the first.
 */
package com.tordelix.k_vision.ui.topupsaldo

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.dialogWith
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.nextIntent
import com.tordelix.k_vision.ui.nextScreen
import com.tordelix.k_vision.ui.pressPositive
import com.tordelix.k_vision.ui.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.State.num

@RunWith(RobolectricTestRunner::class)
class TopUpSaldoActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Session.backend()
        Session.signIn()
    }

    /** The registered screen started by its intent, its first product tapped. */
    private fun customerIdScreen(): InputCustomerIDActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, TopUpSaldoActivity::class.java)
        // The intent must resolve to an activity, so the screen is reachable by an intent and not
        // only through buildActivity.
        assertTrue(app.packageManager.queryIntentActivities(intent, 0).isNotEmpty())
        val products = Robolectric.buildActivity(TopUpSaldoActivity::class.java, intent).setup().get()
        val list = products.findViewById<RecyclerView>(R.id.recview_topup)
        // Waits for both products to load, since a tap on the still-empty list would have no row
        // to hit.
        Session.waitFor { list.adapter!!.itemCount == 2 }
        list.tap(0)
        return products.nextScreen() as InputCustomerIDActivity
    }

    @Test
    fun aSaldoProductIsSoldToTheCustomerFromTheWallet() {
        val input = customerIdScreen()
        input.findViewById<EditText>(R.id.edt_customer).setText("8100000001")
        input.findViewById<View>(R.id.btn_buy).performClick()
        val info = input.nextScreen() as InfoPembelianActivity
        // The first product is the 50,000 saldo, which sets the amounts checked after confirming.
        assertEquals(": K-Vision Saldo 50,000", info.findViewById<TextView>(R.id.txt_product).text.toString())
        info.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(dialogWith("Untuk Pengisian Saldo").contains("ID Pelanggan 8100000001 \nsenilai 50,000"))
        // The customer ends at 80,000 once the 50,000 product is credited.
        assertEquals(80000, num(backend.state().find("customers", "customer_code", "8100000001"), "balance"))
        assertEquals(199000, num(backend.state().technician("TK0001"), "balance"))
        // Closing the success dialog with its positive button sends the info screen back to
        // MainActivity.
        pressPositive()
        assertEquals(MainActivity::class.java.name, info.nextIntent().component!!.className)
    }

    @Test
    fun anEmptyCustomerIdGoesNowhere() {
        val input = customerIdScreen()
        input.findViewById<View>(R.id.btn_buy).performClick()
        assertEquals("Wajib diisi", input.findViewById<EditText>(R.id.edt_customer).error)
        // An empty id starts no screen and only sets the field error.
        assertNull(shadowOf(input).nextStartedActivity)
    }
}
