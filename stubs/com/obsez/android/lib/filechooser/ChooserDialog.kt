// Stand-in for the file chooser library's ChooserDialog, which no registry here serves: a dialog
// listing the start folder's folders and the files that pass the filter; a folder opens in its
// place, and a picked file's path goes to the chosen listener. A start path that is no folder
// falls back to the external storage root.
package com.obsez.android.lib.filechooser

import android.app.AlertDialog
import android.content.Context
import android.os.Environment
import android.widget.TextView
import java.io.File

class ChooserDialog(private val context: Context) {
    private var startFile = ""
    private var dirOnly = false
    private var allowHidden = false
    private var suffixes = emptyList<String>()
    private var titleFollowsDir = false
    private var displayPath = false
    private var customizePathView: (TextView) -> Unit = {}
    private var chosenListener: (String, File) -> Unit = { _, _ -> }
    private lateinit var startDir: File

    fun withStartFile(startFile: String) = apply { this.startFile = startFile }

    fun withFilter(dirOnly: Boolean, allowHidden: Boolean, vararg suffixes: String) = apply {
        this.dirOnly = dirOnly
        this.allowHidden = allowHidden
        this.suffixes = suffixes.map { it.lowercase() }
    }

    fun titleFollowsDir(follows: Boolean) = apply { titleFollowsDir = follows }

    fun displayPath(display: Boolean) = apply { displayPath = display }

    fun customizePathView(customize: (TextView) -> Unit) = apply { customizePathView = customize }

    fun withChosenListener(listener: (String, File) -> Unit) = apply { chosenListener = listener }

    fun build() = apply {
        val start = File(startFile)
        startDir = if (start.isDirectory) start else Environment.getExternalStorageDirectory()
    }

    fun show() = apply { showDir(startDir) }

    private fun showDir(dir: File) {
        val entries = dir.listFiles { file ->
            (allowHidden || !file.isHidden) &&
                (file.isDirectory || (!dirOnly && (suffixes.isEmpty() || file.extension.lowercase() in suffixes)))
        }.orEmpty().sortedBy { it.name.lowercase() }
        val names = entries.map { if (it.isDirectory) "${it.name}/" else it.name }.toTypedArray()
        val builder = AlertDialog.Builder(context).setItems(names) { _, which ->
            val picked = entries[which]
            if (picked.isDirectory) showDir(picked) else chosenListener(picked.absolutePath, picked)
        }
        if (displayPath) {
            val pathView = TextView(context)
            pathView.text = dir.absolutePath
            customizePathView(pathView)
            builder.setCustomTitle(pathView)
        } else if (titleFollowsDir) {
            builder.setTitle(dir.name)
        }
        builder.show()
    }
}
