/*
 * Shows the shared source text in an editable view with regex colouring, and lets the user save
 * the edited text, export the stored text to PDF, or share the code file. The text, file name,
 * extension and file path come from top-level values in Constants. onCreate reads sourceCode and
 * strFileName, saveEditedFileNow writes the editor text back into sourceCode, and the PDF export
 * reads sourceCode, so edits reach a PDF only after a save. Rendering waits behind a loading
 * dialog, and the PDF body is written on a background coroutine that reports back on the UI
 * thread.
 */
package com.zalronia.phpviewer.activities

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Environment
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.itextpdf.kernel.font.PdfFontFactory
import com.itextpdf.kernel.pdf.PdfDocument
import com.itextpdf.kernel.pdf.PdfWriter
import com.itextpdf.layout.Document
import com.itextpdf.layout.element.Paragraph
import com.itextpdf.layout.property.TextAlignment
import com.zalronia.phpviewer.R
import com.zalronia.phpviewer.utils.AdaptiveBanner
import com.zalronia.phpviewer.utils.AppPreference
import com.zalronia.phpviewer.utils.Constants.CODE_VIEWER_FOLDER
import com.zalronia.phpviewer.utils.Constants.codeFilePath
import com.zalronia.phpviewer.utils.Constants.languageExtension
import com.zalronia.phpviewer.utils.Constants.shareCodeFile
import com.zalronia.phpviewer.utils.Constants.sourceCode
import com.zalronia.phpviewer.utils.Constants.strFileName
import com.zalronia.phpviewer.utils.LoadingUtils
import com.zalronia.phpviewer.utils.MyAlertDialog
import com.zalronia.phpviewer.utils.VersionChecker
import com.zalronia.phpviewer.utils.toast

import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CodeViewerActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate and read by saveEditedFileNow; touching it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var codeEditor: AppCompatEditText
    private lateinit var preference: AppPreference
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_code_viewer)
        preference = AppPreference(this)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val overflowIcon = toolbar.overflowIcon
        // SRC_ATOP paints white only where the icon has pixels, keeping its shape; the safe call
        // skips tinting when the toolbar has no overflow icon.
        overflowIcon?.colorFilter = PorterDuffColorFilter(
            ContextCompat.getColor(this, R.color.white),
            PorterDuff.Mode.SRC_ATOP
        )

        setSupportActionBar(toolbar)

        val tvToolBarTitle = findViewById<TextView>(R.id.tvToolBarTitle)
        val imgSaveEditingCode = findViewById<ImageView>(R.id.imgSaveCode)
        // The title comes from the shared strFileName, which is also used as the PDF and save file
        // name.
        tvToolBarTitle.text = strFileName
        codeEditor = findViewById(R.id.editText)
        codeEditor.setBackgroundColor(ContextCompat.getColor(this, R.color.color_editor))
        codeEditor.setTextColor(ContextCompat.getColor(this, R.color.editor_text_color))
        // The dialog stays up until the render coroutine below completes; invokeOnCompletion hides
        // it whether the text was set or the error toast was shown.
        LoadingUtils.showDialog(this, false)
        // The interval is longer than the 800 ms total, so the empty onTick does no work and the
        // timer only delays onFinish, which does the rendering.
        object : CountDownTimer(800, 1100) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                // Any exception is caught inside the block, so the job always completes normally
                // and the completion handler still runs.
                CoroutineScope(Dispatchers.Main).launch {
                    try {
                        codeEditor.visibility = View.VISIBLE
                        // Set the content of the editor
                        codeEditor.setText(applySyntaxHighlighting(sourceCode ?: ""))
                    } catch (e: Exception) {
                        this@CodeViewerActivity.toast("Error= ${e.message}")
                    }
                }.invokeOnCompletion {
                    LoadingUtils.hideDialog()
                }
            }

        }.start()
        imgSaveEditingCode.setOnClickListener {
            // Saves the editor's current text, including unsaved edits, to disk.
            saveEditedFileNow()
        }
        // Ads
        val bannerAdLayout = findViewById<FrameLayout>(R.id.layoutAdContainer)
        AdaptiveBanner.show(this, bannerAdLayout)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Returning true lets the inflated menu be shown.
        menuInflater.inflate(R.menu.menu_code_viewer, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navConvertToPdf -> {
                // With a known file name the PDF is named after it directly; otherwise the user is
                // asked for a name. In both paths a null sourceCode means nothing is generated and
                // nothing is shown.
                if (strFileName != null) {
                    if (sourceCode != null) {
                        generatePDFFromPhp(sourceCode!!, strFileName!!)
                    }
                } else {
                    val editDialog = AlertDialog.Builder(this).create()
                    val inflater = LayoutInflater.from(this)
                    val view = inflater.inflate(R.layout.layout_filename_dialog, null)
                    val etFileName = view.findViewById<EditText>(R.id.etFileName)
                    val btnSubmit = view.findViewById<Button>(R.id.btnSubmit)
                    editDialog.setView(view)
                    btnSubmit.setOnClickListener {
                        val strName = etFileName.text.toString()
                        // The name is not trimmed, so a name of only spaces passes; an empty name
                        // keeps the dialog open with an error on the field.
                        if (strName.isNotEmpty()) {
                            editDialog.dismiss()
                            if (sourceCode != null) {
                                generatePDFFromPhp(sourceCode!!, strName)
                            }
                        } else {
                            etFileName.error = "Enter a valid filename"
                        }
                    }
                    editDialog.show()
                }
                return true
            }

            R.id.navShareFile -> {
                try {
                    // On Q and above codeFilePath already holds a URI string. Below Q it is a
                    // plain file path, which FileProvider turns into a content URI. The authority
                    // must match the provider declared for this package. A null path throws, and
                    // the catch below shows the error.
                    val codeUri = if (VersionChecker.isAndroidQOrAbove()) {
                        Uri.parse(codeFilePath)
                    } else {
                        FileProvider.getUriForFile(
                            this, "${applicationContext.packageName}.provider", File(
                                codeFilePath!!
                            )
                        )

                    }
                    // The URI built above is handed to shareCodeFile together with this activity.
                    shareCodeFile(this, codeUri)
                } catch (e: Exception) {
                    e.printStackTrace()
                    toast("Error: ${e.message}")
                }

                return true
            }

            else -> {}
        }
        // Every item, handled or not, is reported as consumed, so the superclass is never asked.
        return true
    }


    /**
     * Copies code into a SpannableStringBuilder and runs each regex over the original string,
     * adding a ForegroundColorSpan per match. Spans are applied in the order they were set, so
     * where matches overlap, the later loop's colour shows. For example, in "// return x" the
     * comment loop colours the whole line, then the JavaScript keyword loop recolours "return",
     * and the operator loop recolours "//". Match ranges are inclusive while span ends are
     * exclusive, hence last + 1.
     */
    fun applySyntaxHighlighting(code: String): Spannable {
        val spannable = SpannableStringBuilder(code)

        val colorKeyword = Color.parseColor("#569CD6")
        val colorString = Color.parseColor("#CE9178")
        val colorComment = Color.parseColor("#6A9955")
        val colorBracket = Color.parseColor("#D4D4D4")
        val colorHtmlTag = Color.parseColor("#D4D4D4")

        val colorHtmlElement = Color.parseColor("#E06C75")   // example HTML tag color
        val colorHtmlAttr = Color.parseColor("#9CDCFE")      // example HTML attribute color
        val colorHtmlValue = Color.parseColor("#CE9178")     // example HTML attribute value color
        val colorHtmlComment = Color.parseColor("#D4D4D4")   // example HTML comment color

        val colorCssSelector = Color.parseColor("#569CD6")   // example CSS selector color
        val colorCssProperty = Color.parseColor("#9CDCFE")   // example CSS property color
        val colorCssValue = Color.parseColor("#CE9178")      // example CSS value color

        val colorJsKeyword = Color.parseColor("#569CD6")
        val colorJsVariable = Color.parseColor("#9CDCFE")
        val colorJsString = Color.parseColor("#CE9178")
        val colorJsNumber = Color.parseColor("#B5CEA8")      // example JavaScript number color
        val colorJsOperator = Color.parseColor("#D4D4D4")    // example JavaScript operator color


        // Word boundaries keep "classic" from matching "class"; matching is case-sensitive, so
        // "IF" stays uncoloured.
        val regexKeyword = ("\\b(class|function|if|else|elseif|switch|case|default|" +
                "for|while|do|foreach|return|echo)\\b").toRegex()
        // The double-quoted form allows an empty "" while the single-quoted form needs at least
        // one character, so '' is not matched. The \\. branch consumes an escaped quote, so "a\"b"
        // stays one match.
        val regexString = "\"(\\\\.|[^\"\\\\])*\"|\'(\\\\.|[^\'\\\\])+\'".toRegex()
        val regexComment = "//.*|/\\*[^*]*\\*+(?:[^/*][^*]*\\*+)*/".toRegex()
        val regexBracket = "[(){}\\[\\]]".toRegex()
        // Matches only the PHP open and close markers, not other tags.
        val regexHtmlTag = "<\\?php|\\?>".toRegex()

        // Colours a whole tag such as <div class="a">, including its attributes, before the
        // attribute loops recolour parts of it.
        val regexHtmlElement =
            "</?\\w+\\b[^>]*>".toRegex()// example regex pattern for HTML element
        // Only a word directly followed by = matches, so in $a==1 the "a" is coloured too.
        val regexHtmlAttr =
            "\\b\\w+(?==)".toRegex()                  // example regex pattern for HTML attribute
        // The capture group is not used: the span covers the whole match. For class="a", the
        // entire text from "class" to the closing quote gets the value colour, overriding the
        // attribute colour set just before.
        val regexHtmlValue =
            "\\b\\w+\\s*=\\s*['\"]([^'\"]*)['\"]".toRegex() // example regex pattern for HTML attribute value

        // Any run of these characters before a brace matches, so in PHP "else {" the word "else"
        // is recoloured with the selector colour after the keyword loop.
        val regexCssSelector = "[.#\\w-]+(?=\\s*\\{)".toRegex() // example regex pattern for CSS selector
        val regexCssProperty =
            "[a-zA-Z-]+(?=\\s*:)".toRegex()           // example regex pattern for CSS property
        val regexCssValue =
            ":\\s*([^;\\}\\s]+)".toRegex()              // example regex pattern for CSS value

        val regexJsKeyword =
            "\\b(let|var|const|function|if|else|for|while|do|switch|case|break|return|new|try|catch|throw|continue|await|async)\\b".toRegex()
        // The \b before the identifier cannot sit between a space and $, since both are non-word
        // characters, so in "$count = 0" only "count" is coloured.
        val regexJsVariable =
            "\\b[a-zA-Z_\$][a-zA-Z_\$0-9]*\\b(?=\\s*[=])".toRegex() // example regex pattern for JavaScript variable
        val regexJsString =
            "\"(\\\\.|[^\"\\\\])*\"|\'(\\\\.|[^\'\\\\])+\'".toRegex() // example regex pattern for JavaScript string
        // The leading \b rejects digits glued to letters, so "x1" is skipped while "3.14" is one
        // match.
        val regexJsNumber =
            "\\b\\d+(\\.\\d+)?\\b".toRegex()         // example regex pattern for JavaScript number
        // Runs last among the patterns, so its colour overrides earlier ones on any operator
        // character, such as the "<?" of "<?php", the "-" in "font-size" or the "/" of comment
        // markers.
        val regexJsOperator =
            "[+\\-*/%&|^!~<>?=]+".toRegex()                // example regex pattern for JavaScript operator

        for (match in regexKeyword.findAll(code)) {
            spannable.setSpan(
                ForegroundColorSpan(colorKeyword),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        for (match in regexString.findAll(code)) {
            spannable.setSpan(
                ForegroundColorSpan(colorString),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        for (match in regexComment.findAll(code)) {
            spannable.setSpan(
                ForegroundColorSpan(colorComment),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        for (match in regexBracket.findAll(code)) {
            spannable.setSpan(
                ForegroundColorSpan(colorBracket),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        for (match in regexHtmlTag.findAll(code)) {
            spannable.setSpan(
                ForegroundColorSpan(colorHtmlTag),
                match.range.first,
                match.range.last + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        for (match in regexHtmlElement.findAll(code)) {
            spannable.setSpan(ForegroundColorSpan(colorHtmlElement),
                match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (match in regexHtmlAttr.findAll(code)) {
            spannable.setSpan(ForegroundColorSpan(colorHtmlAttr),
                match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (match in regexHtmlValue.findAll(code)) {
            spannable.setSpan(ForegroundColorSpan(colorHtmlValue),
                match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (match in regexCssSelector.findAll(code)) {
            spannable.setSpan(ForegroundColorSpan(colorCssSelector),
                match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (match in regexCssProperty.findAll(code)) {
            spannable.setSpan(ForegroundColorSpan(colorCssProperty),
                match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (match in regexCssValue.findAll(code)) {
            spannable.setSpan(ForegroundColorSpan(colorCssValue),
                match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (match in regexJsKeyword.findAll(code)) {
            spannable.setSpan(ForegroundColorSpan(colorJsKeyword),
                match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (match in regexJsVariable.findAll(code)) {
            spannable.setSpan(ForegroundColorSpan(colorJsVariable),
                match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (match in regexJsString.findAll(code)) {
            spannable.setSpan(ForegroundColorSpan(colorJsString),
                match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (match in regexJsNumber.findAll(code)) {
            spannable.setSpan(ForegroundColorSpan(colorJsNumber),
                match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        for (match in regexJsOperator.findAll(code)) {
            spannable.setSpan(ForegroundColorSpan(colorJsOperator),
                match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // The result has the same characters as code; only spans were added.
        return spannable
    }

    /**
     * Files go into an app-named CODE_VIEWER_FOLDER under Documents: app-specific external storage
     * on Q and above, public Documents below. The mkdirs result is not checked; a failure surfaces
     * as the FileNotFoundException below.
     */
    private fun saveEditedFileNow() {
        val fileDir: File = if (VersionChecker.isAndroidQOrAbove()) {
            File(
                getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString(), this
                    .getString(R.string.app_name) + "/" + CODE_VIEWER_FOLDER
            )
        } else {
            File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS),
                this.getString(R.string.app_name) + "/" + CODE_VIEWER_FOLDER
            )
        }
        if (!fileDir.exists()) {
            fileDir.mkdirs()
        }
        // A null strFileName is turned into the text "null" by the string template, so with
        // extension php the file is null.php. An existing file of that name is overwritten.
        val myFilePath = File(fileDir, "$strFileName.$languageExtension")
        var fos: FileOutputStream? = null
        // Updated before the write, so the shared text used by the PDF export changes even if the
        // write then fails.
        sourceCode = codeEditor.text.toString()
        try {
            fos = FileOutputStream(myFilePath.absolutePath)
            // toByteArray encodes as UTF-8.
            fos.write(sourceCode?.toByteArray())
            fos.close()
            toast("File is successfully saved")
        } catch (fileNotFound: FileNotFoundException) {
            fos?.close()
            toast("Error: ${fileNotFound.message}")
        } catch (ioException: IOException) {
            fos?.close()
            toast("Error: ${ioException.message}")
        }
    }

    /**
     * The title paragraph is added on the calling thread, then the body is added and the document
     * closed in a GlobalScope coroutine, which runs on Dispatchers.Default. Errors raised before
     * the launch, such as opening the file or loading the font, go to the outer catch; errors
     * inside the coroutine go to onFailure. The progress dialog is hidden on every one of these
     * paths.
     */
    private fun generatePDFFromPhp(code: String, fileName: String) {
        MyAlertDialog.show(this, this.getString(R.string.str_converting_code_pdf), null)
        try {

            // On Q and above the PDF goes to app-specific external Documents; below Q it goes to
            // an app-named folder at the external storage root.
            val fileDir = if (VersionChecker.isAndroidQOrAbove()) {
                File(
                    getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString(),
                    this.getString(R.string.app_name)
                )
            } else {
                val baseDir = Environment.getExternalStorageDirectory().toString()
                File("$baseDir/${this.getString(R.string.app_name)}")
            }

            if (!fileDir.exists()) {
                fileDir.mkdirs()
            }
            val myFilePath = File(fileDir, "$fileName.pdf")
            // PdfWriter opens the target file here, replacing any earlier PDF with the same name.
            val pdfWriter = PdfWriter(myFilePath.absolutePath)
            val pdfDocument = PdfDocument(pdfWriter)
            val document = Document(pdfDocument)

            // Set the content for the PDF document
            val titleParagraph = Paragraph(this.getString(R.string.str_created_by_lng))
                .setFont(PdfFontFactory.createFont("Helvetica-Bold"))
                .setFontSize(22f)
                .setTextAlignment(TextAlignment.LEFT)
                .setMarginTop(10f)
                .setMarginBottom(22f)
            document.add(titleParagraph)

            // Launch a coroutine in the background. If adding or closing fails there, the error is
            // shown, the document closed and the dialog hidden.
            val onFailure = CoroutineExceptionHandler { _, e ->
                runCatching { document.close() }
                // The handler runs on the background thread, so UI work is posted to the main
                // thread.
                runOnUiThread {
                    Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_LONG).show()
                    MyAlertDialog.hide()
                }
            }
            GlobalScope.launch(onFailure) {
                val paragraph =
                    Paragraph(code).setPaddingLeft(10f).setPaddingRight(10f)
                // The whole code string becomes one paragraph after the title.
                document.add(paragraph)
                // Close the document after adding all the text
                document.close()
                // Update the UI on the main thread
                runOnUiThread {
                    // Inside launch, this is the CoroutineScope, so the activity has to be named
                    // explicitly for the Toast.
                    Toast.makeText(
                        this@CodeViewerActivity,
                        "Code is successfully converted into pdf",
                        Toast.LENGTH_SHORT
                    ).show()
                    MyAlertDialog.hide()
                }
            }

        } catch (e: Exception) {
            Toast.makeText(this, "Error: ${e.message}", Toast.LENGTH_LONG).show()
            MyAlertDialog.hide()
        }
    }
}
