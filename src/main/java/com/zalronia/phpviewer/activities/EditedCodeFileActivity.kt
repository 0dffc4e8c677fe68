/*
 * Shows the files saved in the app's edited-files subfolder, newest first, and reopens a tapped
 * one in CodeViewerActivity. Below Android Q the folder lies in the public Documents directory; on
 * Q and above it lies in the app-specific one. Opening uses the shared Constants fields rather
 * than intent extras. openCodeFile fills the name, path, text and extension, then starts the
 * viewer, which reads them.
 */
package com.zalronia.phpviewer.activities

import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.zalronia.phpviewer.R
import com.zalronia.phpviewer.adapter.FileListAdapter
import com.zalronia.phpviewer.utils.AdaptiveBanner
import com.zalronia.phpviewer.utils.Constants
import com.zalronia.phpviewer.utils.VersionChecker
import java.io.File

/** Lists the code files that the viewer's save wrote; a tap opens one in the viewer. */
class EditedCodeFileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edited_code_file)
        val recyclerView: RecyclerView = findViewById(R.id.recyclerView)
        val layoutNoEditedFile: LinearLayout = findViewById(R.id.layoutNoEditedFile)
        val bannerLayout: FrameLayout = findViewById(R.id.layoutAdContainer)
        AdaptiveBanner.show(this, bannerLayout)

        // The folder that CodeViewerActivity saves to.
        val baseDir = if (VersionChecker.isAndroidQOrAbove()) {
            getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        } else {
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
        }
        val fileDir = File(baseDir, getString(R.string.app_name) + "/" + Constants.CODE_VIEWER_FOLDER)
        // Unlike the PDF list, every regular file counts whatever its extension, and a missing
        // folder gives an empty list through orEmpty.
        val files = fileDir.listFiles { file -> file.isFile }.orEmpty().sortedByDescending { it.lastModified() }
        layoutNoEditedFile.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
        recyclerView.visibility = if (files.isEmpty()) View.GONE else View.VISIBLE
        recyclerView.adapter = FileListAdapter(files, R.layout.layout_code_file_row) { openCodeFile(it) }
    }

    /** Hands the file to the viewer the way MainActivity does: a URI string on Q and above. */
    private fun openCodeFile(file: File) {
        Constants.strFileName = file.nameWithoutExtension
        Constants.codeFilePath = if (VersionChecker.isAndroidQOrAbove()) {
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // configured for this provider authority.
            FileProvider.getUriForFile(this, "$packageName.provider", file).toString()
        } else {
            file.absolutePath
        }
        // The whole file is read into memory before the viewer starts; for example demo.php gives
        // strFileName "demo" and languageExtension "php".
        Constants.sourceCode = file.readText()
        Constants.languageExtension = file.extension
        startActivity(Intent(this, CodeViewerActivity::class.java))
    }
}
