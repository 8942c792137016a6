/*
 * Singleton callback for a status-change Response; the response is accepted without being read.
 */
package com.tordelix.k_vision.ui.main

import retrofit2.Response

object ChangeStatusResponseHandler : ((Response<Any>) -> Unit) {
    override fun invoke(response: Response<Any>) {

    }
}
