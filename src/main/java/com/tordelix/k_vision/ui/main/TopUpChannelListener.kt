/*
 * Click handler for one row of the top-up channel list that dispatches on the row position.
 * Positions 1 and 2 connect the SDK for DOKU or credit card and pass a callback that closes the
 * alert. Position 4 closes the alert and opens the voucher dialog. Every other position builds
 * pay-code parameters and requests a pay code, and on success it swaps this alert for an invoice
 * dialog.
 */
package com.tordelix.k_vision.ui.main

import android.app.AlertDialog
import android.content.Context
import android.view.View
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.showDialog

class TopUpChannelListener(
    private val position: Int,
    private val context: Context,
    private val topupDoku: TopupDoku,
    private val alert: AlertDialog,
    private val fragment: AccountFragment,
    private val nominal: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(position) {
            1 -> {
                topupDoku.connectSDK(PaymentChannel.DOKU) {
                    alert.dismiss()
                }
            }
            2 -> {
                topupDoku.connectSDK(PaymentChannel.CREDIT_CARD) {
                    alert.dismiss()
                }
            }
            4 -> {
                fragment.showDialogVoucher()
                alert.dismiss()
            }
            else -> {
                (if (position == 0) PaymentChannel.VIRTUAL_ACCOUNT else PaymentChannel.ALFAMART).run {
                    topupDoku.generatePayCodeReqParam(this)
                }.also { payCodeReqParam ->
                    fragment.service.generatePayCode(payCodeReqParam).await({
                        it.body()?.result?.let { result ->
                            if (result.resResponseCode == "0000") {
                                alert.dismiss()
                                fragment.showDialogInvoice(nominal, payCodeReqParam, position, result)
                            } else {
                                context.showDialog(result.resResponseMsg)
                            }
                        }
                    }, TopUpErrorHandler, context)
                }
            }
        }
    }

}
