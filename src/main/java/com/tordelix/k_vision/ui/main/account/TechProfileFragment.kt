/*
 * Shows the logged-in technician's profile from the user JSON cached in SharedPref and lets it be
 * edited in two dialogs. onCreateView loads one Login into the user field, binds it to the layout
 * and wires the two edit icons. editProfile and editStore then change that same object in place,
 * bind it again and write it back under DATA_USER. The cached copy is the only store touched here.
 */
package com.tordelix.k_vision.ui.main.account

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.Group
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.tordelix.k_vision.R
import com.tordelix.k_vision.databinding.FragmentTechProfileBinding
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.putJson
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.util.value

class TechProfileFragment : Fragment() {
    /**
     * Assigned in onCreateView, which must run before either dialog is saved, since both save
     * handlers set binding.model.
     */
    private lateinit var binding: FragmentTechProfileBinding
    /**
     * Read once each time the view is created, and null when nothing is cached or there is no
     * context.
     */
    private var user: Login? = null

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_tech_profile,container,false)

        user = context?.getJson(SharedPref.DATA_USER, Login::class.java)
        user?.run { binding.model = this }

        val root = binding.root

        // Company info is hidden for individual ("perorangan") technicians
        root.findViewById<Group>(R.id.group_company)
                .visibility = if (user?.technician?.storeName?.toLowerCase() == "perorangan") View.GONE
        else View.VISIBLE

        // imgEditProfile2 opens the personal-details editor and imgEditProfile opens the
        // store-name editor.
        binding.imgEditProfile2.setOnClickListener {
            editProfile()
        }
        binding.imgEditProfile.setOnClickListener {
            editStore()
        }

        return binding.root
    }

    /**
     * Reuses the profile-edit layout with only the name field visible and given a new hint, so
     * that one field holds the store name. The company group's visibility is set only in
     * onCreateView, so a new store name changes it only when the view is created again.
     */
    private fun editStore() {
        val vDialog = LayoutInflater.from(context)
                .inflate(R.layout.activity_update_profile, null)

        vDialog.findViewById<TextInputEditText>(R.id.edt_name).apply {
            hint = "Nama Toko"
            setText(user?.technician?.storeName)
        }
        vDialog.findViewById<TextInputEditText>(R.id.edt_phone).visibility = View.GONE
        vDialog.findViewById<TextInputEditText>(R.id.edt_email).visibility = View.GONE
        vDialog.findViewById<TextInputEditText>(R.id.edt_address).visibility = View.GONE

        // context!! requires the fragment to be attached when the icon is tapped. Because the
        // dialog can't be cancelled, it closes only through its buttons, and Batal keeps the old
        // values since nothing is written before Simpan.
        AlertDialog.Builder(context!!)
                .setTitle("Ubah Info Toko")
                .setView(vDialog)
                .setNegativeButton("Batal", null)
                .setPositiveButton("Simpan") { _, _ ->
                    user?.run {
                        // With a null technician the typed store name is dropped, but the user is
                        // still bound and saved.
                        technician?.run {
                            storeName = vDialog.findViewById<TextInputEditText>(R.id.edt_name)
                                    .value()
                        }
                    }

                    // Binding again after the in-place change refreshes the shown fields. The
                    // whole Login is then saved, and with a null user the model becomes null and
                    // nothing is stored.
                    binding.model = user
                    user?.run {
                        context?.putJson(SharedPref.DATA_USER, this)
                    }
                }
                .setCancelable(false)
                .create()
                .show()
    }

    private fun editProfile() {
        val vDialog = LayoutInflater.from(context)
                .inflate(R.layout.activity_update_profile, null)

        vDialog.findViewById<TextInputEditText>(R.id.edt_name).apply {
            setText(user?.name)
        }
        vDialog.findViewById<TextInputEditText>(R.id.edt_phone).apply {
            setText(user?.technician?.phone)
        }
        vDialog.findViewById<TextInputEditText>(R.id.edt_email).apply {
            setText(user?.email)
        }
        vDialog.findViewById<TextInputEditText>(R.id.edt_address).apply {
            setText(user?.address)
        }

        AlertDialog.Builder(context!!)
                .setTitle("Ubah Profil")
                .setView(vDialog)
                .setNegativeButton("Batal", null)
                .setPositiveButton("Simpan") { _, _ ->
                    user?.run {
                        name = vDialog.findViewById<TextInputEditText>(R.id.edt_name)
                                .value()
                    }
                    user?.run {
                        technician?.run {
                            phone = vDialog.findViewById<TextInputEditText>(R.id.edt_phone)
                                    .value()
                        }
                    }
                    user?.run {
                        email = vDialog.findViewById<TextInputEditText>(R.id.edt_email)
                                .value()
                    }
                    // The one email field feeds both user.email and technician.email, so the two
                    // are equal after a save.
                    user?.run {
                        technician?.run {
                            email = vDialog.findViewById<TextInputEditText>(R.id.edt_email)
                                    .value()
                        }
                    }
                    user?.run {
                        address = vDialog.findViewById<TextInputEditText>(R.id.edt_address)
                                .value()
                    }

                    binding.model = user
                    user?.run {
                        context?.putJson(SharedPref.DATA_USER, this)
                    }
                }
                .setCancelable(false)
                .create()
                .show()
    }

}
