package com.tordelix.k_vision.ui.setting

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tordelix.k_vision.R
import com.tordelix.k_vision.Session
import com.tordelix.k_vision.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { Session.backend() }

        /** A finger's tap on the list's row [position] (the rows take taps through RecyclerItemClickListener). */
        fun tapRow(list: RecyclerView, position: Int) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            val x = row.left + row.width / 2f
            val y = row.top + row.height / 2f
            val t = SystemClock.uptimeMillis()
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        }
    }

    @Before fun signIn() {
        Session.backend()
        Session.signIn()
    }

    @Test
    fun menuOpensSettingsWhoseRowsOpenChangeProfileAndChangePassword() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.img_menu).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        tapRow(main.findViewById(R.id.recview_menu), 7)
        val started = shadowOf(main).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, started.component?.className)

        val setting = Robolectric.buildActivity(SettingActivity::class.java, started).setup().get()
        for ((row, screen) in listOf(0 to ChangeProfileActivity::class.java, 1 to ChangePasswordActivity::class.java)) {
            tapRow(setting.findViewById(R.id.recview_setting), row)
            val next = shadowOf(setting).nextStartedActivity
            assertEquals(screen.name, next.component?.className)
            Robolectric.buildActivity(screen, next).setup()
        }
    }
}
