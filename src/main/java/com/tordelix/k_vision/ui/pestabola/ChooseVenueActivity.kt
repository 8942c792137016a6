/*
 * A screen for picking a venue through cascading dropdowns. Provinces load when the screen is
 * created, and choosing a province loads that province's cities. Choosing a city, venue type or
 * job type queries matching venues, which appear in a two-column grid, with a not-found view when
 * the result is empty. The province and city lists are kept alongside their adapters so that a
 * clicked position maps back to its model object.
 */
package com.tordelix.k_vision.ui.pestabola

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ArrayAdapter
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.model.Kota
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.Provinsi
import com.tordelix.k_vision.model.Venue
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.util.await
import kotlinx.android.synthetic.main.activity_choose_venue.*

class ChooseVenueActivity : AppCompatActivity() {

    // Filled in the same order as the matching adapter, so an index in the dropdown is also an
    // index here.
    private var provinceList: ArrayList<Provinsi> = ArrayList()
    private var cityList: ArrayList<Kota> = ArrayList()
    private var venueList: ArrayList<Venue> = ArrayList()
    private var selectedVenue: Venue? = null
    private var technician: Login? = null

    private lateinit var provAdapter: ArrayAdapter<String>
    private lateinit var cityAdapter: ArrayAdapter<String>
    private lateinit var venueAdapter: ArrayAdapter<String>
    private lateinit var service: AppService

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_venue)

        service = (application as KVisionApp).getService()
        technician = getJson(this, SharedPref.DATA_USER, Login::class.java)
        loadProvince()
        provAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        cityAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())
        venueAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, ArrayList<String>())

        spin_prov.setAdapter(provAdapter)
        spin_city.setAdapter(cityAdapter)
        spin_venue_type.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, arrayOf("Hotel", "Cafe", "Restoran", "Apartemen", "Rumah tinggal")))
        spin_job_type.setAdapter(ArrayAdapter(this, android.R.layout.simple_list_item_1, arrayOf("Pemasangan", "Perbaikan")))
        // The clicked position indexes provinceList, and that item's provinsi value is sent as the
        // key for the city query.
        spin_prov.setOnItemClickListener { parent, view, position, id ->
            loadCity(provinceList[position].provinsi)
        }

        // All three remaining dropdowns re-run loadVenue, so whichever of them is chosen last
        // triggers the query.
        spin_city.setOnItemClickListener { parent, view, position, id ->
            loadVenue()
        }
        spin_venue_type.setOnItemClickListener { parent, view, position, id ->
            loadVenue()
        }
        spin_job_type.setOnItemClickListener { parent, view, position, id ->
            loadVenue()
        }

        img_back.setOnClickListener {
            finish()
        }
        txt_back.setOnClickListener {
            finish()
        }
    }


    // Only queries once city, venue type and job type have all been chosen
    private fun loadVenue() {
        if (spin_city.text.toString().isNotEmpty() && spin_venue_type.text.toString().isNotEmpty() && spin_job_type.text.toString().isNotEmpty()) {
            // The values are the displayed labels, for example "Hotel" for category and
            // "Pemasangan" for category_pekerjaan.
            val params = mapOf("kota" to spin_city.text.toString(), "category" to spin_venue_type.text.toString(), "category_pekerjaan" to spin_job_type.text.toString())
            Log.e("params", params.toString())
            service.getVenue(params).await({ response ->
                Log.e("respon", ":" + response.body())
                venueAdapter.clear()
                venueList.clear()
                // If the body or its result is null, the grid and the not-found view keep their
                // previous state. An empty list shows the not-found view.
                val data = response.body()?.result
                if (data != null) {
                    // Each response builds a new layout manager and VenueAdapter, replacing the
                    // earlier results instead of updating them.
                    venue_list.layoutManager = GridLayoutManager(this, 2)
                    val adapter = VenueAdapter(data, this)
                    venue_list.adapter = adapter
                    adapter.notifyDataSetChanged()

                    if (data.size > 0) {
                        notFound.visibility = View.GONE
                    } else notFound.visibility = View.VISIBLE
                }
            }, {}, this)
        }
    }

    private fun loadCity(provId: String) {
        // Clearing the city text makes loadVenue's guard fail until a city from the new province
        // is chosen, so a city from the previous province is never sent.
        spin_city.setText("")
        // The failure callback is empty, so on an error the previous province's cities stay
        // listed.
        service.getKota(provId).await({ response ->
            cityList.clear()
            cityAdapter.clear()
            response.body()?.result?.forEach {
                cityAdapter.add(it.kota)
                cityList.add(it)
            }
        }, {}, this)
    }

    private fun loadProvince() {
        service.getProv().await({ response ->
            provinceList.clear()
            provAdapter.clear()
            response.body()?.result?.forEach {
                provAdapter.add(it.provinsi)
                provinceList.add(it)
                // Moves focus to the city field, but only when at least one province was returned.
                spin_city.requestFocus()
            }
        }, {}, this)
    }
}
