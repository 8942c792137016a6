package com.tordelix.k_vision

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.db.putJson
import com.tordelix.k_vision.model.Login
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.State
import java.util.concurrent.locks.LockSupport

/** Test support: the backend stand-in, signing in its seeded technician, and waiting for the app's calls. */
object Session {
    const val USERNAME = "budi"
    const val PASSWORD = "rahasia123"
    const val PHONE = "081234567890"

    /** The stand-in at its seed state, once the calls of an earlier test have ended. Call it in @BeforeClass too: the Application reads kvision.url when made. */
    fun backend(): Backend = Backend.start().apply {
        if (Looper.getMainLooper() != null) settle() // a new sandbox's @BeforeClass has no looper yet
        reset()
    }

    /** The app's service rebuilt against a closed port: its calls fail as without a network. */
    fun offline() {
        System.setProperty(Backend.URL_PROPERTY, "http://127.0.0.1:1/")
        RuntimeEnvironment.getApplication().onCreate()
        Backend.start()
    }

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

    /** True when [v] shows a picture the seed names: the stand-in serves each as one solid colour (pixels need @GraphicsMode(NATIVE)). */
    fun showsSeededPicture(v: ImageView) = (v.drawable as? BitmapDrawable)?.bitmap?.let { it.getPixel(it.width / 2, it.height / 2) } == (0xFF000000.toInt() or State.PLACEHOLDER_RGB)

    /** True while one of OkHttp's threads runs a call (named after its URL) or has just been handed one. */
    private fun callsRunning() = Thread.getAllStackTraces().keys.any {
        it.name.startsWith("OkHttp http") ||
                it.name == "OkHttp Dispatcher" && it.state != Thread.State.WAITING && it.state != Thread.State.TIMED_WAITING
    }

    // Robolectric's clock and Thread.sleep are not real time under test: park for real
    private fun pause() {
        Thread.interrupted() // a pending interrupt would end every park at once
        LockSupport.parkNanos(10_000_000L)
    }

    /** Runs the main looper until every call the app made has answered and been handled (10 s at most). */
    fun settle() {
        var quiet = 0
        var left = 1000
        while (quiet < 2) {
            val running = callsRunning()
            shadowOf(Looper.getMainLooper()).idle()
            quiet = if (running || callsRunning()) 0 else quiet + 1
            assertTrue("the app's calls did not end", left-- > 0)
            pause()
        }
    }

    /** Runs the main looper until [done] holds once the app's calls have settled (1000 tries, each a settle and a 10 ms park). */
    fun waitFor(done: () -> Boolean) {
        var left = 1000
        while (true) {
            settle()
            if (done()) return
            assertTrue("timed out waiting for the app", left-- > 0)
            pause()
        }
    }
}
