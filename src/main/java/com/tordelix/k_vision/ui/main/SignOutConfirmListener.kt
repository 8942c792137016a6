/*
 * Positive-button handler of the sign-out dialog: it wipes local data, opens the login screen and
 * finishes the current activity.
 */
package com.tordelix.k_vision.ui.main

import android.content.DialogInterface
import android.content.Intent
import com.tordelix.k_vision.db.clearAllLocalData
import com.tordelix.k_vision.ui.login.LoginActivity

class SignOutConfirmListener(private val owner: SignOutClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        owner.fragment.context?.clearAllLocalData()
        owner.fragment.startActivity(
            Intent(owner.fragment.context, LoginActivity::class.java)
        )
        // Finishing removes this activity from the back stack, so Back from the login screen does
        // not return here.
        owner.fragment.activity?.finish()
    }

}
