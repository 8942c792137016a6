// Stand-in for the DOKU payment SDK (not the SDK): written from the app's callers only.
// There is no DOKU payment service here, so every payment answers unpaid (onError). Tests may plug a
// paymentService in; it returns the token JSON for the cart and channel, then onSuccess gets it.
package com.doku.sdkocov2

import android.content.Context
import com.doku.sdkocov2.interfaces.iPaymentCallback
import com.doku.sdkocov2.model.PaymentItems

class DirectSDK {
    var cart_details: PaymentItems? = null
    var paymentChannel: Int = 0

    fun getResponse(callback: iPaymentCallback, context: Context) {
        val service = paymentService
        if (service == null) {
            callback.onError("payment not completed: no DOKU payment service")
            return
        }
        val token = try {
            service(cart_details, paymentChannel)
        } catch (e: Exception) {
            return callback.onException(e)
        }
        callback.onSuccess(token)
    }

    companion object {
        /** Answers a cart and payment channel with the token JSON; none (unpaid) unless a test sets one. */
        @JvmStatic
        var paymentService: ((PaymentItems?, Int) -> String)? = null
    }
}
