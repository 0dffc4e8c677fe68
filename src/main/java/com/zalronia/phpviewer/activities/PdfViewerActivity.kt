/*
 * Shows a PDF whose URI arrives through Constants.pdfFileUri, streaming it into a PDFView fitted
 * to the page width, and lets the user print it. onCreate also copies the document into a local
 * file through Constants.getFile for the print adapter. It takes the title from the display name
 * minus its extension and hides the progress bar when loading ends or fails. The shared URI is
 * cleared in onDestroy only when the activity is finishing.
 */
package com.zalronia.phpviewer.activities

import android.os.Bundle
import android.print.PrintAttributes
import android.print.PrintManager
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.zalronia.phpviewer.R
import com.zalronia.phpviewer.adapter.PDFDocumentAdapter
import com.zalronia.phpviewer.utils.AdaptiveBanner
import com.zalronia.phpviewer.utils.Constants
import java.io.File

class PdfViewerActivity : AppCompatActivity() {
    /**
     * Local copy handed to PDFDocumentAdapter; while it is null the print button does nothing.
     */
    private var pdfFile: File? = null
    private var fileName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_viewer)
        val uri = Constants.pdfFileUri

        val tvTitle: TextView = findViewById(R.id.tvPdfFileTitle)
        val pdfView: PDFView = findViewById(R.id.pdfView)
        val fabPrinter: FloatingActionButton = findViewById(R.id.fabPrinter)
        val adsLayout: FrameLayout = findViewById(R.id.layoutAdContainer)
        val progressBar: ProgressBar = findViewById(R.id.progressBar)

        AdaptiveBanner.show(this, adsLayout)

        // Constants.pdfFileUri must be set before this activity starts, otherwise the !! throws
        // here.
        pdfFile = Constants.getFile(this, uri!!, "pdf")
        //remove extension from pdf file name
        fileName = Constants.getFileNameFromUri(uri, this)!!
        // Cutting at the last dot keeps inner dots: "report.v2.pdf" becomes "report.v2", which is
        // used both as the title and as the print document name.
        if (fileName.contains(".")) {
            val index = fileName.lastIndexOf(".")
            fileName = fileName.substring(0, index)
        }
        tvTitle.text = fileName
        // The viewer reads straight from the content URI, not from the local copy in pdfFile.
        pdfView.fromStream(contentResolver.openInputStream(uri))
                .enableAntialiasing(true)
                .spacing(0)
                .autoSpacing(false)
                .pageFitPolicy(FitPolicy.WIDTH)
                .fitEachPage(false)
                .onLoad { progressBar.visibility = View.GONE }
                .onError { t: Throwable? ->
                    progressBar.visibility = View.GONE
                    // Whole-document and single-page failures are handled alike: the spinner is
                    // hidden and the message is shown and logged, and a null Throwable gives
                    // "Error: null".
                    Toast.makeText(this, "Error: " + t?.message, Toast.LENGTH_LONG).show()
                    Log.d("PhpViewer", "Page Error= " + t?.message)
                }
                .onPageError { _: Int, t: Throwable? ->
                    progressBar.visibility = View.GONE
                    Toast.makeText(this, "Error: " + t?.message, Toast.LENGTH_LONG).show()
                    Log.d("PhpViewer", "Page Error= " + t?.message)
                }
                .load()
        fabPrinter.setOnClickListener {
            pdfFile?.let { file ->
                val printManager = getSystemService(PRINT_SERVICE) as PrintManager
                val printDocumentAdapter = PDFDocumentAdapter(file, fileName)
                val printAttributes: PrintAttributes = PrintAttributes.Builder().build()
                // "Document" is the print job name; default attributes leave the page size and
                // other options to the system print dialog.
                printManager.print("Document", printDocumentAdapter, printAttributes)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared when the screen is left, so the next launch sees null unless the caller sets the
        // URI again. A screen recreated after rotation still reads it.
        if (isFinishing) Constants.pdfFileUri = null
    }
}
