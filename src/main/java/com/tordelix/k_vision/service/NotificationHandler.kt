package com.tordelix.k_vision.service

import android.app.Activity
import android.content.Intent
import com.tordelix.k_vision.model.NotifBody
import com.tordelix.k_vision.ui.pestabola.HistoryPestaBolaActivity
import com.tordelix.k_vision.ui.transactionhistory.TransactionHistoryActivity
import java.util.Locale

/**
 * Turns a notification body (an inbox item's payload) into the screen it opens. The body's type
 * picks the screen; the body itself travels along as the "notif" extra. A type with no screen
 * gives null, so the caller stays where it is.
 */
class NotificationHandler(private val body: NotifBody?, private val activity: Activity) {

    fun getIntent(): Intent? {
        val target = when (body?.type?.lowercase(Locale.getDefault())) {
            "transaction" -> TransactionHistoryActivity::class.java
            "order" -> HistoryPestaBolaActivity::class.java
            else -> return null
        }
        return Intent(activity, target).putExtra("notif", body)
    }
}
