/*
 * Tests refreshing a customer's set-top box from the home tile R.id.menu_2 against the stub
 * backend. The refresh helper types the customer number, presses the refresh button and returns
 * the screen, so tests can read field errors or whether it finished. A known customer with a box
 * gets a success dialog naming the device, a non-empty last_refresh on its customers row, and a
 * screen that closes after the dialog is dismissed. An empty number gets a field error, while an
 * unknown customer or one without a box gets a message and the screen stays open.
 */
package com.tordelix.k_vision.ui.stb

import android.view.View
import android.widget.EditText
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.dialog
import com.tordelix.k_vision.ui.dialogWith
import com.tordelix.k_vision.ui.openTile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.State.str

@RunWith(RobolectricTestRunner::class)
class RefreshStbActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun startBackend() { Session.backend() }
    }

    private lateinit var backend: Backend

    @Before
    fun signIn() {
        backend = Session.backend()
        Session.signIn()
    }

    private fun refresh(cn: String) = (openTile(R.id.menu_2) as RefreshStbActivity).apply {
        findViewById<EditText>(R.id.edt_cn).setText(cn)
        findViewById<View>(R.id.btn_refresh).performClick()
    }

    @Test
    fun tileSevenRefreshesTheCustomersBoxAndCloses() {
        val screen = refresh("8100000001")
        assertTrue(dialogWith("Refresh STB Success!").contains("ID Pelanggan: 8100000001\nDevice: STB0001"))
        // The refresh is recorded on the customer's row, found by customer_code, and not only
        // shown in the dialog.
        assertFalse(str(backend.state().find("customers", "customer_code", "8100000001"), "last_refresh").isEmpty())
        dialog()!!.dismiss()
        Session.waitFor { screen.isFinishing }
    }

    @Test
    fun anUnknownCustomerOrOneWithoutABoxGetsTheMessageAndStays() {
        // An empty number is refused on the form with a field error, before any dialog appears.
        assertEquals("Wajib diisi", refresh("").findViewById<EditText>(R.id.edt_cn).error)
        refresh("8199999999")
        dialogWith("ID pelanggan 8199999999 tidak ditemukan")
        dialog()!!.dismiss()
        val screen = refresh("8100000003")
        dialogWith("Pelanggan 8100000003 belum memiliki STB terdaftar")
        dialog()!!.dismiss()
        // Only the screen from the last attempt is checked, and a box-less customer does not close
        // it.
        assertFalse(screen.isFinishing)
    }
}
