/*
 * Checks the PDF side of the app. A converted PDF listed from the home screen must open in
 * PdfViewerActivity with its title and page count, a corrupt file must show an error toast, and
 * PDFDocumentAdapter must copy a file to a print destination byte for byte. openListedPdf writes
 * the file through the caller's lambda into the folder the list reads, then walks the real taps
 * from MainActivity.
 */
package com.zalronia.phpviewer

import android.app.Activity
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.github.barteksc.pdfviewer.PDFView
import com.lowagie.text.Document
import com.lowagie.text.Paragraph
import com.lowagie.text.pdf.PdfWriter
import com.zalronia.phpviewer.activities.MainActivity
import com.zalronia.phpviewer.activities.PdfViewerActivity
import com.zalronia.phpviewer.adapter.PDFDocumentAdapter
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

@RunWith(RobolectricTestRunner::class)
class PdfTest {
    /** Lists the converted PDFs from the home screen, taps [fileName] and waits for the viewer. */
    private fun openListedPdf(fileName: String, write: (File) -> Unit): PdfViewerActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val folder = File(main.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "PHP Viewer")
        folder.mkdirs()
        write(File(folder, fileName))
        main.findViewById<View>(R.id.layoutPdfFiles).performClick()
        val list = startNext(main).findViewById<RecyclerView>(R.id.recyclerViewPDFFile)
        idle()
        // The folder holds only the file just written, so the first row is that file.
        list.getChildAt(0).performClick()
        val viewer = startNext(list.context as Activity) as PdfViewerActivity
        // Rendering is asynchronous, so the loop keeps sleeping 50 ms while the progress bar is
        // still visible, for up to 100 rounds.
        repeat(100) {
            if (viewer.findViewById<View>(R.id.progressBar).visibility != View.GONE) Thread.sleep(50)
            idle(50)
        }
        return viewer
    }

    @Test
    fun listedPdfOpensWithItsTitleAndPages() {
        val viewer = openListedPdf("report.v2.pdf") { file ->
            val document = Document()
            PdfWriter.getInstance(document, FileOutputStream(file))
            document.open()
            document.add(Paragraph("one"))
            document.newPage()
            document.add(Paragraph("two"))
            document.close()
        }
        // The title drops only the last extension, so report.v2.pdf shows as report.v2.
        assertEquals("report.v2", viewer.findViewById<TextView>(R.id.tvPdfFileTitle).text.toString())
        assertEquals(2, viewer.findViewById<PDFView>(R.id.pdfView).pageCount)
        // Rotation recreates the screen, which still finds the document.
        val rotated = Robolectric.buildActivity(PdfViewerActivity::class.java, viewer.intent).setup().recreate().get()
        assertEquals("report.v2", rotated.findViewById<TextView>(R.id.tvPdfFileTitle).text.toString())
    }

    @Test
    fun fileThatIsNoPdfShowsTheError() {
        openListedPdf("broken.pdf") { it.writeText("not a pdf") }
        // The text after the prefix comes from the PDF library, so only the prefix is checked.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error: "))
    }

    @Test
    fun printAdapterWritesTheWholeFile() {
        // 70,000 bytes is more than one 8 KB default copy buffer, so the copy must loop; each byte
        // holds its index truncated to a byte.
        val bytes = ByteArray(70_000) { it.toByte() }
        val source = File.createTempFile("source", ".pdf").apply { writeBytes(bytes) }
        val output = File.createTempFile("printed", ".pdf")
        var written: Array<out PageRange>? = null
        // The print framework is bypassed: onWrite is called directly with a descriptor on a temp
        // file and a callback that records the pages it reports.
        ParcelFileDescriptor.open(output, ParcelFileDescriptor.MODE_READ_WRITE).use { destination ->
            PDFDocumentAdapter(source, "source").onWrite(arrayOf(PageRange.ALL_PAGES), destination, null,
                object : PrintDocumentAdapter.WriteResultCallback() {
                    override fun onWriteFinished(pages: Array<out PageRange>) {
                        written = pages
                    }
                })
        }
        assertArrayEquals(arrayOf(PageRange.ALL_PAGES), written)
        assertArrayEquals(bytes, output.readBytes())
    }
}
