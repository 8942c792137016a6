package com.tordelix.k_vision

import android.app.Application
import android.os.Looper
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.db.putJson
import com.tordelix.k_vision.model.Login
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import java.util.concurrent.locks.LockSupport

/** Test support: the backend stand-in, signing in its seeded technician, and waiting for the app's calls. */
object Session {
    const val USERNAME = "budi"
    const val PASSWORD = "rahasia123"
    const val PHONE = "081234567890"

    /** The stand-in at its seed state. Call it in @BeforeClass too: the Application reads kvision.url when made. */
    fun backend(): Backend = Backend.start().apply { reset() }

    /** Signs in through the app's own service and stores what LoginActivity and OtpActivity store. */
    fun signIn(app: Application = RuntimeEnvironment.getApplication()): Login {
        val service = (app as KVisionApp).service
        val login = service.login(USERNAME, PASSWORD, "1", "test-device").execute().body()!!.result!!
        app.putJson(SharedPref.DATA_USER, login)
        app.putData(SharedPref.ACCESS_TOKEN, login.accessToken)
        val otp = Backend.start().lastOtpFor(PHONE)
        service.verifOtpLogin(mapOf("t_code" to login.technician!!.tCode!!, "otp" to otp!!)).execute()
        app.putData(SharedPref.IS_LOGIN, true)
        return login
    }

    /** Runs the main looper until [done] holds (the app's HTTP answers arrive from OkHttp's threads). */
    fun waitFor(done: () -> Boolean) {
        // Robolectric's clock and Thread.sleep are not real time under test: park for real, 10 s at most
        var left = 1000
        while (!done() && left-- > 0) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.interrupted() // a pending interrupt would end every park at once
            LockSupport.parkNanos(10_000_000L)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("timed out waiting for the app", done())
    }
}
