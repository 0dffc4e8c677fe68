// Stand-in for iText's layout Document (AGPL, not used here): an A4 document with 36-point margins,
// written through OpenPDF; added paragraphs flow onto as many pages as they need.
package com.itextpdf.layout

import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.layout.element.Paragraph
import com.lowagie.text.PageSize
import com.lowagie.text.pdf.PdfWriter

class Document(pdfDocument: PdfDocument) {
    private val document = com.lowagie.text.Document(PageSize.A4, 36f, 36f, 36f, 36f)

    init {
        PdfWriter.getInstance(document, pdfDocument.writer.outputStream)
        document.open()
    }

    fun add(paragraph: Paragraph): Document {
        document.add(paragraph.toOpenPdf())
        return this
    }

    fun close() = document.close()
}
