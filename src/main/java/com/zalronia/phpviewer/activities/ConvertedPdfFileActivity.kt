/*
 * Builds a list screen over one folder. On Android Q and above that folder is the app-specific
 * Documents directory, below Q it is the external storage root, and the app name is appended in
 * both cases. The PDF files found there go to FileListAdapter, newest first. The tapped PDF is not
 * put in the intent; it is stored in Constants.pdfFileUri, so that field has to be set before the
 * startActivity call.
 */
package com.zalronia.phpviewer.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.zalronia.phpviewer.R
import com.zalronia.phpviewer.adapter.FileListAdapter
import com.zalronia.phpviewer.utils.AdaptiveBanner
import com.zalronia.phpviewer.utils.Constants
import com.zalronia.phpviewer.utils.VersionChecker
import java.io.File

/** Lists the PDFs that the viewer's conversion wrote; a tap opens one in PdfViewerActivity. */
class ConvertedPdfFileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_converted_pdf_file)
        val recyclerView: RecyclerView = findViewById(R.id.recyclerViewPDFFile)
        val tvNoPdfFile: TextView = findViewById(R.id.tvNoRecentCSVFile)
        val bannerLayout: FrameLayout = findViewById(R.id.layoutAdContainer)
        AdaptiveBanner.show(this, bannerLayout)

        // The folder that CodeViewerActivity converts to.
        val baseDir = if (VersionChecker.isAndroidQOrAbove()) {
            getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        } else {
            Environment.getExternalStorageDirectory()
        }
        val fileDir = File(baseDir, getString(R.string.app_name))
        // listFiles returns null when the folder does not exist yet, for example before the first
        // conversion, and orEmpty turns that into an empty list so the empty-state text shows
        // instead of a crash.
        val files = fileDir.listFiles { file -> file.isFile && file.extension == "pdf" }.orEmpty()
            .sortedByDescending { it.lastModified() }
        tvNoPdfFile.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
        recyclerView.adapter = FileListAdapter(files, R.layout.layout_pdf_file_row) { file ->
            Constants.pdfFileUri = Uri.fromFile(file)
            startActivity(Intent(this, PdfViewerActivity::class.java))
        }
    }
}
