/*
 * Checks that each switch on SettingActivity stores its preference the moment it is toggled, with
 * no save step. It opens a fresh settings screen from MainActivity after each change and reads the
 * switch states back. All three switches start off, matching the false defaults in AppPreference.
 */
package com.zalronia.phpviewer

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import com.zalronia.phpviewer.activities.MainActivity
import com.zalronia.phpviewer.activities.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * The order here fixes the order of each states() list: wrap line, pinch to zoom, line
     * numbers.
     */
    private val switches = listOf(R.id.switchWrapLine, R.id.switchPinchToZoom, R.id.switchLineNum)

    private fun openSettings(): SettingActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.layoutSettings).performClick()
        return startNext(main) as SettingActivity
    }

    private fun SettingActivity.states() = switches.map { findViewById<SwitchCompat>(it).isChecked }

    @Test
    fun switchesAreStoredAtOnceAndShownAgain() {
        val settings = openSettings()
        assertEquals(listOf(false, false, false), settings.states())
        settings.findViewById<SwitchCompat>(R.id.switchWrapLine).isChecked = true
        settings.findViewById<SwitchCompat>(R.id.switchLineNum).isChecked = true
        // This is a new screen, not a recreated one, so its states can only come from the stored
        // preferences.
        val again = openSettings()
        assertEquals(listOf(true, false, true), again.states())
        again.findViewById<SwitchCompat>(R.id.switchWrapLine).isChecked = false
        again.findViewById<SwitchCompat>(R.id.switchPinchToZoom).isChecked = true
        assertEquals(listOf(false, true, true), openSettings().states())
    }
}
