/*
 * Builds the intent that answers a WebView file-input request and turns the returned result into
 * URIs for the page. createFileChooserIntent offers any openable content plus photo and video
 * capture, and stores the photo's target URI on the view model. onActivityResult later reads that
 * URI, so both must act on the same instance. Picked content is accepted only between one byte and
 * 100 MiB, and every outcome ends in deliverResult.
 */
package kr.co.raltalin.videoplayer.viewmodel

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.Logger2
import java.io.File

class FileChooserViewModel : ViewModel() {
    /**
     * Set by the caller before the chooser opens; deliverResult invokes it and then drops it, so
     * each request is answered once.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    var cameraImageUri: Uri? = null
    val intentResult: MutableLiveData<Intent> by lazy { MutableLiveData<Intent>() }
    var fileType: String? = null
    var extension: String? = null
    var selectedMime: String? = null
    var lastMime: String? = null
    val mimeExtensionMap: LinkedHashMap<String, String> = linkedMapOf(
        "application/msword" to "doc",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document" to "docx",
        "application/pdf" to "pdf",
        "application/zip" to "zip",
        "application/vnd.rar" to "rar",
        "application/vnd.ms-powerpoint" to "ppt",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation" to "pptx",
        "application/vnd.ms-excel" to "xls",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet" to "xlsx",
        "application/x-7z-compressed" to "7z",
        "application/vnd.hancom.hwp" to "hwp",
        "application/vnd.hancom.hwpx" to "hwpx",
        "text/csv" to "csv",
        "text/plain" to "txt"
    )

    companion object {
        // The main entry is a GET_CONTENT picker for any MIME type, with photo and video capture
        // added as initial intents; each call overwrites cameraImageUri with a new timestamped
        // file.
        fun createFileChooserIntent(viewModel: FileChooserViewModel, activity: FragmentActivity): Intent {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.setType("*/*")
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            val chooser = Intent.createChooser(intent, "")

            val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val imageFile = File(
                activity.getApplicationContext().getExternalFilesDir(null),
                "web_file_chooser_picture_" + System.currentTimeMillis() + ".jpg"
            )
            val applicationContext = activity.getApplicationContext()
            val imageUri =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    FileProvider.getUriForFile(
                        applicationContext,
                        applicationContext.getPackageName() + ".fileprovider",
                        imageFile
                    )
                else
                    Uri.fromFile(imageFile)

            viewModel.cameraImageUri = imageUri
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
            val videoIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1)
            // The limit is in bytes: 104857600 is 100 × 1024 × 1024, the same ceiling
            // onActivityResult applies to picked files.
            videoIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 104857600L)
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf<Intent>(cameraIntent, videoIntent))
            return chooser
        }
    }

    /**
     * Passing null tells WebView the selection was cancelled or rejected; clearing both fields
     * stops a later result from reusing this request's callback or camera URI.
     */
    fun deliverResult(results: Array<Uri>?) {
        this.filePathCallback?.onReceiveValue(results)
        this.filePathCallback = null
        this.cameraImageUri = null
    }

    fun onActivityResult(activity: Activity, resultCode: Int, intent: Intent?) {
        var intent = intent
        val data = if (intent == null) null else intent.getData()
        if (resultCode == Activity.RESULT_OK) {
            // Runs when the picker returned a URI, or when there is neither a URI nor a camera
            // target, which is rejected; a camera capture without a returned URI skips the size
            // check.
            if (data != null || cameraImageUri == null) {
                if (data == null) {
                    deliverResult(null)
                    return
                }
                var descriptor: ParcelFileDescriptor? = null
                val result = try {
                    descriptor = activity.getContentResolver().openFileDescriptor(data, "r")
                    // A null descriptor or unknown size gives -1 and fails; e.g. 0 bytes is
                    // rejected, 104857600 accepted, 104857601 rejected.
                    val fileSize = descriptor?.statSize ?: -1L
                    (1 <= fileSize) && (fileSize <= 100L * 1024 * 1024)
                } catch (t: Throwable) {
                    // Any failure to open or stat the URI is logged and counts as a rejection.
                    Logger2.logException(t)
                    false
                } finally {
                    descriptor?.close()
                }
                if (!result) {
                    deliverResult(null)
                    return
                }
            }
            // A camera app writing to EXTRA_OUTPUT may return no data URI, so an intent carrying
            // the stored camera URI is built for parseResult to read.
            if (data == null && cameraImageUri != null) {
                intent = Intent().setData(cameraImageUri)
            }
            if (intent != null) {
                deliverResult(
                    WebChromeClient.FileChooserParams.parseResult(
                        resultCode,
                        intent
                    )
                )
                return
            } else {
                deliverResult(null)
                return
            }
        } else {
            deliverResult(null)
            return
        }
    }
}
