/*
 * Drives registration from start to finish against the stub backend: the welcome link, a photo
 * from the gallery, the filled form, the terms screen and the success screen. filledForm builds
 * the shared starting point. The tests then check what the backend stored and sent, which inputs
 * the form refuses, the offline address field and the photo permission prompt. backend is fetched
 * again before each test, and the email field links the form to the stored account and to the
 * outbox check.
 */
package com.tordelix.k_vision.ui.register

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.OfflineGeocoder
import com.tordelix.k_vision.ui.answerAsksAgain
import com.tordelix.k_vision.ui.term.TermAndCondition
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class RegisterActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend
    /**
     * A getter rather than a stored value, so it always returns the application of the test that
     * is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val email = "sari@example.com"

    @Before fun setUp() { backend = Session.backend() }

    /** Welcome -> register link; a photo picked from the gallery and the whole form filled in. */
    private fun filledForm(): RegisterActivity {
        val welcome = Robolectric.buildActivity(WelcomeScreenActivity::class.java).setup().get()
        welcome.findViewById<View>(R.id.txt_register).performClick()
        val register = Robolectric.buildActivity(RegisterActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()

        // The permission is granted before the click, so tapping the image goes to the picker
        // instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        register.findViewById<View>(R.id.layout_add_image).performClick()
        // A content URI that the shadow content resolver is told to answer with the PNG bytes
        // below.
        val photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A7")
        // An 8 by 8 PNG encoded with the desktop ImageIO API, which gives the resolver real image
        // bytes.
        val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", it) }
        shadowOf(app.contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
        // The picker intent that the click queued is answered with RESULT_OK and the photo URI, as
        // a gallery would answer.
        shadowOf(register).receiveResult(shadowOf(register).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(photo))
        // Empties the queue, so later nextStartedActivity calls see only the screens that the
        // register button starts.
        shadowOf(register).clearNextStartedActivities()

        // Each pair sets one field by view id, and the spin_ ids are read as EditText here too.
        // The password and its confirmation match, so the form starts out valid.
        for ((id, text) in listOf(R.id.edt_name to "Sari Dewi", R.id.spin_teknisi to "Toko/Perusahaan", R.id.edt_store_name to "Sari Parabola",
                R.id.spin_prov to "Jawa Barat", R.id.spin_kab to "Bandung", R.id.spin_kec to "Coblong", R.id.spin_kel to "Dago",
                R.id.edt_address to "Jl. Dago 5", R.id.edt_postalcode to "40135", R.id.edt_email to email,
                R.id.edt_phone to "081298765432", R.id.edt_id to "3273010101010001", R.id.edt_pswd to "sari1234",
                R.id.edt_psws_confirm to "sari1234")) register.findViewById<EditText>(id).setText(text)
        return register
    }

    @Test
    fun registeringStoresAPendingTechnicianAndEndsOnTheSuccessScreen() {
        val register = filledForm()
        register.findViewById<View>(R.id.btn_register).performClick()
        // Registration answers after a request, and a newly started activity is the sign that it
        // has finished.
        Session.waitFor { shadowOf(register).peekNextStartedActivity() != null }
        assertEquals("Pendaftaran Berhasil", ShadowToast.getTextOfLatestToast())
        val account = backend.state().byEmail(email)
        // The new account is stored as not yet confirmed.
        assertFalse(account.get("confirmed").asBoolean)
        // The form's Toko/Perusahaan choice is expected to be stored as techType "I".
        assertEquals("I", account.get("techType").asString)
        // The last message in the backend outbox must be addressed to the registered email.
        assertEquals(email, backend.outbox().last().to)

        // The terms screen is built from the activity that the register screen started.
        val terms = Robolectric.buildActivity(TermAndCondition::class.java, shadowOf(register).nextStartedActivity).setup().get()
        terms.findViewById<View>(R.id.btn_agree).performClick()
        // The alert shown after agreeing is dismissed. Idling the main looper then runs the work
        // that followed, before the next started activity is checked.
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(RegisterSuccessActivity::class.java.name, shadowOf(terms).nextStartedActivity.component?.className)
    }

    @Test
    fun anEmptyFieldABadEmailOrUnequalPasswordsAreRefused() {
        val register = filledForm()
        // Counts the technician rows before the refused attempts, using the same where call as the
        // check at the end.
        val count = backend.state().where("technicians", null, null).size
        // Each triple breaks one field of an otherwise valid form: an empty address, an email with
        // no domain, or a confirmation that differs from the password. Each case expects its own
        // toast.
        for ((id, text, toast) in listOf(Triple(R.id.edt_address, "", "Lengkapi semua data terlebih dahulu!"),
                Triple(R.id.edt_email, "sari@", "Email tidak valid"), Triple(R.id.edt_psws_confirm, "sari4321", "Konfirmasi password tidak sesuai!"))) {
            val field = register.findViewById<EditText>(id)
            // The good value is kept and restored after the click, so each attempt has exactly one
            // fault.
            val good = field.text.toString()
            field.setText(text)
            register.findViewById<View>(R.id.btn_register).performClick()
            assertEquals(toast, ShadowToast.getTextOfLatestToast())
            field.setText(good)
        }
        // Runs anything the clicks queued, so a request that got through would be counted before
        // the comparison.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(count, backend.state().where("technicians", null, null).size)
    }

    /**
     * OfflineGeocoder shadows the geocoder for this test only, and the address field is expected
     * to open empty.
     */
    @Test @Config(shadows = [OfflineGeocoder::class])
    fun offlineTheFormOpensWithAnEmptyAddress() {
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        assertEquals("", register.findViewById<EditText>(R.id.edt_address).text.toString())
    }

    @Test
    fun aDeniedPhotoPermissionIsNotAskedAgainAndAGrantOpensThePicker() {
        // No permission is granted here, so tapping the image asks for it.
        val register = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        register.findViewById<View>(R.id.layout_add_image).performClick()
        // After a denial, answerAsksAgain is expected to return false and no picker is queued.
        assertFalse(register.answerAsksAgain())
        assertNull(shadowOf(register).nextStartedActivityForResult)
        // The second tap asks again. Granting it must queue a chooser intent for a result.
        register.findViewById<View>(R.id.layout_add_image).performClick()
        assertFalse(register.answerAsksAgain(granted = true))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(register).nextStartedActivityForResult.intent.action)
    }
}
