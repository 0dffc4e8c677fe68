/*
 * Launches the app as the launcher would: it looks up the package's launch intent, builds the
 * activity that intent names through Robolectric and checks that it is MainActivity. It then
 * prints each shown, non-empty text in the window's view tree, asserts that the three entry
 * layouts are shown, and expects the ad container to hold exactly one AdView.
 */
package com.zalronia.phpviewer

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.AdView
import com.zalronia.phpviewer.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Starts the app as the launcher does and prints what the home screen shows (README's start). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensHomeScreenWithItsEntriesAndBanner() {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test at once if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() drives the activity through create, start, resume and visible, so its views are
        // attached and isShown can be true.
        val home = Robolectric.buildActivity(activityClass, launch).setup().get()
        assertTrue(home is MainActivity)

        println("Home screen of ${app.getString(R.string.app_name)}:")
        printTexts(home.window.decorView)
        for (entry in listOf(R.id.layoutCodeEditor, R.id.layoutPdfFiles, R.id.layoutEditedFiles)) {
            assertTrue(home.findViewById<View>(entry).isShown)
        }
        val banner = home.findViewById<FrameLayout>(R.id.layoutAdContainer)
        assertEquals(1, banner.childCount)
        assertTrue(banner.getChildAt(0) is AdView)
    }

    private fun printTexts(view: View) {
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println("  ${view.text}")
        // Recurses depth first, so texts print in view-tree order.
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
