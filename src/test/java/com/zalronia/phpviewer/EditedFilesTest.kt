/*
 * Checks the edited-files list end to end: files saved from CodeViewerActivity appear as rows, a
 * tapped row reopens its code in the viewer, and an empty folder shows the empty state.
 * openEditedFiles reaches the list through MainActivity's tile rather than starting the list
 * directly.
 */
package com.zalronia.phpviewer

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalronia.phpviewer.activities.CodeViewerActivity
import com.zalronia.phpviewer.activities.MainActivity
import com.zalronia.phpviewer.utils.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditedFilesTest {
    private fun openEditedFiles(): Activity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.layoutEditedFiles).performClick()
        return startNext(main).also { idle() }
    }

    @Test
    fun savedFilesAreListedAndOpenInTheViewer() {
        forgetFileProviderRoots()
        for (name in listOf("first", "second")) {
            Constants.strFileName = name
            Constants.languageExtension = "php"
            Constants.sourceCode = "<?php echo '$name';"
            // Each file is written through the viewer's own save button, so the list reads exactly
            // what a real save produces.
            val viewer = Robolectric.buildActivity(CodeViewerActivity::class.java).setup().get()
            idle()
            viewer.findViewById<View>(R.id.imgSaveCode).performClick()
        }
        val list = openEditedFiles().findViewById<RecyclerView>(R.id.recyclerView)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // The rows are compared as a set, because they are ordered by modification time and both
        // saves may share one timestamp.
        assertEquals(setOf("first.php", "second.php"), rows.map { it.findViewById<TextView>(R.id.tvFileName).text.toString() }.toSet())

        rows.first { it.findViewById<TextView>(R.id.tvFileName).text == "first.php" }.performClick()
        val viewer = startNext(list.context as Activity)
        idle()
        // The reopened viewer shows the name without its extension and the saved text, which shows
        // that openCodeFile filled Constants.
        assertEquals("first", viewer.findViewById<TextView>(R.id.tvToolBarTitle).text.toString())
        assertEquals("<?php echo 'first';", viewer.findViewById<TextView>(R.id.editText).text.toString())
    }

    @Test
    fun withNoSavedFileTheEmptyStateShows() {
        val screen = openEditedFiles()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.layoutNoEditedFile).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.recyclerView).visibility)
    }
}
