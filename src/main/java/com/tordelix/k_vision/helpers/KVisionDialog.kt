package com.tordelix.k_vision.helpers

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Dialogs shared by several screens.
 */
object KVisionDialog {

    /**
     * Shows the message; the activity finishes once the dialog is dismissed.
     */
    fun dialogFinish(activity: Activity, message: String?) {
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton("OK", null)
            .setOnDismissListener { activity.finish() }
            .show()
    }
}
