// Stand-in for pdfium-android's PdfDocument (see PdfiumCore): an open document, read by OpenPDF.
package com.shockwave.pdfium;

import android.graphics.RectF;

import com.lowagie.text.pdf.PdfReader;

public class PdfDocument {
    final PdfReader reader;

    PdfDocument(PdfReader reader) {
        this.reader = reader;
    }

    /**
     * Empty in this stub, while pdfium-android's Meta holds title, author and similar fields.
     */
    public static class Meta {
    }

    public static class Bookmark {
    }

    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
