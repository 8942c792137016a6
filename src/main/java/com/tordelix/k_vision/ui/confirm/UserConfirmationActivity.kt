/*
 * Lets the user set a password after opening a link that carries a token query parameter. onCreate
 * looks up the token once and puts the returned result into the username field. Pressing the
 * button checks the fields locally, then sends the email and both passwords to the service. If the
 * service reports success, the user is marked logged in, the returned user data is stored, and
 * MainActivity starts as a new task. If the lookup returns status "999", the login flag is cleared
 * and the welcome screen opens instead.
 */
package com.tordelix.k_vision.ui.confirm

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.db.putJson
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.ui.main.MainActivity
import com.tordelix.k_vision.ui.welcome.WelcomeScreenActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.isEmailValid
import com.tordelix.k_vision.util.isNotMatch
import com.tordelix.k_vision.util.isValidField
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toast
import com.tordelix.k_vision.util.value

import kotlinx.android.synthetic.main.activity_user_confirmation.*

class UserConfirmationActivity : AppCompatActivity() {
    private lateinit var service: AppService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_confirmation)

        // Set before the lookup on the next lines, which needs the service.
        service = (application as KVisionApp).service

        val data: Uri? = intent?.data
        // Logs "[token]" in place of the token itself, or "ininull" when the link has no token, so
        // the raw value never reaches the log.
        Log.e("act", "ini" + data?.getQueryParameter("token")?.let { "[token]" })

        // With no token the lookup is skipped and the username field stays empty for the user to
        // fill in.
        data?.getQueryParameter("token")?.let { getUser(it) }

        btn_login.setOnClickListener {
            changePassword()
        }

    }

    // Sends the token in a single-entry map; the outcome arrives through the success callback of
    // await.
    private fun getUser(token:String){
        val data = HashMap<String, String>()

        data["token"] = token

        service.getUserData(data).await(success = {
            if (it.body()?.status == "success") edt_username.setText(it.body()?.result) else {
                Log.e("resoo", it.body()?.status.toString())
                // With a null body this comparison is false, so the dialog path runs and shows a
                // null message.
                if (it.body()?.status.equals("999")) {
                    putData(this, SharedPref.IS_LOGIN, false)
                    startActivity(Intent(this, WelcomeScreenActivity::class.java))
                    finish()
                } else {
                    showDialog(
                        this,
                        it.body()?.message
                    )
                }
            }
        }, error = {}, context = this)
    }
    private fun changePassword() {
        // Checks run in order and the first failure shows a toast and stops, so nothing is sent
        // until every field passes.
        if (!isValidField(arrayOf<View>(edt_username, edt_password, edt_password_confirm))) {
            toast(this, "Lengkapi semua data terlebih dahulu!")
            return
        }

        if (!isEmailValid(edt_username)) {
            toast(this, "Email tidak valid")
            return
        }

        // Example: "abc12" has 5 characters and is rejected; "abc123" passes.
        if(edt_password.value().length < 6){
            toast(this, "Password minimal 6 karakter")

            return
        }

        if (isNotMatch(edt_password, edt_password_confirm)) {
            toast(this, "Konfirmasi password tidak sesuai!")

            return
        }
        val data = HashMap<String, String>()

        data["email"] = edt_username.value()

        data["password"] = edt_password.value()

        data["password_confirm"] = edt_password_confirm.value()
        // Logs only the key names, never the password values.
        Log.e("asdasdas", data.keys.toString())
        service.setPass(data).await(success = {
            Log.e("asdasdas", "asdas"+it.body()?.toString())

            toast(this, it.body()?.message)

            if (it.body()?.status == "success") {
                putData(this, SharedPref.IS_LOGIN, true)

                putJson(this, SharedPref.DATA_USER, it.body()?.result)
                val intent = Intent(this, MainActivity::class.java)

                // Clearing the task removes this screen from the back stack, so pressing back
                // cannot return to it.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                // Tells MainActivity through this extra that the account still needs completing.
                intent.putExtra("isneedtocomplete", true)

                startActivity(intent)

                finish()
            }


        }, error = {}, context = this)
    }
}
