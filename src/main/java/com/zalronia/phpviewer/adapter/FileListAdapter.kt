/*
 * Binds a list of files to rows of a layout the caller chooses, so the PDF list and the
 * edited-code list share one adapter. Each row layout must contain tvFileName, tvFileDate and
 * tvFileSize, or the ViewHolder lookups fail. The adapter never changes the list, so positions and
 * the item count stay stable.
 */
package com.zalronia.phpviewer.adapter

import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalronia.phpviewer.R
import java.io.File
import java.text.DateFormat
import java.util.Date

/** Lists files, a row each with the name, date and size; a tap hands the file on. */
class FileListAdapter(
    private val files: List<File>,
    private val rowLayout: Int,
    private val onFileClick: (File) -> Unit
) : RecyclerView.Adapter<FileListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvFileName: TextView = view.findViewById(R.id.tvFileName)
        val tvFileDate: TextView = view.findViewById(R.id.tvFileDate)
        val tvFileSize: TextView = view.findViewById(R.id.tvFileSize)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(rowLayout, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        holder.tvFileName.text = file.name
        // Date and size are read from disk at each bind, so they reflect the file when the row
        // scrolls into view, formatted for the device locale.
        holder.tvFileDate.text = DateFormat.getDateTimeInstance().format(Date(file.lastModified()))
        holder.tvFileSize.text = Formatter.formatShortFileSize(holder.itemView.context, file.length())
        holder.itemView.setOnClickListener { onFileClick(file) }
    }

    override fun getItemCount() = files.size
}
