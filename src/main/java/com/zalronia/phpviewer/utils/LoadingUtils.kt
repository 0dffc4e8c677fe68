/*
 * Keeps at most one loading dialog in a shared field. Showing a new one dismisses the old one
 * first, and hideDialog does nothing when none is shown.
 */
package com.zalronia.phpviewer.utils

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import com.zalronia.phpviewer.R

/** A full-screen loading dialog; one at a time. */
object LoadingUtils {
    private var dialog: Dialog? = null

    fun showDialog(activity: Activity, cancelable: Boolean) {
        hideDialog()
        dialog = Dialog(activity).apply {
            setContentView(R.layout.layout_full_screen_loading)
            setCancelable(cancelable)
            window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#99000000")))
            // MATCH_PARENT on both axes makes the dialog window cover the whole screen.
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            show()
        }
    }

    fun hideDialog() {
        dialog?.dismiss()
        dialog = null
    }
}
