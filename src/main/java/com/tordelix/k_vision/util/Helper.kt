package com.tordelix.k_vision.util

import android.app.Activity
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.ProgressDialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Base64
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Sends the call in the background and answers on the main thread: success gets the Response
 * (whatever its status), error the Throwable of a failed call. Given an activity as context, a
 * "please wait" dialog shows while the call runs; a SwipeRefreshLayout's spinner is stopped when
 * it ends.
 */
fun <T> Call<T>.await(
    success: (Response<T>) -> Unit,
    error: (Throwable) -> Unit = {},
    context: Context? = null,
    swipeRefreshLayout: SwipeRefreshLayout? = null
) {
    val progress = (context as? Activity)?.let { ProgressDialog.show(it, null, "Mohon tunggu . . .") }
    val main = Handler(Looper.getMainLooper())
    fun end() {
        progress?.dismiss()
        swipeRefreshLayout?.isRefreshing = false
    }
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            main.post { end(); success(response) }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            main.post { end(); error(t) }
        }
    })
}

@JvmName("awaitCall")
fun <T> await(call: Call<T>, success: (Response<T>) -> Unit, error: (Throwable) -> Unit = {}, context: Context? = null) =
    call.await(success, error, context)

fun Context.toast(message: String?, duration: Int = Toast.LENGTH_SHORT) = Toast.makeText(this, message, duration).show()

@JvmName("toastIn")
fun toast(context: Context, message: String?) = context.toast(message)

/**
 * An alert with one button (buttonText1, running positiveBtnCallback). A confirmation (one with a
 * positiveBtnCallback) also gets a negativeButton that only closes it, unless that text is empty;
 * buttonText2 adds a second action.
 */
fun Context.showDialog(
    message: String?,
    title: String? = null,
    positiveBtnCallback: DialogInterface.OnClickListener? = null,
    onDismiss: DialogInterface.OnDismissListener? = null,
    negativeButton: String = "Batal",
    buttonText1: String = "OK",
    buttonText2: String? = null,
    actionButton2: DialogInterface.OnClickListener? = null
) {
    val builder = AlertDialog.Builder(this).setTitle(title).setMessage(message)
        .setPositiveButton(buttonText1, positiveBtnCallback)
        .setOnDismissListener(onDismiss)
    if (positiveBtnCallback != null && negativeButton.isNotEmpty()) builder.setNegativeButton(negativeButton, null)
    if (buttonText2 != null) builder.setNeutralButton(buttonText2, actionButton2)
    builder.show()
}

@JvmName("showDialogIn")
fun showDialog(context: Context, message: String?) = context.showDialog(message)

fun TextView.value() = text.toString()

@JvmName("valueOf")
fun value(view: TextView) = view.value()

/**
 * Empty fields get an error mark and fail; fields that are not visible are optional and pass.
 */
fun Array<View>.isValidField(): Boolean {
    var valid = true
    for (view in this) {
        if (view.visibility != View.VISIBLE || view !is TextView || view.value().isNotBlank()) continue
        view.error = "Wajib diisi"
        if (valid) view.requestFocus()
        valid = false
    }
    return valid
}

@JvmName("isValidFieldOf")
fun isValidField(vararg views: View) = arrayOf(*views).isValidField()

@JvmName("isValidFieldArray")
fun isValidField(views: Array<View>) = views.isValidField()

fun TextView.isEmailValid() = Patterns.EMAIL_ADDRESS.matcher(value()).matches()

@JvmName("isEmailValidOf")
fun isEmailValid(view: TextView) = view.isEmailValid()

/** True when the two fields differ; the second one gets the error mark. */
fun TextView.isNotMatch(other: TextView): Boolean {
    val notMatch = value() != other.value()
    if (notMatch) other.error = "Password tidak sama"
    return notMatch
}

@JvmName("isNotMatchOf")
fun isNotMatch(view: TextView, other: TextView) = view.isNotMatch(other)

/** Whole number in the text ("1500", "1500.00"); anything else is 0. */
fun String?.safeToInt() = this?.trim()?.let { it.toIntOrNull() ?: it.toDoubleOrNull()?.toInt() } ?: 0

@JvmName("safeToIntOf")
fun safeToInt(value: String?) = value.safeToInt()

/** Grouped by thousands with commas: 1500000 -> "1,500,000"; null -> "0". */
fun Int?.toCurrency(): String = DecimalFormat("#,##0", DecimalFormatSymbols(Locale.US)).format(this ?: 0)

@JvmName("toCurrencyOf")
fun toCurrency(value: Int?) = value.toCurrency()

/** The number in a currency-formatted text ("Rp100.000", "100,000"); null when there is none. */
fun String.fromCurrency() = replace(Regex("[^0-9]"), "").toIntOrNull()

fun EditText.simpleOnTextChanged(onChanged: (String) -> Unit) = addTextChangedListener(object : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = onChanged(s.toString())
    override fun afterTextChanged(s: Editable) {}
})

/** Tapping the field picks a date, then a time, written in the given pattern. */
fun EditText.setAsDateTimeInput(context: Context?, pattern: String) {
    isFocusable = false
    setOnClickListener {
        val cal = Calendar.getInstance()
        DatePickerDialog(context!!, { _, year, month, day ->
            cal.set(year, month, day)
            TimePickerDialog(context, { _, hour, minute ->
                cal.set(Calendar.HOUR_OF_DAY, hour)
                cal.set(Calendar.MINUTE, minute)
                cal.set(Calendar.SECOND, 0)
                setText(SimpleDateFormat(pattern, Locale.getDefault()).format(cal.time))
            }, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), true).show()
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show()
    }
}

fun Context.startIntentCall(phone: String?) = startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))

@JvmName("startIntentCallIn")
fun startIntentCall(context: Context, phone: String?) = context.startIntentCall(phone)

fun Context.startIntentSMS(phone: String?) = startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phone")))

@JvmName("startIntentSMSIn")
fun startIntentSMS(context: Context, phone: String?) = context.startIntentSMS(phone)

/** The file's bytes as Base64 text; null when it can't be read. */
fun convertToBase64(filePath: String?): String? = try {
    Base64.encodeToString(File(filePath!!).readBytes(), Base64.NO_WRAP)
} catch (e: Exception) {
    null
}

/** Copies an asset to the destination file; false when that fails. */
fun copyAsset(context: Context, assetFileName: String, destination: File): Boolean = try {
    context.assets.open(assetFileName).use { input -> destination.outputStream().use { input.copyTo(it) } }
    true
} catch (e: Exception) {
    false
}

fun ViewPager.onPageSelected(onSelected: (Int) -> Unit) = addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) = onSelected(position)
})
