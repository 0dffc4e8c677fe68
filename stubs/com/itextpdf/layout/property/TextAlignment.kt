// Stand-in for iText's TextAlignment (AGPL, not used here), as OpenPDF's alignment.
package com.itextpdf.layout.property

import com.lowagie.text.Element

enum class TextAlignment(internal val element: Int) {
    LEFT(Element.ALIGN_LEFT)
}
