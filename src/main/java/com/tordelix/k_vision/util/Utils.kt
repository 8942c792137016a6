package com.tordelix.k_vision.util

import android.content.Context
import android.net.Uri
import android.widget.EditText
import java.io.File
import java.security.MessageDigest
import kotlin.random.Random

object Utils {

    /** A local file path for a picked image: a file Uri's own path, else a copy in the cache. */
    fun getFilePath(context: Context?, uri: Uri?): String {
        if (uri?.scheme == "file") return uri.path!!
        val file = File(context!!.cacheDir, uri!!.lastPathSegment!!.substringAfterLast(':'))
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }

    /** Formats the field as rupiah while typed; fromCurrency reads the amount back. */
    fun registerToCurrency(editText: EditText) = editText.addTextChangedListener(MoneyTextWatcher(editText))

    /** Lower-case hex SHA-1 of the text's UTF-8 bytes. */
    fun SHA1(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** A random number of exactly n digits. */
    fun nDigitRandomNo(n: Int): Int {
        var min = 1
        repeat(n - 1) { min *= 10 }
        return Random.nextInt(min, min * 10)
    }
}
