/*
 * The launch intent is resolved from the package manager, and its activity class is loaded by
 * name, so the screen is whatever the manifest marks as launcher. Setup creates, starts, resumes
 * and lays out the activity. Idling the main looper then runs the work that posted before anything
 * is read. The texts and the screenshot both come from the window's decor view.
 */
package com.tordelix.k_vision

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): starts the backend stand-in, launches the manifest's launcher activity
 * under Robolectric, prints the screen's visible texts and writes its screenshot to target/start-screen.png.
 * Not a test: surefire runs it only when asked by name (-Dtest=AppStart).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    companion object {
        /**
         * Runs before Robolectric creates the Application, which reads kvision.url when it is
         * made.
         */
        @BeforeClass @JvmStatic fun backend() { Session.backend() }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        // Runs the work posted during setup, so the texts and picture reflect it.
        shadowOf(Looper.getMainLooper()).idle()
        println("Started ${screen.simpleName} against ${System.getProperty("kvision.url")}")
        texts(activity.window.decorView).forEach { println("  $it") }
        val root = activity.window.decorView
        // Uses the size the decor view got from setup's layout; createBitmap throws if either side
        // is zero.
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/start-screen.png")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree adds
        // nothing.
        !view.isShown -> emptyList()
        // Any TextView, including an EditText, counts; blank texts are dropped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
