/*
 * Robolectric tests of the util helpers: await on calls made through app.service, isValidField,
 * MoneyTextWatcher and the number and currency conversions. A JDK HttpServer on a free loopback
 * port answers get-status with a fixed success JSON and records its Authorization header, and it
 * drops cek-poin without an answer. Its base URL goes into the kvision.url system property before
 * the tests and is cleared after them. Both await tests pump the main looper through idleUntil
 * until their callback has run.
 */
package com.tordelix.k_vision.util

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.sun.net.httpserver.HttpServer
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.putData
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class HelperTest {

    companion object {
        private lateinit var server: HttpServer
        private var authorization: String? = null

        /** A local server answering technician/get-status; the app is pointed at it. */
        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Port 0 lets the system pick a free port, which is read back below from
            // server.address.
            server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            server.createContext("/technician/get-status") { exchange ->
                authorization = exchange.requestHeaders.getFirst("Authorization")
                // The body's byte length goes to sendResponseHeaders as the content length, and
                // closing the response body through use ends the exchange.
                val body = """{"status":"success","result":"ACT"}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            // hangs up without an answer: the call fails
            server.createContext("/technician/cek-poin") { it.close() }
            server.start()
            System.setProperty("kvision.url", "http://127.0.0.1:${server.address.port}/")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop(0)
            System.clearProperty("kvision.url")
        }
    }

    private val app = RuntimeEnvironment.getApplication() as KVisionApp

    /**
     * Idles the main looper, where the await callbacks are expected to run, up to 500 times with
     * 10 ms pauses, which is about five seconds plus idling time. On time-out it returns quietly,
     * and the assertions that follow report the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun awaitAnswersOnTheMainThreadAndStopsTheSpinner() {
        // The stored token "tok" is expected to reach the server as "Bearer tok".
        app.putData(SharedPref.ACCESS_TOKEN, "tok")
        val swipe = SwipeRefreshLayout(app).apply { isRefreshing = true }
        var result: String? = null
        var onMain = false
        app.service.getTechStatus("T1").await({
            result = it.body()?.result
            onMain = Looper.myLooper() == Looper.getMainLooper()
        }, {}, swipeRefreshLayout = swipe)
        idleUntil { result != null }

        assertEquals("ACT", result)
        assertTrue(onMain)
        assertEquals("Bearer tok", authorization)
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun awaitGivesTheFailureToTheErrorCallback() {
        var error: Throwable? = null
        var succeeded = false
        val swipe = SwipeRefreshLayout(app).apply { isRefreshing = true }
        // checkPoint reaches the cek-poin context, which closes without a response. So only the
        // error callback should fire, and the spinner must still stop.
        app.service.checkPoint("T1").await({ succeeded = true }, { error = it }, null, swipe)
        idleUntil { error != null }

        assertNotNull(error)
        assertFalse(succeeded)
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun isValidFieldRefusesEmptyVisibleFieldsOnly() {
        val filled = EditText(app).apply { setText("x") }
        val empty = EditText(app)
        val hidden = EditText(app).apply { visibility = View.GONE }

        // The hidden field is empty but GONE, so it is not checked. The empty visible field fails
        // the array form and gets an error set.
        assertTrue(isValidField(filled, hidden))
        assertFalse(arrayOf<View>(filled, empty).isValidField())
        assertNotNull(empty.error)
    }

    @Test
    fun moneyFieldFormatsAndParsesBack() {
        val edt = EditText(app)
        edt.addTextChangedListener(MoneyTextWatcher(edt))
        edt.setText("1500000")

        // setText("1500000") passes through the watcher to "Rp1.500.000", with dots grouping the
        // thousands. Parsing strips it back to 1500000, and "Rp" with no digits gives zero.
        assertEquals("Rp1.500.000", edt.value())
        assertEquals(BigDecimal(1500000), MoneyTextWatcher.parseCurrencyValue(edt.value()))
        assertEquals(BigDecimal.ZERO, MoneyTextWatcher.parseCurrencyValue("Rp"))
        assertEquals(1500000, edt.value().fromCurrency())
    }

    @Test
    fun numbersFromBadInput() {
        // "1500.00" becomes 1500 rather than 0, and toCurrency groups with commas, unlike the
        // watcher's dots.
        assertEquals(0, "abc".safeToInt())
        assertEquals(0, safeToInt(null))
        assertEquals(1500, "1500.00".safeToInt())
        assertEquals("1,500,000", 1500000.toCurrency())
        assertEquals("0", toCurrency(null))
        assertNull("".fromCurrency())
    }
}
