/*
 * Inflates data-bound layouts without any screen and checks what their bindings put in the views.
 * Each test sets binding variables and then calls executePendingBindings, because bound values
 * reach the views only when pending bindings run. One test checks that views inside an included
 * layout keep their ids and can still be found from the root. Another checks the generated mapper,
 * which refuses a root view whose tag does not match the layout.
 */
package com.tordelix.k_vision.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import com.tordelix.k_vision.DataBinderMapperImpl
import com.tordelix.k_vision.R
import com.tordelix.k_vision.model.Setting
import com.tordelix.k_vision.model.TopUpNominal
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BoundLayoutTest {
    /**
     * Inflates with the application as context, so no activity is needed.
     */
    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun settingRowShowsItsModel() {
        val binding = DataBindingUtil.inflate<ListItemSettingBinding>(inflater, R.layout.list_item_setting, null, false)
        binding.setVariable(3, Setting("Ubah Profil", "Nama dan foto", AppCompatActivity::class.java))
        // Until the pending bindings run, the text views still hold the layout's own values.
        binding.executePendingBindings()
        assertEquals("Ubah Profil", binding.textView122.text.toString())
        assertEquals("Nama dan foto", binding.textView123.text.toString())
    }

    @Test
    fun includedNominalShowsCurrencyAndKeepsItsIds() {
        val binding = DataBindingUtil.inflate<ActivityInputCustomerIdBinding>(inflater, R.layout.activity_input_customer_id, null, false)
        binding.include15.model = TopUpNominal("50000", "51500")
        binding.executePendingBindings()
        // The included row formats the model's strings with comma grouping: "50000" gives
        // "50,000", and "51500" gives "Rp51,500" with the prefix.
        assertEquals("50,000", binding.include15.txtNominal.text.toString())
        assertEquals("Rp51,500", binding.include15.txtPrice.text.toString())
        // InputCustomerIDActivity looks the product name up by R.id.textView73
        assertSame(binding.include15.textView73, binding.root.findViewById<TextView>(R.id.textView73))
        val profile = DataBindingUtil.inflate<FragmentTechProfileBinding>(inflater, R.layout.fragment_tech_profile, null, false)
        // The same check on another layout: the constraint Group keeps the id the code looks it up
        // by.
        assertSame(profile.groupCompany, profile.root.findViewById<Group>(R.id.group_company))
    }

    @Test
    fun cancelDialogAsksThenTells() {
        val binding = DataBindingUtil.inflate<DialogCustomBinding>(inflater, R.layout.dialog_custom, null, false)
        binding.invoice = "INV-7"
        binding.isCancel = true
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.btnContinue.visibility)
        assertEquals(View.GONE, binding.btnOk.visibility)
        // The invoice variable is placed into the question shown when isCancel is true.
        assertEquals("Apakah anda yakin akan membatalkan invoice INV-7?", binding.txtMsg.text.toString())
        // Flipping the variable and re-running bindings swaps which button is visible.
        binding.isCancel = false
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.btnContinue.visibility)
        assertEquals(View.VISIBLE, binding.btnOk.visibility)
    }

    @Test
    fun wrongRootTagIsRefused() {
        val view = inflater.inflate(R.layout.list_item_setting, null, false)
        // Not the tag this layout's root carries, so the mapper must reject the view and name both
        // the layout and the tag it received.
        view.tag = "layout/list_item_setting_1"
        try {
            DataBinderMapperImpl().getDataBinder(null, view, R.layout.list_item_setting)
            fail("a wrong root tag must be refused")
        } catch (e: IllegalArgumentException) {
            assertEquals("The tag for list_item_setting is invalid. Received: layout/list_item_setting_1", e.message)
        }
        // With no tag at all, the mapper fails before comparing anything.
        view.tag = null
        try {
            DataBinderMapperImpl().getDataBinder(null, view, R.layout.list_item_setting)
            fail("a root without a tag must be refused")
        } catch (e: RuntimeException) {
            assertEquals("view must have a tag", e.message)
        }
    }
}
