/*
 * Writes preferences with both the top-level function form and the Context extension form, then
 * reads them back with typed getters. The tests check that keys never written return the default
 * passed in, and that JSON objects round-trip through putJson and getJson. They also check that
 * clearJson and clearAllLocalData remove entries, so later reads fall back to defaults.
 */
package com.tordelix.k_vision.db

import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.Technician
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SharedPrefTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun valuesReadBackAsTheyAreRead() {
        putData(context, SharedPref.VERIFIED, "1")
        context.putData(SharedPref.BALANCE, 150000)
        context.putData(SharedPref.IS_LOGIN, true)
        // the location screens write Doubles (fused location) and Strings (listener); both read as text
        putData(context, SharedPref.LATITUDE, -6.2)
        context.putData(SharedPref.LONGITUDE, "106.8")

        assertEquals("1", getLocalDataString(context, SharedPref.VERIFIED, "0"))
        assertEquals(150000, context.getLocalDataInt(SharedPref.BALANCE))
        assertTrue(context.getLocalDataBoolean(SharedPref.IS_LOGIN))
        // The Double written above comes back as text; parsed again, it equals -6.2 exactly, so
        // the delta is 0.0.
        assertEquals(-6.2, context.getLocalDataString(SharedPref.LATITUDE, "0").toDouble(), 0.0)
        assertEquals("106.8", context.getLocalDataString(SharedPref.LONGITUDE, "0"))
        // OTP_TIME is not written in this test, so the default "0" comes back.
        assertEquals("0", context.getLocalDataString(SharedPref.OTP_TIME, "0"))
        // A default of true coming back shows that an unwritten key returns the caller's default,
        // not false.
        assertTrue(context.getLocalDataBoolean(SharedPref.TECH_STATUS, defaultValue = true))
    }

    @Test
    fun jsonRoundTripAndClearing() {
        putJson(context, SharedPref.DATA_USER, Login(name = "Budi", technician = Technician(tCode = "T1")))
        // The SharedPref class reads what the top-level putJson wrote under the same key.
        assertEquals("T1", SharedPref(context).getJson(SharedPref.DATA_USER, Login::class.java)?.technician?.tCode)

        clearJson(context, SharedPref.DATA_USER)
        // After clearJson, getJson finds nothing and gives null rather than an empty object.
        assertNull(getJson(context, SharedPref.DATA_USER, Login::class.java))

        context.putData(SharedPref.IS_LOGIN, true)
        context.clearAllLocalData()
        // With everything cleared, the boolean falls back to its default of false.
        assertFalse(context.getLocalDataBoolean(SharedPref.IS_LOGIN))
    }
}
