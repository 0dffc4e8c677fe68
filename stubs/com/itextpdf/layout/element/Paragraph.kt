// Stand-in for iText's Paragraph (AGPL, not used here): text with its font, size, alignment,
// margins and paddings, turned into an OpenPDF paragraph when it is added to a Document.
package com.itextpdf.layout.element

import com.itextpdf.kernel.font.PdfFont
import com.itextpdf.kernel.font.PdfFontFactory
import com.itextpdf.layout.property.TextAlignment
import com.lowagie.text.Font

class Paragraph(private val text: String) {
    private var font: PdfFont? = null
    private var fontSize = 12f
    private var textAlignment: TextAlignment? = null
    /**
     * Margins start at 0 in this stub, unlike iText, whose paragraphs default to 4-point top and
     * bottom margins.
     */
    private var marginTop = 0f
    private var marginBottom = 0f
    private var paddingLeft = 0f
    private var paddingRight = 0f

    fun setFont(font: PdfFont) = apply { this.font = font }
    fun setFontSize(fontSize: Float) = apply { this.fontSize = fontSize }
    fun setTextAlignment(alignment: TextAlignment) = apply { textAlignment = alignment }
    fun setMarginTop(value: Float) = apply { marginTop = value }
    fun setMarginBottom(value: Float) = apply { marginBottom = value }
    fun setPaddingLeft(value: Float) = apply { paddingLeft = value }
    fun setPaddingRight(value: Float) = apply { paddingRight = value }

    internal fun toOpenPdf(): com.lowagie.text.Paragraph {
        val baseFont = (font ?: PdfFontFactory.createFont("Helvetica")).baseFont
        val paragraph = com.lowagie.text.Paragraph(text, Font(baseFont, fontSize))
        textAlignment?.let { paragraph.alignment = it.element }
        paragraph.spacingBefore = marginTop
        paragraph.spacingAfter = marginBottom
        paragraph.indentationLeft = paddingLeft
        paragraph.indentationRight = paddingRight
        return paragraph
    }
}
