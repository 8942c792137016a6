/*
 * Runs the main screen: four tabs swap their fragments into one container, and a menu button swaps
 * the tab bar for a menu fragment. On creation it loads the stored user, sets up location updates,
 * fetches the service lists and the inbox, and sends the position with a messaging token. The
 * latitude and longitude fields are written both by the fused location callback and by the
 * listener callbacks from the tracking service, and updatePos reads them. If the server lists no
 * services for the technician, a dialog lets the user pick some and submit them, and the result is
 * saved in shared preferences. The inbox list goes to the inbox screen and is fetched again when
 * that screen returns.
 */
package com.tordelix.k_vision.ui.main

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tordelix.k_vision.R
import com.tordelix.k_vision.app.GlideApp
import com.tordelix.k_vision.app.KVisionApp
import com.tordelix.k_vision.db.SharedPref
import com.tordelix.k_vision.db.clearJson
import com.tordelix.k_vision.db.getJson
import com.tordelix.k_vision.db.getLocalDataString
import com.tordelix.k_vision.db.putData
import com.tordelix.k_vision.db.putJson
import com.tordelix.k_vision.model.Inbox
import com.tordelix.k_vision.model.Login
import com.tordelix.k_vision.model.Services
import com.tordelix.k_vision.network.AppService
import com.tordelix.k_vision.service.KVisionLocationListener
import com.tordelix.k_vision.service.KVisionLocationService
import com.tordelix.k_vision.ui.inbox.InboxActivity
import com.tordelix.k_vision.util.await
import com.tordelix.k_vision.util.safeToInt
import com.tordelix.k_vision.util.toast
import com.annasblackhat.betteradapter.BetterAdapter
import com.annasblackhat.betteradapter.BetterViewHolder
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.dialog_add_service.view.*

class MainActivity : AppCompatActivity(), KVisionLocationListener {
    // Created in onCreate with this activity as its listener, which routes its coordinates into
    // getLatitude and getLongitude; tracking starts in onResume and stops in onPause and
    // onDestroy.
    var kls: KVisionLocationService? = null
    private val REQ_LOCATION = 1
    private val RC_INBOX = 2
    var counter: Int = 0
    var total: Int = 0
    // These three lists run in the same tab order as fragments, so one index picks the icon,
    // label, top marker and fragment of a tab.
    private lateinit var imagesMenu: ArrayList<ImageView>
    private lateinit var textsMenu: ArrayList<TextView>
    private lateinit var viewTops: ArrayList<View>
    // Index of the highlighted tab; changeMenu compares it with the new index to choose the slide
    // direction.
    private var selectedMenu = 0
    private lateinit var service: AppService
    private var stopShowingPopup = false
    // Each fragment is built once with the activity and used again on every switch, so a tab keeps
    // the same instance.
    private val fragments = arrayListOf(
            BerandaFragment()
            , WalletFragment()
            , PerformanceFragment()
            , AccountFragment()
    )
    private val mainMenuFragment = MainMenuFragment()
    private val inboxList: ArrayList<Inbox> = ArrayList()
    // Both coordinates are kept as strings because updatePosition sends them that way; they start
    // empty and hold the latest fix from either location source.
    var longtitude: String = ""
    var latitude: String = ""
    private lateinit var fusedLocationProviderClient: FusedLocationProviderClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        kls = KVisionLocationService(this)
        KVisionLocationService.bind(this)

            // The user must be loaded here, before getServices and getInbox run further down,
            // because both read it.
            technician = getJson(this, SharedPref.DATA_USER, Login::class.java)
            service = (application as KVisionApp).getService()
            fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this@MainActivity)
            initLocationService()
            // The menu lists must be filled before changeMenu(0) below, which indexes them.
            imagesMenu = arrayListOf(
                img_home,
                img_wallet,
                img_performance,
                img_account
            )
            textsMenu = arrayListOf(txt_home, txt_wallet, txt_performance, txt_account)
            viewTops = arrayListOf(
                view_top_home,
                view_top_wallet,
                view_top_performance,
                view_top_account
            )

            imagesMenu.forEachIndexed { index, imageView ->
                imageView.setOnClickListener { changeMenu(index) }
            }

            textsMenu.forEachIndexed { index, textView ->
                textView.setOnClickListener { changeMenu(index) }
            }

            // One button toggles: while the tab bar shows, it is hidden and the menu fragment
            // slides in from the left; otherwise backToBasicMenu restores the tab bar and the
            // selected tab.
            img_menu.setOnClickListener {
                if (group_menu.visibility == View.VISIBLE) {
                    group_menu.visibility = View.GONE
                    supportFragmentManager.beginTransaction()
                        .setCustomAnimations(
                            R.anim.enter_from_left,
                            R.anim.exit_to_right,
                            R.anim.enter_from_right,
                            R.anim.exit_to_left
                        )
                        .replace(R.id.container, mainMenuFragment)
                        .commit()
                } else {
                    backToBasicMenu()
                }
            }

            // selectedMenu is already 0, so this first call resets tab 0 to white and then
            // highlights it again.
            changeMenu(0)
            getServices()
            getInbox()
            updatePos()

            img_inbox.setOnClickListener {
                openInbox()
            }
            txt_inbox.setOnClickListener {
                openInbox()
            }

            // The request is made only when both storage permissions are missing.
            if(ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ){
                ActivityCompat.requestPermissions(this,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    , 10
                )
            }

    }

    private fun openInbox() {
        // The list is passed as a Serializable extra, so its Inbox items must be serializable too.
        startActivityForResult(Intent(this, InboxActivity::class.java).apply {
            putExtra("data", inboxList)
        }, RC_INBOX)
    }

    private fun getInbox() {
        // The badge is hidden before the request when its current value is not above zero, so it
        // does not show a stale zero while loading.
        if (txt_inbox.text.toString().safeToInt() <= 0)
            txt_inbox.visibility = View.INVISIBLE

        // A failed call is ignored, and the badge and the list keep their earlier values.
        service.getInbox(technician?.technician?.tCode)
            .await({ response ->
                response.body()?.result?.let { result ->
                    val unread = result.count { it.status == 0 }
                    // Unread items are those with status 0; for statuses [0, 1, 0] the badge shows
                    // 2 and stays visible.
                    txt_inbox.text = unread.toString()
                    txt_inbox.visibility = if (unread > 0) View.VISIBLE else View.INVISIBLE
                    // The list is cleared and refilled, so openInbox always passes the result of
                    // the latest successful fetch.
                    inboxList.clear()
                    inboxList.addAll(result)
                }
            }, {})
    }

    // Sends the current position together with the messaging token to the server
    fun updatePos(){
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener(this@MainActivity){ instanceIdResult: InstanceIdResult ->
            val token = instanceIdResult.token
            FirebaseInstanceId.getInstance().token
            // The user is read from preferences again here instead of from the technician field.
            val user = getJson(this, SharedPref.DATA_USER, Login::class.java)
            val tcode = user?.technician?.tCode ?: ""
            // With no stored technician code, the Elvis fallback gives an empty code and no
            // request is sent.
            if (tcode.isNotEmpty())
                // The coordinates sent are whatever the fields hold at this moment, so before any
                // fix arrives they are still the initial strings.
                service.updatePosition(tcode,latitude,longtitude, token).await({ response ->
                    response.body()?.result?.let {
                        // The result from the server is stored under the VERIFIED key.
                        putData(this,SharedPref.VERIFIED,it)
                    }
                },{

                })
        }
    }

    private fun initLocationService() {
        // Below Android M the permission is granted at install, so only newer versions check it at
        // runtime. After a granted request, onRequestPermissionsResult calls back into this method, which
        // checks again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQ_LOCATION)
            return
        }
        // A request built with its default settings, so the update interval and accuracy are those
        // of the library.
        val locationRequest = LocationRequest()

        fusedLocationProviderClient.requestLocationUpdates(locationRequest, object : LocationCallback(){

            override fun onLocationResult(locationResult: LocationResult?) {
                locationResult?.lastLocation?.let {
                    println("Latitude : " + it.latitude)
                    println("Longitude: " + it.longitude)

                    // Every fix overwrites both fields; the next updatePos call sends them.
                    latitude = it.latitude.toString()
                    longtitude = it.longitude.toString()
                }
            }

        }, null)
    }

    // Loaded once in onCreate; if no user is stored it stays null, and getServices then does
    // nothing.
    private var technician: Login? = null
    private fun getServices() {

        // The two calls below run independently, so either may finish first.
        technician?.let { technician ->

            service.getServicesList(technician.id).await({ response ->
                response.body()?.result?.let {
                    // The full service catalogue replaces the old cached copy;
                    // showDialogAddService reads this key.
                    clearJson(this, SharedPref.LIST_SERVICES)
                    putJson(this, SharedPref.LIST_SERVICES, it)
                }
            }, {})

            service.getTechnicianServices(technician.id).await({ response ->
                response.body()?.result?.let {
                    // An empty list from the server means the technician has no services yet, so
                    // the picker opens. If the catalogue call has not stored its list by then, the
                    // dialog finds the cache empty and fetches the list itself.
                    if (it.isEmpty())
                        showDialogAddService()
                    else{
                        clearJson(this, SharedPref.DATA_SERVICES)
                        putJson(this, SharedPref.DATA_SERVICES, it)
                    }
                }
            }, {})
        }


    }

    @SuppressLint("InflateParams")
    private fun showDialogCompleteData() {

        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_welcome, null)

        view.findViewById<TextView>(R.id.txt_name).text =
            technician?.name
        GlideApp.with(this)
            .load(KVisionApp.WEB_URL + technician?.technician?.profileImg)
            .placeholder(R.drawable.round_yellow)
            .into(view.findViewById<CircleImageView>(R.id.img_profile))

        val alert = AlertDialog.Builder(this).setView(view).setCancelable(false).create()

        view.findViewById<TextView>(R.id.txt_next).setOnClickListener {
            showDialogAddService()
            alert.dismiss()
        }

        alert.show()

    }

    private fun showDialogAddService() {
        val serviceList: ArrayList<Services> = arrayListOf()
        // When the cached catalogue holds text, it is parsed with Gson into Services objects for
        // the picker.
        var data = getLocalDataString(this, SharedPref.LIST_SERVICES, "")
        if (data.isNotEmpty()){
            serviceList.addAll(Gson().fromJson(data.trim(), object : TypeToken<List<Services>>() {}.type))
        }

        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_add_service, null)
        view.techName.text = technician?.name
        view.recview_services.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Each tap flips isChoosen on the bound item and rebinds only that row, so the list itself
        // holds the selection.
        view.recview_services.adapter = object : BetterAdapter<Services>(R.layout.list_item_services, serviceList, 3){
            override fun onBindViewHolder(holder: BetterViewHolder, position: Int) {
                super.onBindViewHolder(holder, position)
                serviceList[position].let { item ->
                    holder.itemView.setOnClickListener {
                        item.isChoosen = !item.isChoosen
                        view.recview_services.adapter?.notifyItemChanged(position)
                    }
                }
            }
        }

        // Only an empty cache triggers a fetch; the list is cleared and refilled, then the whole
        // adapter is refreshed.
        if (serviceList.isEmpty())
            technician?.let { technician ->
                service.getServicesList(technician.id)
                    .await({ response ->
                        serviceList.clear()
                        response.body()?.result?.let {
                            serviceList.addAll(it)
                        }
                        view.recview_services.adapter?.notifyDataSetChanged()
                    },{},null, view.swipe_services)
            }

        // Not cancelable, so the picker closes only through submitServices.
        val alert = AlertDialog.Builder(this)
            .setView(view)
            .setCancelable(false)
            .create()

        // A transparent window background lets the inflated layout's own background show in place
        // of the default dialog frame.
        alert.window?.setBackgroundDrawableResource(android.R.color.transparent)

        view.txt_submit.setOnClickListener {
            // Submitting needs at least one chosen service; otherwise a toast is shown and the
            // dialog stays open.
            if (serviceList.filter { it.isChoosen }.isEmpty())
                toast("Pilih salah satu jasa & layanan terlebih dahulu!")
            else
                submitServices(alert, serviceList)
        }

        alert.show()
    }

    // Sends the codes of the chosen services and, on success, closes the picker and shows a
    // confirmation dialog that can be cancelled, unlike the picker.
    private fun submitServices(previousAlert: AlertDialog, serviceList: ArrayList<Services>) {

        @SuppressLint("InflateParams")
        val view = LayoutInflater.from(this)
            .inflate(R.layout.dialog_add_service_success, null)

        val dialog = AlertDialog.Builder(this)
            .setView(view)
            .create()

        view.findViewById<TextView>(R.id.txt_finish).setOnClickListener { dialog.dismiss() }

        // Only the service codes are sent; if the chosen items have codes A and C, the list sent
        // is [A, C].
        val arrayService = serviceList.filter { it.isChoosen }.map { it.serviceCode }
        val tcode =
            getJson(this, SharedPref.DATA_USER, Login::class.java)?.technician?.tCode
        // The chosen services are saved locally once the server call has answered, so a failed
        // update leaves the local copy as it was.
        service.updateService(tcode, arrayService)
            .await({
                // The full chosen Services objects are stored, not just the codes sent.
                putJson(this, SharedPref.DATA_SERVICES, serviceList.filter { it.isChoosen })
                previousAlert.dismiss()
                dialog.show()
            },{
                // On failure the picker just closes and nothing is saved; it opens again only when
                // getServices finds the list still empty on a later onCreate.
                previousAlert.dismiss()
            }, this)

    }

    // Shows the tab bar again and puts the selected tab's fragment back in the container in place
    // of the menu fragment.
    fun backToBasicMenu() {
        group_menu.visibility = View.VISIBLE
        changeMenu(selectedMenu)
    }

    // position must be 0 to 3, matching the four lists and fragments.
    fun changeMenu(position: Int) {
        // The previous tab is reset to white before the new one is highlighted.
        textsMenu[selectedMenu].setTextColor(Color.WHITE)
        imagesMenu[selectedMenu].setColorFilter(Color.WHITE)
        viewTops[selectedMenu].visibility = View.INVISIBLE

        // The hex color and the argb values are the same color, since 0x6E, 0xC1 and 0x84 are 110,
        // 193 and 132.
        textsMenu[position].setTextColor(Color.parseColor("#6EC184"))
        imagesMenu[position].setColorFilter(Color.argb(255, 110, 193, 132))
        viewTops[position].visibility = View.VISIBLE
        val transaction = supportFragmentManager.beginTransaction()
        // Moving to a lower index slides the new fragment in from the left, for example from tab 2
        // to tab 1; an equal or higher index, such as the first call with 0 and 0, slides in from
        // the right.
        if (position < selectedMenu) {
            transaction.setCustomAnimations(
                R.anim.enter_from_left,
                R.anim.exit_to_right,
                R.anim.enter_from_right,
                R.anim.exit_to_left
            )
        } else {
            transaction.setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }
        transaction.replace(R.id.container, fragments[position]).commit()

        // Updated only after the comparison above, which needs the old index.
        selectedMenu = position
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only a granted location request restarts the location setup; a denial is not asked
        // again. The storage request code 10 is ignored here.
        if (requestCode == REQ_LOCATION && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED)
            initLocationService()
    }

    override fun onResume() {
        super.onResume()
        // Tracking and the position upload restart on every resume, so the server gets the
        // position again each time the screen returns.
        kls!!.trackLocation()
        updatePos()
    }

    override fun onPause() {
        kls!!.stopTracking()
        super.onPause()
    }

    // Writes the same field as the fused location callback, so whichever source reported last
    // wins.
    override fun getLongitude(lng: String) {
        longtitude = lng
    }

    override fun getLatitude(lat: String) {
        latitude = lat
    }

    override fun onDestroy() {
        stopShowingPopup = true
        // Tracking started in onResume is stopped on pause and again when the activity is destroyed.
        kls!!.stopTracking()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The inbox is fetched again whatever the result code is, so read states changed in the
        // inbox screen show on the badge.
        if (requestCode == RC_INBOX)
            getInbox()
    }
}
