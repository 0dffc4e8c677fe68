// Stand-in for iText's PdfFont and PdfFontFactory (AGPL, not used here): a font is one of the
// standard PDF fonts, loaded through OpenPDF; an unknown name throws.
package com.itextpdf.kernel.font

import com.lowagie.text.pdf.BaseFont

class PdfFont internal constructor(internal val baseFont: BaseFont)

object PdfFontFactory {
    fun createFont(fontProgram: String): PdfFont =
        PdfFont(BaseFont.createFont(fontProgram, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED))
}
