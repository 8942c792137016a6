/*
 * Click handler that asks for sign-out confirmation and passes itself on, so the confirm listener
 * can reach the fragment.
 */
package com.tordelix.k_vision.ui.main

import android.view.View
import com.tordelix.k_vision.util.showDialog

class SignOutClickListener(val fragment: AccountFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // With no attached context, the safe call skips the dialog.
        fragment.context?.showDialog("Apakah anda yakin?","Sign Out",
            SignOutConfirmListener(this)
        )
    }

}
