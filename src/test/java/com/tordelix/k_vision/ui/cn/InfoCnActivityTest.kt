/*
 * Checks the customer lookup screen behind home tile menu_7. A known number shows a dialog with
 * the customer's name, balance and package list rendered by PaketAdapter, while an empty or
 * unknown number is refused.
 */
package com.tordelix.k_vision.ui.cn

import android.view.View
import android.widget.EditText
import android.widget.ListView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.model.CustPackage
import com.tordelix.k_vision.ui.dialog
import com.tordelix.k_vision.ui.dialogWith
import com.tordelix.k_vision.ui.openTile
import com.tordelix.k_vision.ui.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InfoCnActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    @Before
    fun signIn() {
        Session.backend()
        Session.signIn()
    }

    /**
     * Opens the screen, types the number and taps detail. It returns the screen so callers can
     * read field errors.
     */
    private fun lookUp(cn: String) = (openTile(R.id.menu_7) as InfoCnActivity).apply {
        findViewById<EditText>(R.id.edt_cn).setText(cn)
        findViewById<View>(R.id.btn_detail).performClick()
    }

    @Test
    fun tileSixShowsTheCustomersNameBalanceAndPackages() {
        lookUp("8100000002")
        val shown = dialogWith("Info Pelanggan")
        assertTrue(shown, shown.contains("Andi Wijaya") && shown.contains("IDR 120,000"))
        val list = dialog()!!.findViewById<ListView>(R.id.listView)
        // Each row reads as the package name, then its start date, s/d, and its end date.
        assertEquals("Paket Sport : 2024-02-01 s/d 2030-12-31", list.adapter.getView(0, null, list).texts())
        // Builds an adapter directly for a package that has only an end date. The row must still
        // begin with the name and separator.
        val undated = PaketAdapter(list.context, listOf(CustPackage("Paket Family", endDateOverride = "2030-12-31"))) // no start date sent
        assertTrue(undated.getView(0, null, list).texts().startsWith("Paket Family : "))
    }

    @Test
    fun anUnknownCustomerOrAnEmptyNumberIsRefused() {
        // An empty number is caught on the field itself, before any lookup.
        assertEquals("Wajib diisi", lookUp("").findViewById<EditText>(R.id.edt_cn).error)
        lookUp("8199999999")
        dialogWith("ID pelanggan 8199999999 tidak ditemukan")
    }
}
