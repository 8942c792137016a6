package com.tordelix.k_vision.ui

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner
import com.tordelix.k_vision.ui.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import java.io.IOException
import java.time.Duration

/** Test support for the customer and STB screens: home tiles, the next screen, the dialog on top. */

/** The next intent this screen started for one of the app's own screens (permission requests aside). */
internal fun Activity.nextIntent(): Intent = generateSequence { shadowOf(this).nextStartedActivity }
    .first { it.component?.packageName == packageName && !it.component!!.className.contains("Dexter") }

/** The screen of the next intent, built and shown. */
@Suppress("UNCHECKED_CAST")
internal fun Activity.nextScreen(): Activity = nextIntent().let {
    Robolectric.buildActivity(Class.forName(it.component!!.className) as Class<Activity>, it).setup().get()
}

/** The screen a home tile opens, tapped on the signed-in home screen. */
internal fun openTile(tile: Int): Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().run {
    findViewById<View>(tile).performClick()
    nextScreen()
}

/** The dialog on top (not the "please wait" one), or null. */
internal fun dialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it !is ProgressDialog }

/** All texts the view shows, one per line. */
internal fun View.texts(): String = when (this) {
    is TextView -> text.toString()
    is ViewGroup -> (0 until childCount).map { getChildAt(it) }.filter { it.visibility == View.VISIBLE }.joinToString("\n") { it.texts() }
    else -> ""
}

/** Waits for a dialog showing [text] and answers all it shows. */
internal fun dialogWith(text: String): String {
    com.tordelix.k_vision.Session.waitFor { dialog()?.window?.decorView?.texts()?.contains(text) == true }
    return dialog()!!.window!!.decorView.texts()
}

/** Taps row [position] as a finger does (RecyclerItemClickListener reads touches, not clicks), apart from the tap before it (no double tap). */
internal fun RecyclerView.tap(position: Int) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout().toLong()))
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    val row = layoutManager!!.findViewByPosition(position)!!
    val x = (row.left + row.right) / 2f
    val y = (row.top + row.bottom) / 2f
    val t = SystemClock.uptimeMillis()
    dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0))
    shadowOf(Looper.getMainLooper()).idle()
}

/** Picks [item] from a dropdown as a finger does: a tap opens it on the items loaded, then the row is chosen. */
internal fun MaterialBetterSpinner.pick(item: String) {
    com.tordelix.k_vision.Session.waitFor { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }
    val t = SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1f, 1f, 0))
    com.tordelix.k_vision.Session.waitFor { (0 until adapter.count).any { adapter.getItem(it) == item } }
    showDropDown()
    val row = (0 until adapter.count).first { adapter.getItem(it) == item }
    val list = ReflectionHelpers.getField<ListPopupWindow>(this, "mPopup").listView!!
    list.performItemClick(list.adapter.getView(row, null, list), row, row.toLong())
}

/** Presses the positive button of the dialog on top (its listener runs from the looper). */
internal fun pressPositive() {
    when (val d = dialog()) {
        is android.app.AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE)
        is androidx.appcompat.app.AlertDialog -> d.getButton(DialogInterface.BUTTON_POSITIVE)
        else -> null
    }!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** Answers this screen's last permission request as the system does (denied unless [granted]); true when the screen then asks again. */
internal fun Activity.answerAsksAgain(granted: Boolean = false): Boolean {
    val asked = shadowOf(this).lastRequestedPermission
    val request = generateSequence { shadowOf(this).nextStartedActivityForResult }.last { it.intent.action == "android.content.pm.action.REQUEST_PERMISSIONS" }
    if (granted) shadowOf(application).grantPermissions(*asked.requestedPermissions)
    shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent()
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
        .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.requestedPermissions.size) {
            if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }))
    return shadowOf(this).lastRequestedPermission !== asked
}

/** A geocoder without its service (no network): every look-up throws, as on a device offline. */
@Implements(Geocoder::class)
class OfflineGeocoder {
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> = throw IOException("Service not Available")
}
