/*
 * Exercises the customer update form behind home tile update_pelanggan, from filling the fields
 * and taking a KTP photo through to the OTP screen that commits the change. Setup signs in, grants
 * the camera permission and registers a photos app for the camera and gallery intents, so the
 * picker buttons start something whose result the tests can feed back. form fills every field and
 * answers the picker, and submit sets the terms box as asked and sends. Once the OTP is verified,
 * tests read the customer record from the backend state to see what was saved.
 */
package com.tordelix.k_vision.ui.cn

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.dialog
import com.tordelix.k_vision.ui.dialogWith
import com.tordelix.k_vision.ui.OfflineGeocoder
import com.tordelix.k_vision.ui.nextScreen
import com.tordelix.k_vision.ui.openTile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.backend.Backend
import stubs.backend.State.str
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class CheckCnActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
        /**
         * Phone typed into the form. OTPs are looked up by it, and the saved record is expected to
         * carry it.
         */
        const val NEW_PHONE = "081211113333"
    }

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Session.backend()
        Session.signIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        for (action in listOf(MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_GET_CONTENT)) {
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(action).setType(if (action == Intent.ACTION_GET_CONTENT) "image/*" else null),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "photos"; name = "Photos" } })
        }
    }

    /**
     * Rereads customer 8100000001 from the backend state on each call.
     */
    private fun customer() = backend.state().find("customers", "customer_code", "8100000001")

    /** Home tile 8, the form filled in and the KTP photo taken with [photo] (camera or gallery), as the picker answers. */
    private fun form(photo: Int, result: Intent) = (openTile(R.id.update_pelanggan) as CheckCnActivity).apply {
        for ((id, text) in listOf(R.id.id_cn to "8100000001", R.id.serial_stb to "STB0001", R.id.nama_cn to "Siti Aminah Putri",
                R.id.phone to NEW_PHONE, R.id.provinsi to "Jawa Barat", R.id.kota to "Bandung", R.id.kecamatan to "Coblong",
                R.id.kelurahan to "Dago", R.id.ktp to "3273012345678901")) findViewById<EditText>(id).setText(text)
        findViewById<View>(photo).performClick()
        // Feeds RESULT_OK back for the intent the photo button just started, as the picker would.
        // A camera answer carries a bitmap in the data extra, and a gallery answer carries a
        // content URI.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, result)
    }

    private fun CheckCnActivity.submit(agree: Boolean): Activity? {
        // Clicks the box only when its state differs from agree, so repeated submits leave it as
        // asked.
        if (agree != findViewById<android.widget.CheckBox>(R.id.cb_single).isChecked) findViewById<View>(R.id.cb_single).performClick()
        findViewById<View>(R.id.submit_data).performClick()
        // A refused submit stays on the form, so there is no finish to wait for and null is
        // returned.
        if (!agree) return null
        Session.waitFor { isFinishing }
        return nextScreen()
    }

    @Test
    fun tileEightUpdatesTheCustomerWithAKtpPhotoOnceTheOtpIsVerified() {
        val screen = form(R.id.ambil_photo, Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)))
        // The terms text loads after the screen opens, and tapping sk before it arrives would have
        // nothing to show.
        Session.waitFor { screen.skUpdate!!.isNotEmpty() }
        screen.findViewById<View>(R.id.sk).performClick()
        dialogWith("harus disetujui pelanggan melalui kode OTP")
        dialog()!!.dismiss()
        screen.findViewById<EditText>(R.id.edt_cn).setText("8100000001")
        screen.findViewById<View>(R.id.btn_update_data).performClick()
        Session.waitFor { shadowOf(screen).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        // The update button opens a VIEW link whose query names the customer and the signed-in
        // technician.
        assertTrue(shadowOf(screen).nextStartedActivity.dataString!!.contains("t=update&cst=8100000001&tcd=TK0001"))

        val otp = screen.submit(true) as OtpCnActivity
        // The OTP screen receives the phone typed on the form.
        assertEquals(NEW_PHONE, otp.findViewById<EditText>(R.id.phone).text.toString())
        otp.findViewById<EditText>(R.id.otp_view).setText(backend.lastOtpFor(NEW_PHONE))
        otp.findViewById<View>(R.id.verifikasi).performClick()
        dialogWith("Data pelanggan 8100000001 berhasil diperbarui")
        assertEquals("Siti Aminah Putri", str(customer(), "name"))
        assertEquals(NEW_PHONE, str(customer(), "phone"))
        assertFalse(str(customer(), "ktp_img").isEmpty())
    }

    @Test
    fun anEmptyFieldOrUncheckedTermsIsRefusedAndAWrongOtpTooUntilTheResentOne() {
        val gallery = Uri.parse("content://photos/ktp.png")
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(gallery, png.toByteArray().inputStream())
        val screen = form(R.id.pilih_gambar, Intent().setData(gallery))
        screen.findViewById<EditText>(R.id.kelurahan).setText("")
        // true.not() is false. With kelurahan empty, the form is refused by a toast before the
        // terms box is considered.
        screen.submit(true.not())
        assertEquals("Lengkapi semua data terlebih dahulu!", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.kelurahan).setText("Dago")
        screen.submit(false)
        dialogWith("Anda harus menyetujui syarat dan ketentuan")
        dialog()!!.dismiss()

        // All fields are filled and the terms are ticked, so the form moves on to the OTP screen.
        val otp = screen.submit(true) as OtpCnActivity
        otp.findViewById<View>(R.id.verifikasi).performClick()
        dialogWith("Mohon masukkan kode otp").let { dialog()!!.dismiss() }
        val first = backend.lastOtpFor(NEW_PHONE)!!
        // Picks whichever of 0000 and 1111 differs from the code sent, so the entry is always
        // wrong.
        otp.findViewById<EditText>(R.id.otp_view).setText(if (first == "0000") "1111" else "0000")
        otp.findViewById<View>(R.id.verifikasi).performClick()
        dialogWith("Kode OTP salah").let { dialog()!!.dismiss() }
        otp.findViewById<View>(R.id.resend).performClick()
        // Resending puts a second message to the phone in the outbox, and lastOtpFor then returns
        // that newer code.
        Session.waitFor { backend.outbox().count { it.to == NEW_PHONE } == 2 }
        otp.findViewById<EditText>(R.id.otp_view).setText(backend.lastOtpFor(NEW_PHONE))
        otp.findViewById<View>(R.id.verifikasi).performClick()
        dialogWith("berhasil diperbarui")
        assertFalse(str(customer(), "ktp_img").isEmpty())
    }

    /**
     * NATIVE graphics mode decodes image bytes for real, so the text file fails to decode.
     * OfflineGeocoder replaces the geocoder for this test only.
     */
    @Test @Config(shadows = [OfflineGeocoder::class]) @GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decoded for real
    fun anUnreadablePictureOrAnOfflineGeocoderLeavesTheFormAndItIsSentWithoutAPhoto() {
        val unreadable = Uri.parse("content://photos/notes.txt")
        shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStream(unreadable, "not a picture".byteInputStream())
        val screen = form(R.id.pilih_gambar, Intent().setData(unreadable))
        screen.findViewById<View>(R.id.location).performClick()
        // The location tap leaves the typed kelurahan as it was.
        assertEquals("Dago", screen.findViewById<EditText>(R.id.kelurahan).text.toString())
        val otp = screen.submit(true) as OtpCnActivity
        otp.findViewById<EditText>(R.id.otp_view).setText(backend.lastOtpFor(NEW_PHONE))
        otp.findViewById<View>(R.id.verifikasi).performClick()
        dialogWith("berhasil diperbarui")
        assertEquals(NEW_PHONE, str(customer(), "phone"))
    }
}
