package com.zalronia.phpviewer.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import com.zalronia.phpviewer.R
import java.io.File

/**
 * What the screens hand on to each other: the open code file's name, path and text, and the PDF
 * that PdfViewerActivity shows.
 */
object Constants {
    const val CODE_VIEWER_FOLDER = "Edited Files"
    var codeFilePath: String? = null
    var languageExtension: String? = null
    var sourceCode: String? = null
    var strFileName: String? = null
    var pdfFileUri: Uri? = null

    fun shareCodeFile(context: Context, uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.str_share_file_via)))
    }

    /** The display name of a content URI, else the URI's last path segment. */
    fun getFileNameFromUri(uri: Uri, context: Context): String? {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    return cursor.getString(0)
                }
            }
        }
        return uri.lastPathSegment
    }

    /** Copies the document behind the URI to a file in the cache, or null if it can't be read. */
    fun getFile(context: Context, uri: Uri, extension: String): File? {
        val inputStream = context.contentResolver.openInputStream(uri) ?: return null
        val file = File.createTempFile("document", ".$extension", context.cacheDir)
        inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file
    }
}
