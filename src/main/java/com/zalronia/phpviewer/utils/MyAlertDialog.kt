/*
 * Holds one non-cancelable dialog at a time in a shared field, so callers must call hide to close
 * it; show replaces any dialog that is already open.
 */
package com.zalronia.phpviewer.utils

import android.app.Activity
import android.app.AlertDialog
import android.view.View
import android.widget.TextView
import com.zalronia.phpviewer.R

/** A progress dialog with a message and an optional title; one at a time. */
object MyAlertDialog {
    private var dialog: AlertDialog? = null

    fun show(activity: Activity, message: String, title: String?) {
        hide()
        val view = activity.layoutInflater.inflate(R.layout.layout_alert_dialog, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvDialogTitle)
        tvTitle.text = title
        // A null title hides the title view, so no blank row takes space above the message.
        tvTitle.visibility = if (title == null) View.GONE else View.VISIBLE
        view.findViewById<TextView>(R.id.tvDialogMessage).text = message
        dialog = AlertDialog.Builder(activity).setView(view).setCancelable(false).show()
    }

    fun hide() {
        dialog?.dismiss()
        dialog = null
    }
}
