/*
 * Home screen that sends four tiles to the PHP file picker, the converted-PDF list, the
 * edited-files list and settings, and starts the ads SDK once consent allows. On Android Q and
 * above a PHP file is picked with the system document picker and read by content URI. Below Q,
 * storage permissions are requested through PermissionX first, and a chooser dialog returns a
 * plain filesystem path. Both routes store the bare file name and the path in Constants, read the
 * whole file as UTF-8 into Constants.sourceCode, and then start CodeViewerActivity. Ads init is
 * guarded by an atomic flag because both onCreate and the consent callback may call it.
 */
package com.zalronia.phpviewer.activities

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.MobileAds
import com.obsez.android.lib.filechooser.ChooserDialog
import com.permissionx.guolindev.PermissionX
import com.zalronia.phpviewer.R
import com.zalronia.phpviewer.utils.AdaptiveBanner
import com.zalronia.phpviewer.utils.Constants
import com.zalronia.phpviewer.utils.GoogleMobileAdsConsentManager
import com.zalronia.phpviewer.utils.VersionChecker
import com.zalronia.phpviewer.utils.toast
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : AppCompatActivity() {
    private lateinit var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager
    /**
     * Set to true by the first initializeMobileAdsSdk call, so later calls return early and
     * MobileAds.initialize and the banner load run at most once per activity instance.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager.getInstance(this)
        // The callback runs after consent gathering finishes, so canRequestAds is checked again
        // there, since the user's answer may have changed it.
        googleMobileAdsConsentManager.gatherConsent(this) {
            if (googleMobileAdsConsentManager.canRequestAds) {
                initializeMobileAdsSdk()
            }
        }
        // Also checked right away, so that when canRequestAds is already true ads start without
        // waiting for the callback; the atomic flag absorbs the second call if both fire.
        if (googleMobileAdsConsentManager.canRequestAds) {
            initializeMobileAdsSdk()
        }

        val appBtnOpenCodeFile: LinearLayout = findViewById(R.id.layoutCodeEditor)
        val appBtnPdfViewer: LinearLayout = findViewById(R.id.layoutPdfFiles)
        val appBtnEditedFiles: LinearLayout = findViewById(R.id.layoutEditedFiles)
        val appBtnSettings: LinearLayout = findViewById(R.id.layoutSettings)

        appBtnOpenCodeFile.setOnClickListener {
            getFileFromDeviceStorage()
        }
        appBtnSettings.setOnClickListener {
            goToSettingActivity()
        }
        appBtnPdfViewer.setOnClickListener {
            //for api 29 and greater
            if (VersionChecker.isAndroidQOrAbove()) {
                pdfFileActivityWithAds()
            } else {
                // Below Q, both storage permissions must be granted before the PDF list opens; any
                // denial only shows a toast naming the denied permissions.
                PermissionX.init(this)
                        .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request { allGranted, _, deniedList ->
                            if (allGranted) {
                                pdfFileActivityWithAds()
                            } else {
                                Toast.makeText(this, "These permissions are denied: $deniedList", Toast.LENGTH_LONG).show()
                            }
                        }
            }

        }
        appBtnEditedFiles.setOnClickListener {
            //for api 29 and greater
            if (VersionChecker.isAndroidQOrAbove()) {
                goToEditedFileActivity()
            } else {
                // Only read permission is requested here, since this list only needs to read
                // files.
                PermissionX.init(this)
                        .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .request { allGranted, _, deniedList ->
                            if (allGranted) {
                                goToEditedFileActivity()
                            } else {
                                Toast.makeText(this, "These permissions are denied: $deniedList", Toast.LENGTH_LONG).show()
                            }
                        }
            }

        }
    }

    private fun loadBannerAd() {
        val bannerLayout: FrameLayout = findViewById(R.id.layoutAdContainer)
        AdaptiveBanner.show(this, bannerLayout)
    }

    private fun goToSettingActivity() {
        val intent = Intent(this, SettingActivity::class.java)
        // If a SettingActivity is already in the task, CLEAR_TOP removes the activities above it
        // instead of stacking another copy; every screen started from here uses the same flag
        // pair.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun goToEditedFileActivity() {
        val intent = Intent(this, EditedCodeFileActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun getFileFromDeviceStorage() {
        if (VersionChecker.isAndroidQOrAbove()) {
            // application/octet-stream lets through files the provider reports with a generic
            // type, so the result handler checks the extension itself before reading.
            val mimeTypes: Array<String> = arrayOf(
                    "text/php",
                    "text/x-php",
                    "application/octet-stream",
                    "application/php",
                    "application/x-php",
                    "application/x-httpd-php",
                    "application/x-httpd-php-source"
            )
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
            intent.type = "text/php"
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            // Asks for read access to the returned URI, so that contentResolver can open it later
            // in getCodeFromPath.
            intent.flags = intent.flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
            launchActivityForResult.launch(intent)
        } else {
            PermissionX.init(this)
                    .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                    .request { allGranted, _, deniedList ->
                        if (allGranted) {
                            showFilePicker()
                        } else {
                            Toast.makeText(this, "These permissions are denied: $deniedList", Toast.LENGTH_LONG).show()
                        }
                    }
        }

    }

    /**
     * Forwards straight to the converted-PDF screen; both branches of the PDF tile go through
     * here.
     */
    private fun pdfFileActivityWithAds() {
        goToConvertedPdfFileActivity()
    }

    private fun goToConvertedPdfFileActivity() {
        val intent = Intent(this, ConvertedPdfFileActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun showFilePicker() {
        ChooserDialog(this)
                .withStartFile(Environment.getExternalStorageDirectory().absolutePath)
                .withStartFile("${Environment.getExternalStorageDirectory().absolutePath}/")
                .withFilter(false, false, "php")
                .titleFollowsDir(true)
                .displayPath(true)
                .customizePathView { path ->
                    path.gravity = Gravity.END
                }
                .withChosenListener { filePath, _ ->
                    val fileNameWithExtension = filePath.substring(filePath.lastIndexOf("/") + 1)
                    // Splitting at the first dot keeps only the text before it, so "a.b.php" gives
                    // "a", while the document-picker route cuts at the last dot and gives "a.b".
                    val splitArray = fileNameWithExtension.split(".")
                    val fileNameWithoutExtension = splitArray[0]
                    Constants.strFileName = fileNameWithoutExtension
                    Constants.codeFilePath = filePath
                    getCodeFromPath(filePath)
                }
                .build()
                .show()
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity starts, as the Activity Result API requires. A cancelled pick or a missing URI
     * does nothing.
     */
    private val launchActivityForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            // Handle the Intent
            val uri = intent?.data
            if (uri != null) {
                // The !! throws if no display name can be resolved for the URI.
                val name = Constants.getFileNameFromUri(uri, this)!!
                // "index.php" gives extension "php" and name "index"; a name with no dot makes
                // lastIndexOf return -1, so the extension is the whole name and the php check
                // below rejects it.
                val fileExtension = name.substring(name.lastIndexOf(".") + 1)
                var fileNameWithoutExtension = name
                if (name.contains(".")) {
                    fileNameWithoutExtension = name.substring(0, name.lastIndexOf("."))
                }
                Constants.strFileName = fileNameWithoutExtension
                // On this route codeFilePath holds a content URI string rather than a filesystem
                // path; getCodeFromPath turns it back into a URI with Uri.parse.
                val codeFilePath = uri.toString()
                Constants.codeFilePath = codeFilePath
                Log.d("PhpViewer", "extension= $fileExtension")
                // The comparison is case-sensitive, so "INDEX.PHP" is rejected.
                if (fileExtension == "php") {
                    getCodeFromPath(codeFilePath)
                } else {
                    toast(this, "Sorry, only php file is allowed")
                }
            }
        }
    }

    private fun getCodeFromPath(path: String) {
        // Below Q the string is a filesystem path from the chooser and is wrapped as a file URI;
        // on Q and above it is already a URI string from the document picker, so it is parsed
        // instead.
        var uri = Uri.fromFile(File(path))
        if (VersionChecker.isAndroidQOrAbove()) {
            uri = Uri.parse(path)
        }
        val inputStream = contentResolver.openInputStream(uri)
        if (inputStream != null) {
            // use closes the reader and its stream after readText; the whole file is held in
            // memory as one string.
            Constants.sourceCode = inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
            goToCodeViewerActivity()
        }
    }

    private fun goToCodeViewerActivity() {
        // Fixed to "php" because only the php extension reaches this point on the picker route,
        // and the chooser filter also asks for php.
        Constants.languageExtension = "php"
        val intent = Intent(this, CodeViewerActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    private fun initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first caller sees false and goes on to
        // initialize.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Google Mobile Ads SDK; the banner ad loads once it is ready.
        MobileAds.initialize(this) { loadBannerAd() }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
