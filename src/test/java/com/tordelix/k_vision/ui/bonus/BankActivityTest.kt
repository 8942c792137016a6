/*
 * Signs in before each test and registers a camera app so that the photo button's capture intent
 * resolves. bankForm goes from the main screen's account tab to BankActivity. With no account
 * saved, that screen finishes and opens BankFormActivity, which bankForm fills in once its balance
 * has loaded. takePhoto answers the camera request with a small bitmap. The tests check three
 * things: a save and a later edit against the backend's motion_accounts table; refusal of a
 * missing photo or an empty name; and the spinner hiding when a save fails offline.
 */
package com.tordelix.k_vision.ui.bonus

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.os.StrictMode
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.rewardpoint.alert
import com.tordelix.k_vision.ui.rewardpoint.nextScreen
import com.tordelix.k_vision.ui.main.MainActivity
import org.junit.Assert.assertEquals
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
import stubs.backend.State.str

@RunWith(RobolectricTestRunner::class)
class BankActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Session.backend()
        Session.signIn()
        // a camera app to take the account photo with
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })
    }

    /** Account tab, btn_edit_bank: with no account yet, BankActivity hands over to the form. */
    private fun bankForm(): BankFormActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.img_account).performClick()
        // Runs the tab switch's posted work before the edit button is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        main.findViewById<View>(R.id.btn_edit_bank).performClick()
        val bank = main.nextScreen() as BankActivity
        // BankActivity finishing is the sign that it found no account and started the form.
        Session.waitFor { bank.isFinishing }
        return (bank.nextScreen() as BankFormActivity).apply {
            // The balance showing marks the form's own call as answered, so typed values are not
            // overwritten afterwards.
            Session.waitFor { findViewById<TextView>(R.id.txt_balance).text == "IDR 75,000" }
            findViewById<EditText>(R.id.nama_bank).setText("Bank MNC")
            findViewById<EditText>(R.id.nama).setText("Budi Santoso")
            findViewById<EditText>(R.id.rekening).setText("1234567890")
        }
    }

    private fun BankFormActivity.takePhoto() {
        findViewById<View>(R.id.ambil_photo).performClick()
        // Answers the capture request with an 8×8 bitmap in the "data" extra, where a camera
        // returns its thumbnail for ACTION_IMAGE_CAPTURE.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK,
                Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun accountTabRegistersABankAccountThatBankActivityThenShows() {
        val form = bankForm().apply { takePhoto() }
        form.findViewById<View>(R.id.btn_edit).performClick()
        Session.waitFor { form.isFinishing }
        // Reads the saved account straight from the backend's table, using the t_code TK0001 row.
        val account = backend.state().find("motion_accounts", "t_code", "TK0001")
        assertEquals("1234567890", str(account, "nomor_rekening"))

        val bank = form.nextScreen() as BankActivity
        Session.waitFor { bank.findViewById<TextView>(R.id.bank_view).text.isNotEmpty() }
        // The account number and the "a.n" name line are shown joined on two lines.
        assertEquals("1234567890\na.n Budi Santoso", bank.findViewById<TextView>(R.id.bank_view).text.toString())
        assertEquals("Menunggu verifikasi", bank.findViewById<TextView>(R.id.status).text.toString())
        assertEquals("IDR 75,000", bank.findViewById<TextView>(R.id.txt_balance).text.toString())

        // editing it: the saved photo is fetched off the main thread (its StrictMode policy kept) and counts as attached
        val policy = StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyLog().build()
        // Puts a network-detecting policy on the main thread so the next check can tell whether
        // the form changed it.
        StrictMode.setThreadPolicy(policy)
        bank.findViewById<View>(R.id.btn_edit).performClick()
        val edit = bank.nextScreen() as BankFormActivity
        // encodedImg becoming non-null shows that the saved photo was fetched and attached.
        Session.waitFor { edit.encodedImg != null }
        // Compared as text, because the check is that the same settings are in place, not the same
        // object.
        assertEquals(policy.toString(), StrictMode.getThreadPolicy().toString())
        // Puts the lax policy back so later steps and tests are not logged for network use.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX)
        edit.findViewById<EditText>(R.id.rekening).setText("1234500000")
        edit.findViewById<View>(R.id.btn_edit).performClick()
        Session.waitFor { edit.isFinishing }
        // The edit updates the same t_code row instead of adding one.
        assertEquals("1234500000", str(backend.state().find("motion_accounts", "t_code", "TK0001"), "nomor_rekening"))
    }

    @Test
    fun anEmptyNameOrAMissingPhotoIsRefused() {
        val form = bankForm()
        form.findViewById<View>(R.id.btn_edit).performClick()
        // The photo is checked first, so this refusal comes before the empty name would be
        // noticed.
        assertEquals("Lampirkan foto rekening terlebih dahulu", shadowOf(alert()).message)
        alert()!!.dismiss()
        form.takePhoto()
        form.findViewById<EditText>(R.id.nama).setText("")
        form.findViewById<View>(R.id.btn_edit).performClick()
        // With a photo attached, the empty name is flagged on the field itself.
        assertEquals("Wajib diisi", form.findViewById<EditText>(R.id.nama).error)
        // Passing null for the column and value lists every row; none has been saved.
        assertTrue(backend.state().where("motion_accounts", null, null).isEmpty())

        // left without saving: the next form asks for a photo of its own
        form.finish()
        val again = bankForm()
        again.findViewById<View>(R.id.btn_edit).performClick()
        assertEquals("Lampirkan foto rekening terlebih dahulu", shadowOf(alert()).message)
        // Lets any call the press might have made reach the backend before the table is checked.
        Session.settle()
        assertTrue(backend.state().where("motion_accounts", null, null).isEmpty())
    }

    @Test
    fun aFailedSaveHidesTheSpinnerAndSaysSo() {
        // Points the app's service at a closed port before the form is built, so the form's calls
        // fail.
        Session.offline()
        // Built directly, not through the main screen, so no earlier screen needs the network.
        val form = Robolectric.buildActivity(BankFormActivity::class.java).setup().get().apply {
            findViewById<EditText>(R.id.nama).setText("Budi Santoso")
            findViewById<EditText>(R.id.rekening).setText("1234567890")
            takePhoto()
        }
        form.findViewById<View>(R.id.btn_edit).performClick()
        Session.settle()
        // After the failed call, the progress bar is hidden, not left spinning.
        assertEquals(View.GONE, form.progressBar.visibility)
        assertTrue(shadowOf(alert()).message.isNotEmpty())
    }
}
