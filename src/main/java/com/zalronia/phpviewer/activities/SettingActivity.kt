/*
 * Settings screen whose three switches, for wrapping lines, pinch-to-zoom and line numbers, mirror
 * values kept in AppPreference. Each switch is set from its stored value before its listener is
 * attached, so that first setup does not write anything back. After that, every toggle is saved at
 * once.
 */
package com.zalronia.phpviewer.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import com.zalronia.phpviewer.R
import com.zalronia.phpviewer.utils.AdaptiveBanner
import com.zalronia.phpviewer.utils.AppPreference

class SettingActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        initViews()
        val bannerLayout: FrameLayout = findViewById(R.id.layoutAdContainer)
        AdaptiveBanner.show(this, bannerLayout)
    }

    private fun initViews() {
        // One AppPreference instance is read for the initial states and then captured by all three
        // listeners.
        val preference = AppPreference(this)
        val switchWrapLine: SwitchCompat = findViewById(R.id.switchWrapLine)
        val switchPinchToZoom: SwitchCompat = findViewById(R.id.switchPinchToZoom)
        val switchLineNum: SwitchCompat = findViewById(R.id.switchLineNum)

        //set initial state
        switchWrapLine.isChecked = preference.isWrapLineEnable()
        switchPinchToZoom.isChecked = preference.isPinchToZoomEnable()
        switchLineNum.isChecked = preference.isLineNumberEnable()

        //set listener
        switchWrapLine.setOnCheckedChangeListener { _, isChecked ->
            preference.setWrapLine(isChecked)
        }
        // Each listener writes only its own setting; the other switches are left unchanged.
        switchPinchToZoom.setOnCheckedChangeListener { _, isChecked ->
            preference.setPinchToZoom(isChecked)
        }
        switchLineNum.setOnCheckedChangeListener { _, isChecked ->
            preference.setLineNumber(isChecked)
        }
    }
}
