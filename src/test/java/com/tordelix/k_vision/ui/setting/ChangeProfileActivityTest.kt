/*
 * Tests the profile editor. Edits and a new gallery photo must reach the backend, the stored user
 * and the next login; an empty field is refused; an expired session signs out; and a denied photo
 * permission is not asked again. The photo path grants storage permission, gives the image pick
 * intent a matching activity, answers the picker with a file URI, and waits for the image view to
 * hold a bitmap before submitting.
 */
package com.tordelix.k_vision.ui.setting

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataBoolean
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.ui.answerAsksAgain
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowAlertDialog
import stubs.backend.Backend
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ChangeProfileActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Session.backend() }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun signIn() {
        Session.backend()
        Session.signIn()
    }

    private fun open() = Robolectric.buildActivity(ChangeProfileActivity::class.java,
            Intent(app, ChangeProfileActivity::class.java)).setup().get()

    @Test
    fun editedProfileAndPhotoReachTheServerAndTheNextLogIn() {
        val screen = open()
        // The form opens filled in from the signed-in user.
        assertEquals("Budi Santoso", screen.findViewById<TextView>(R.id.edt_name).text.toString())
        screen.findViewById<TextView>(R.id.edt_name).text = "Budi Hartono"
        screen.findViewById<TextView>(R.id.edt_store_name).text = "Hartono Parabola"

        // a new photo from the gallery
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        // Registers a resolver entry for the GET_CONTENT image intent in the shadow package
        // manager.
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        shadowOf(app.packageManager).addResolveInfoForIntent(pick, ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "gallery"; name = "Gallery" }
        })
        screen.findViewById<ImageView>(R.id.img_profile).performClick()
        // An 8 by 8 PNG written to the cache directory and returned to the screen as a file URI.
        val photo = File(app.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(screen).receiveResult(shadowOf(screen).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().setData(Uri.fromFile(photo)))
        // The photo loads after the result, and a BitmapDrawable in the view shows that it has
        // arrived.
        Session.waitFor { screen.findViewById<ImageView>(R.id.img_profile).drawable is BitmapDrawable }

        screen.findViewById<TextView>(R.id.btn_submit).performClick()
        // Waits for the success dialog's own message rather than any showing dialog. Its positive
        // button is expected to finish the screen.
        Session.waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true &&
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message == "Profile Berhasil Diubah" }
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Session.waitFor { screen.isFinishing }

        val stored = app.getJson(SharedPref.DATA_USER, Login::class.java)!!
        assertEquals("Budi Hartono", stored.name)
        assertEquals("Hartono Parabola", stored.technician?.storeName)
        // The image path must differ from the seeded path and be among the backend's stored files,
        // which shows the upload happened.
        assertNotEquals("uploads/tk0001.png", stored.technician?.profileImg)
        assertTrue(Backend.start().state().files.containsKey(stored.technician?.profileImg))

        // A fresh login must return the edited name, also as picName, plus the new store name and
        // the same image path.
        val later = (app as KVisionApp).service.login(Session.USERNAME, Session.PASSWORD, "1", "test-device").execute().body()!!.result!!
        assertEquals("Budi Hartono", later.name)
        assertEquals("Budi Hartono", later.technician?.picName)
        assertEquals("Hartono Parabola", later.technician?.storeName)
        assertEquals(stored.technician?.profileImg, later.technician?.profileImg)
    }

    @Test
    fun anEmptyFieldIsRefusedAndAnExpiredSessionSignsOut() {
        val screen = open()
        // Emptying the address and submitting must set an error on the field, leave the backend
        // address unchanged and start no screen.
        screen.findViewById<TextView>(R.id.edt_address).text = ""
        screen.findViewById<TextView>(R.id.btn_submit).performClick()
        Session.waitFor { true }
        assertNotNull(screen.findViewById<TextView>(R.id.edt_address).error)
        assertEquals("Jl. Merdeka 10, Bandung", Backend.start().state().technician("TK0001").get("address").asString)
        assertNull(shadowOf(screen).nextStartedActivity)

        screen.findViewById<TextView>(R.id.edt_address).text = "Jl. Braga 5"
        // With sessions expired, a valid submit must sign out: the screen finishes and the welcome
        // screen starts.
        Backend.start().expireSessions()
        screen.findViewById<TextView>(R.id.btn_submit).performClick()
        Session.waitFor { screen.isFinishing }
        assertEquals(WelcomeScreenActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
        // The default of true means only a stored false passes this check.
        assertFalse(app.getLocalDataBoolean(SharedPref.IS_LOGIN, true))
    }

    @Test
    fun aDeniedPhotoPermissionIsNotAskedAgain() {
        // No permission is granted here, so tapping the image asks for it; after a denial no
        // picker is queued.
        val screen = open()
        screen.findViewById<ImageView>(R.id.img_profile).performClick()
        assertFalse(screen.answerAsksAgain())
        assertNull(shadowOf(screen).nextStartedActivityForResult)
    }
}
