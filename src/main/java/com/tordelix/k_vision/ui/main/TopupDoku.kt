/*
 * Builds DOKU top-up payment requests for a fixed whole amount and sends them on to the app's
 * backend. connectSDK fills a PaymentItems cart and hands it to DirectSDK. On the SDK's success
 * callback, it parses the JSON reply, signs again with the returned token and pairing code, and
 * posts a parameter map through AppService.dokuPayment. The resulting PayCode goes back to the
 * caller. generatePayCodeReqParam builds a request map without the SDK. Both paths share
 * createInvoice, generateBasket, the date formatter and the stored login user read once at
 * construction.
 */
package com.tordelix.k_vision.ui.main

import android.content.Context
import android.telephony.TelephonyManager
import android.widget.Toast
import com.doku.sdkocov2.DirectSDK
import com.doku.sdkocov2.interfaces.iPaymentCallback
import com.doku.sdkocov2.model.PaymentItems
import com.google.gson.Gson
import com.tordelix.k_vision.BuildConfig
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.model.DokuResponse
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.PayCode
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.Constant
import com.tordelix.k_vision.util.Utils
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.showDialog
import com.tordelix.k_vision.util.toast
import java.text.SimpleDateFormat
import java.util.Date

private const val MALL_ID = "3229"
private const val CHAIN_MALL_ID = "NA"
private const val CURRENCY = "360"
private const val SHARE_KEY = "YOUR_DOKU_SHARED_KEY"

class TopupDoku(
    val context: Context,
    val service: AppService,
    val amount: Int
) {
    /**
     * Gives a 14-digit local timestamp with no separators, used both as the invoice prefix and as
     * req_request_date_time.
     */
    private val sdf = SimpleDateFormat("yyyyMMddHHmmss")
    private val directSDK: DirectSDK = DirectSDK()
    private val telephonyManager: TelephonyManager =
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    /**
     * Read once per instance and may be null, so every use goes through safe calls and missing
     * fields become null values.
     */
    private val tech = context.getJson(SharedPref.DATA_USER, Login::class.java)


    /**
     * Joins the timestamp, channel code and technician code with underscores; with no stored user
     * the last part is the text "null". Two calls on the same channel within one second give the
     * same invoice.
     */
    fun createInvoice(paymentChannel: PaymentChannel) =
        "${sdf.format(Date())}_${paymentChannel.code}_${tech?.technician?.tCode}"

    fun connectSDK(paymentChannel: PaymentChannel, onResponse: (PayCode?) -> Unit) {
        // One invoice per call is reused for the cart, both signatures and the backend request, so
        // they all name the same transaction.
        val invoiceNumber = createInvoice(paymentChannel)
        val items = PaymentItems().apply {
            // The amount is an Int, so ".00" is added as text: 150000 becomes "150000.00".
            setDataAmount("$amount.00")
            setDataBasket(generateBasket())
            setDataCurrency(CURRENCY)
            // Request signature: SHA1 of amount, mall id, shared key, invoice, currency and device id
            setDataWords(
                Utils.SHA1(
                    StringBuilder(amount.toString())
                        .append(".")
                        .append("00")
                        .append(MALL_ID)
                        .append(SHARE_KEY)
                        .append(invoiceNumber)
                        .append(CURRENCY)
                        .append(telephonyManager.deviceId).toString()
                )
            )
            setDataMerchantChain(CHAIN_MALL_ID)
            // Random 9-digit session id kept on the cart, so the backend request later reads the
            // same value through getDataSessionID.
            setDataSessionID(Utils.nDigitRandomNo(9).toString())
            setDataTransactionID(invoiceNumber)
            setDataMerchantCode(MALL_ID)
            setDataImei(telephonyManager.deviceId)
            mobilePhone = tech?.technician?.phone
            publicKey = Constant.DOKU_PUBLIC_KEY
            // True only for the "production" build flavor.
            isProduction(if (BuildConfig.FLAVOR == "production") true else false)
        }

        // The cart and channel must be set before getResponse, which takes them as the request to
        // run.
        directSDK.cart_details = items
        directSDK.paymentChannel = paymentChannel.code
        directSDK.getResponse(object : iPaymentCallback {
            override fun onSuccess(res: String) {
                println(">>> RESPONSE FROM DOKU : $invoiceNumber")
                val response = Gson().fromJson(res, DokuResponse::class.java)
                // Same concatenation as the cart signature, with the SDK's token id and pairing
                // code placed before the device id.
                val words =
                    amount.toString() + "." + "00" + MALL_ID + SHARE_KEY + invoiceNumber + CURRENCY + response.resTokenId + response.resPairingCode + telephonyManager.deviceId
                val reqParam = mapOf(
                    "req_mall_id" to MALL_ID,
                    "req_chain_merchant" to CHAIN_MALL_ID,
                    "req_amount" to "$amount.00",
                    "req_words" to Utils.SHA1(words),
                    "req_purchase_amount" to "$amount.00",
                    "req_trans_id_merchant" to invoiceNumber,
                    "req_request_date_time" to sdf.format(Date()),
                    "req_currency" to CURRENCY,
                    "req_purchase_currency" to CURRENCY,
                    "req_session_id" to items.getDataSessionID(),
                    "req_name" to tech?.name,
                    "req_payment_channel" to if (paymentChannel == PaymentChannel.CREDIT_CARD) "15" else "04",
                    "req_basket" to items.getDataBasket(),
                    "req_email" to tech?.email,
                    "req_token_id" to response.resTokenId,
                    "req_mobile_phone" to items.getMobilePhone(),
                    "req_address" to tech?.address,
                    "t_code" to tech?.technician?.tCode
                )

                println(">> SEND THIS DATA TO KVSION SERVER : $invoiceNumber")
                service.dokuPayment(reqParam).await(
                    {
                        // onResponse receives the PayCode whenever the body carries a result,
                        // before any dialog. When there is no result or an error is thrown, it
                        // receives null.
                        val result = it.body()?.result
                        if (result != null) {
                            onResponse(result)
                            // Only code "0000" shows the success dialog. Any other code shows
                            // resResponseMsg as a long toast.
                            if (result.resResponseCode == "0000") {
                                context.showDialog("Transaksi Berhasil")
                            } else {
                                context.toast(result.resResponseMsg, Toast.LENGTH_LONG)
                            }
                        } else {
                            onResponse(null)
                            // Uses the body's message if present, otherwise the HTTP status
                            // message.
                            context.showDialog(
                                it.body()?.message ?: it.message(),
                                "Response Error"
                            )
                        }
                    },
                    { err: Throwable ->
                        context.showDialog(err.message, "Server Error")
                        onResponse(null)
                    },
                    context)
            }

            // SDK failures only show a toast and never call onResponse, so the caller gets no
            // callback on these paths.
            override fun onException(er: Exception) {
                context.toast("ERROR [DOKU] $er", Toast.LENGTH_LONG)
            }

            override fun onError(er: String) {
                context.toast("ERROR [DOKU] $er", Toast.LENGTH_LONG)
            }
        }, context)
    }


    /**
     * Builds the same backend fields without the SDK. The signature leaves out the device id,
     * token and pairing code, the session id is a new random value, and the phone comes straight
     * from the stored user. Each call makes a new invoice.
     */
    fun generatePayCodeReqParam(paymentChannel: PaymentChannel): Map<String, String?> {
        val invoiceNumber = createInvoice(paymentChannel)
        return mapOf(
            "req_mall_id" to MALL_ID,
            "req_chain_merchant" to CHAIN_MALL_ID,
            "req_amount" to "$amount.00",
            "req_purchase_amount" to "$amount.00",
            "req_currency" to CURRENCY,
            "req_trans_id_merchant" to invoiceNumber,
            "req_address" to tech?.address,
            "req_basket" to generateBasket(),
            "req_words" to Utils.SHA1("${amount}.00${MALL_ID}${SHARE_KEY}${invoiceNumber}${CURRENCY}"),
            "req_request_date_time" to sdf.format(Date()),
            "req_session_id" to Utils.nDigitRandomNo(9).toString(),
            "req_name" to tech?.name,
            "req_email" to tech?.email,
            "req_mobile_phone" to tech?.technician?.phone,
            "t_code" to tech?.technician?.tCode
        )
    }


    /**
     * Single-item basket JSON built by string templating: quantity 1, with amount and subtotal
     * both equal to the top-up amount.
     */
    private fun generateBasket() =
        "[{\"name\":\"topup saldo\",\"amount\":\"$amount.00\",\"quantity\":\"1\",\"subtotal\":\"$amount.00\"}]"
}
