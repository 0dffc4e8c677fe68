/*
 * Runs CodeViewerActivity under Robolectric after filling the Constants fields it reads, and
 * checks syntax colouring, saving, PDF conversion and sharing. openViewer sets those fields before
 * building the screen, because the screen reads them as it is created. It also checks that a
 * loading dialog is showing on creation and is gone after idle(). Files are looked for in the
 * app-specific Documents folder, as used on Android 10 and above.
 */
package com.zalronia.phpviewer

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.lowagie.text.pdf.PdfReader
import com.lowagie.text.pdf.parser.PdfTextExtractor
import com.zalronia.phpviewer.activities.CodeViewerActivity
import com.zalronia.phpviewer.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CodeViewerTest {
    private fun openViewer(name: String?, code: String, path: String? = null): CodeViewerActivity {
        Constants.strFileName = name
        Constants.sourceCode = code
        Constants.codeFilePath = path
        Constants.languageExtension = "php"
        val viewer = Robolectric.buildActivity(CodeViewerActivity::class.java).setup().get()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        return viewer
    }

    /**
     * Hard-codes the folder name that the app builds from its app_name string, so these paths
     * follow that string.
     */
    private fun CodeViewerActivity.documents() = File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "PHP Viewer")

    @Test
    fun codeShowsWithSyntaxColours() {
        // The sample mixes a keyword, a string, a line comment and an HTML attribute whose name
        // starts with a digit, and each is expected in its own colour.
        val code = "<?php\necho \"hi\"; // note\n?>\n<img 2x=1>"
        val text = openViewer("a", code).codeEditor.text as Spanned
        // The colour that shows is the one of the last span set over the character.
        fun colourAt(index: Int) = text.getSpans(index, index + 1, ForegroundColorSpan::class.java).last().foregroundColor
        assertEquals(code, text.toString())
        assertEquals(Color.parseColor("#569CD6"), colourAt(code.indexOf("echo")))
        assertEquals(Color.parseColor("#CE9178"), colourAt(code.indexOf("hi")))
        assertEquals(Color.parseColor("#6A9955"), colourAt(code.indexOf("note")))
        // Both characters of 2x are checked, so the attribute colour must cover the digit as well
        // as the letter.
        assertEquals(Color.parseColor("#9CDCFE"), colourAt(code.indexOf("2x")))
        assertEquals(Color.parseColor("#9CDCFE"), colourAt(code.indexOf("2x") + 1))
    }

    @Test
    fun saveWritesTheEditedCode() {
        val viewer = openViewer("demo", "<?php echo 1;")
        val saved = File(viewer.documents(), "${Constants.CODE_VIEWER_FOLDER}/demo.php")
        // Saving twice under one name checks that the second save overwrites demo.php instead of
        // making another file.
        for (edit in listOf("<?php echo 2;", "<?php echo 3;")) {
            viewer.codeEditor.setText(edit)
            viewer.findViewById<android.view.View>(R.id.imgSaveCode).performClick()
            assertEquals("File is successfully saved", ShadowToast.getTextOfLatestToast())
            assertEquals(edit, saved.readText())
        }
    }

    @Test
    fun convertAsksForANameThenWritesThePdf() {
        // With no file name set, conversion asks for one; an empty name is refused with an error
        // on the field, and the dialog stays open.
        val viewer = openViewer(null, "<?php echo \"converted\";")
        shadowOf(viewer).clickMenuItem(R.id.navConvertToPdf)
        val dialog = ShadowDialog.getLatestDialog()
        val etFileName = dialog.findViewById<EditText>(R.id.etFileName)
        dialog.findViewById<Button>(R.id.btnSubmit).performClick()
        assertEquals("Enter a valid filename", etFileName.error)
        assertTrue(dialog.isShowing)

        etFileName.setText("named")
        dialog.findViewById<Button>(R.id.btnSubmit).performClick()
        val converting = ShadowDialog.getLatestDialog()
        assertEquals("Converting code into PDF…", converting.findViewById<TextView>(R.id.tvDialogMessage).text)
        // Conversion finishes asynchronously, so the loop idles 100 times and sleeps 50 ms in each
        // round only while the success toast is still missing.
        repeat(100) {
            if (ShadowToast.getTextOfLatestToast() != "Code is successfully converted into pdf") Thread.sleep(50)
            idle(50)
        }
        assertEquals("Code is successfully converted into pdf", ShadowToast.getTextOfLatestToast())
        assertFalse(converting.isShowing)
        // Reading page 1 back checks that the file took the name typed in the dialog and holds
        // both the credit line and the code.
        val text = PdfTextExtractor(PdfReader(File(viewer.documents(), "named.pdf").path)).getTextFromPage(1)
        assertTrue(text, text.contains("Created by PHP Viewer") && text.contains("<?php echo \"converted\";"))
    }

    @Test
    fun shareSendsTheCodeFileUri() {
        // On Android 10 and above the stored path is already a content URI string, and it is
        // expected to be shared unchanged.
        val picked = "content://com.android.providers.downloads.documents/document/7"
        val viewer = openViewer("a", "<?php", picked)
        shadowOf(viewer).clickMenuItem(R.id.navShareFile)
        val chooser = shadowOf(viewer).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Uri.parse(picked), share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The chooser wraps the send intent, which must grant read access so that the receiving
        // app can open the URI.
        assertTrue(share.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // Below Android 10 the path is a file's, shared through the FileProvider.
        forgetFileProviderRoots()
        // SDK_INT is set to Android 9 here and restored to VANILLA_ICE_CREAM in finally, so a
        // failed assertion cannot leave later tests at the lower level.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        try {
            val file = File(Environment.getExternalStorageDirectory(), "b.php").apply { writeText("<?php") }
            val oldViewer = openViewer("b", "<?php", file.path)
            shadowOf(oldViewer).clickMenuItem(R.id.navShareFile)
            val stream = shadowOf(oldViewer).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                .getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
            // The plain file path is expected to come back as a content URI under the package's
            // provider authority.
            assertEquals("content://com.zalronia.phpviewer.provider/external/b.php", stream.toString())
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM)
        }
    }
}
