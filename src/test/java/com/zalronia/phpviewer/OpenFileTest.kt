/*
 * Checks how MainActivity opens a code file. On Android 10 and above it must launch the document
 * picker with a PHP MIME type, accept a returned content URI for a .php file and refuse other
 * kinds with a toast. Below Android 10 it must list matching files from external storage in a
 * chooser dialog. Each success is confirmed by the viewer's title and text.
 */
package com.zalronia.phpviewer

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Environment
import android.widget.TextView
import androidx.core.content.FileProvider
import com.zalronia.phpviewer.activities.CodeViewerActivity
import com.zalronia.phpviewer.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class OpenFileTest {
    private val code = "<?php\necho \"hi\";\n"

    @Before
    fun setUp() = forgetFileProviderRoots()

    private fun pickFromDocumentPicker(fileName: String): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The file is placed in the app's external files folder so that a FileProvider URI can be
        // made for it, standing in for one the picker would return.
        val file = File(main.getExternalFilesDir(null), fileName).apply { writeText(code) }
        main.findViewById<android.view.View>(R.id.layoutCodeEditor).performClick()
        val picker = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.action)
        assertTrue(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.contains("application/x-php"))
        val uri = FileProvider.getUriForFile(main, "${main.packageName}.provider", file)
        // The result is delivered as if the user had picked the file, and it carries only the URI.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(uri))
        return main
    }

    private fun assertViewerShows(viewer: Activity, name: String) {
        assertTrue(viewer is CodeViewerActivity)
        idle()
        assertEquals(name, viewer.findViewById<TextView>(R.id.tvToolBarTitle).text.toString())
        assertEquals(code, viewer.findViewById<TextView>(R.id.editText).text.toString())
    }

    @Test
    fun pickedPhpFileOpensInTheViewer() {
        assertViewerShows(startNext(pickFromDocumentPicker("a.php")), "a")
    }

    @Test
    fun pickedFileOfAnotherKindIsRefused() {
        val main = pickFromDocumentPicker("notes.txt")
        assertEquals("Sorry, only php file is allowed", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun belowAndroid10TheFileChooserOpensThePickedFile() {
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            // Below Android 10 the app reads external storage directly, so both storage
            // permissions are granted first.
            shadowOf(main.application).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            )
            // A .blade.php name next to a .txt file checks the filter: only the PHP file may be
            // listed.
            File(Environment.getExternalStorageDirectory(), "index.blade.php").writeText(code)
            File(Environment.getExternalStorageDirectory(), "readme.txt").writeText("not code")
            main.findViewById<android.view.View>(R.id.layoutCodeEditor).performClick()
            idle()
            val chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
            assertEquals(listOf("index.blade.php"), (0 until chooser.items.size).map { chooser.items[it].toString() })
            chooser.clickOnItem(0)
            // The title "index" shows that the name is cut at its first dot, not its last.
            assertViewerShows(startNext(main), "index")
        } finally {
            // Restored in finally so that a failed assertion cannot leave later tests at Android
            // 9.
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
    }
}
