// Stand-in for iText's PdfWriter and PdfDocument (AGPL, not used here): the file that the PDF is
// written to; com.itextpdf.layout.Document writes it through OpenPDF.
package com.itextpdf.kernel.pdf

import java.io.FileOutputStream
import java.io.OutputStream

class PdfWriter(filename: String) {
    internal val outputStream: OutputStream = FileOutputStream(filename)
}

class PdfDocument(internal val writer: PdfWriter)
