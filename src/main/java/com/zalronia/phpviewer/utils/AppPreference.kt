/*
 * Wraps one private SharedPreferences file with a getter and a setter for each viewer option, and
 * every option reads false until it is set. The setters use apply, so a new value is visible to
 * later reads at once while the disk write happens in the background.
 */
package com.zalronia.phpviewer.utils

import android.content.Context

/** The viewer settings, kept in SharedPreferences. */
class AppPreference(context: Context) {
    private val preferences = context.getSharedPreferences("app_preference", Context.MODE_PRIVATE)

    fun isWrapLineEnable(): Boolean = preferences.getBoolean(KEY_WRAP_LINE, false)
    fun setWrapLine(enable: Boolean) = preferences.edit().putBoolean(KEY_WRAP_LINE, enable).apply()

    fun isPinchToZoomEnable(): Boolean = preferences.getBoolean(KEY_PINCH_TO_ZOOM, false)
    fun setPinchToZoom(enable: Boolean) = preferences.edit().putBoolean(KEY_PINCH_TO_ZOOM, enable).apply()

    fun isLineNumberEnable(): Boolean = preferences.getBoolean(KEY_LINE_NUMBER, false)
    fun setLineNumber(enable: Boolean) = preferences.edit().putBoolean(KEY_LINE_NUMBER, enable).apply()

    private companion object {
        const val KEY_WRAP_LINE = "wrap_line"
        const val KEY_PINCH_TO_ZOOM = "pinch_to_zoom"
        const val KEY_LINE_NUMBER = "line_number"
    }
}
