package com.tordelix.k_vision.service

import android.app.Activity
import android.content.Intent
import com.tordelix.k_vision.model.NotifBody
import com.tordelix.k_vision.ui.transactionhistory.TransactionHistoryActivity
import java.util.Locale

/**
 * Turns a notification body (an inbox item's payload) into the screen it opens: a "transaction"
 * notification opens the transaction history, with the body as its "notif" extra. Any other type
 * gives null, so the caller stays where it is.
 */
class NotificationHandler(private val body: NotifBody?, private val activity: Activity) {

    fun getIntent(): Intent? {
        if (body?.type?.lowercase(Locale.getDefault()) != "transaction") return null
        return Intent(activity, TransactionHistoryActivity::class.java).putExtra("notif", body)
    }
}
