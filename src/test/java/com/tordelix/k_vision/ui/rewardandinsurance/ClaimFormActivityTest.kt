/*
 * Tests the insurance claim form against the stub backend. A full claim issues a policy and closes
 * the screen; missing data or a missing photo is refused; an expired session signs out; and an
 * unreachable server shows an alert. fill brings the form to a claimable state through the real
 * date picker and camera result, so the tests call form, then fill, then tap the claim button. The
 * policy row for transaction 2 is where the backend's outcome is read.
 */
package com.tordelix.k_vision.ui.rewardandinsurance

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getLocalDataBoolean
import com.tordelix.k_vision.ui.rewardpoint.alert
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import stubs.backend.State.str

@RunWith(RobolectricTestRunner::class)
class ClaimFormActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Session.backend()
        Session.signIn()
    }

    private fun form() = Robolectric.buildActivity(ClaimFormActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ClaimFormActivity::class.java)).setup().get()

    /** Birth date from the picker, the first heir, and (if [photo]) a KTP shot from the camera. */
    private fun ClaimFormActivity.fill(photo: Boolean) {
        findViewById<View>(R.id.edt_birthdate).performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            // The picker's month is zero-based, so 1985, 4, 17 means 17 May and is expected to be
            // stored as 1985-05-17.
            updateDate(1985, 4, 17)
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        shadowOf(Looper.getMainLooper()).idle() // the dialog's button answers through the looper
        findViewById<EditText>(R.id.edt_waris1).setText("Ani Santoso")
        if (!photo) return
        findViewById<View>(R.id.layout_add_image).performClick()
        // Takes started-for-result intents until it reaches the camera capture. first throws if
        // the click queued none.
        val camera = generateSequence { shadowOf(this).nextStartedActivityForResult }.first { it.intent.action == MediaStore.ACTION_IMAGE_CAPTURE }
        // The camera result carries a small bitmap in the data extra.
        shadowOf(this).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun aClaimWithBirthDateHeirAndKtpIssuesThePolicyAndCloses() {
        val screen = form().apply { fill(photo = true) }
        screen.findViewById<View>(R.id.btn_claim).performClick()
        // The policy is issued after a request, so the test waits for the result alert.
        Session.waitFor { alert() != null }
        assertTrue(shadowOf(alert()).message.contains("Klaim polis berhasil"))
        val policy = backend.state().find("polis", "trx_id", "2")
        // The expected number joins technician code TK0001 and transaction 2, padded to six
        // digits.
        assertEquals("POL-TK0001-000002", str(policy, "NOPOL"))
        assertEquals("1985-05-17", str(policy, "tgllahir"))
        // Dismissing the alert and idling the looper must leave the screen finishing.
        alert()!!.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun emptyFieldsAndAMissingPhotoAreRefusedAndAnExpiredSessionSignsOut() {
        val screen = form()
        // With nothing filled in, the field check refuses the claim before the photo check is
        // reached.
        screen.findViewById<View>(R.id.btn_claim).performClick()
        assertEquals("Lengkapi semua data terlebih dahulu, minimal masukkan 1 ahli waris!", ShadowToast.getTextOfLatestToast())
        // Filling in everything except the photo passes the field check and stops at the photo
        // check.
        screen.fill(photo = false)
        screen.findViewById<View>(R.id.btn_claim).performClick()
        assertEquals("Mohon sertakan foto KTP anda!", ShadowToast.getTextOfLatestToast())

        // From here the backend rejects the session, so the complete claim below must sign out.
        backend.expireSessions()
        screen.fill(photo = true)
        screen.findViewById<View>(R.id.btn_claim).performClick()
        Session.waitFor { screen.isFinishing }
        assertFalse(screen.getLocalDataBoolean(SharedPref.IS_LOGIN))
        // Scans every started activity, because other intents may be queued before the welcome
        // screen.
        assertTrue(generateSequence { shadowOf(screen).nextStartedActivity }.any { it.component?.className == WelcomeScreenActivity::class.java.name })
        // The refused claim leaves transaction 2 with an empty policy number.
        assertTrue(str(backend.state().find("polis", "trx_id", "2"), "NOPOL").isEmpty())
    }

    @Test
    fun aClaimThatCannotReachTheServerSaysSo() {
        // Set before the form is built, so the claim request cannot reach the server.
        Session.offline()
        val screen = form().apply { fill(photo = true) }
        screen.findViewById<View>(R.id.btn_claim).performClick()
        // Lets the failed request finish before the alert and the screen state are checked.
        Session.settle()
        assertTrue(shadowOf(alert()).message.isNotEmpty())
        assertFalse(screen.isFinishing)
    }
}
