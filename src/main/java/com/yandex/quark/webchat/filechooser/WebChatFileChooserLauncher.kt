/*
 * Lets a suspending caller pick a file from a dialog offering camera, gallery or document picker,
 * and hands the chosen activity's result back to the coroutine. initialize must run first; without
 * it launchFileChooser returns LauncherNotInitialized. The callback field links the steps: a
 * dialog choice sets it, a result handler invokes it, and it then clears itself.
 */
package com.yandex.quark.webchat.filechooser

import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher

import com.yandex.quark.contracts.web.filechooser.FileChooserError
import com.yandex.quark.contracts.web.filechooser.FileChooserLauncher
import com.yandex.quark.utils.Result

import java.lang.ref.WeakReference

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class WebChatFileChooserLauncher(
    private val fileUriProvider: FileUriProvider,
) : FileChooserLauncher {

    // set when launcher is ready to be used
    private var contextRef: WeakReference<Context?> = WeakReference(null)
    private var photoLauncher: ActivityResultLauncher<Uri>? = null
    private var fileLauncher: ActivityResultLauncher<Array<String?>>? = null
    private var photoPickerLauncher: ActivityResultLauncher<Unit>? = null

    /**
     * The camera result carries only a success flag, so the capture target is kept here.
     */
    private var currentFileUri: Uri? = null

    // set when launcher has unhandled request
    private var callback: ((Result<Uri, FileChooserError>) -> Unit)? = null

    /**
     * Clearing the callback stops a request from an earlier activity from taking results.
     * registerForActivityResult must be called before the activity is started.
     */
    override fun initialize(activity: ComponentActivity) {
        callback = null
        photoLauncher =
            activity.registerForActivityResult(TakePictureContract()) { handlePhotoResult(it) }
        fileLauncher = activity.registerForActivityResult(FileChooserLauncher.defaultResultContract()) {
            handleFileResult(it)
        }
        photoPickerLauncher =
            activity.registerForActivityResult(ImageFromGalleryContract()) { handleFileResult(it) }
        contextRef = WeakReference(activity)
    }

    override fun unregister() {
        photoLauncher?.unregister()
        fileLauncher?.unregister()
        photoPickerLauncher?.unregister()
        // Resumes any waiting coroutine with Cancelled, and the callback then clears itself.
        callback?.invoke(Result.Failure(FileChooserError.Cancelled))
        contextRef = WeakReference(null)
    }

    override suspend fun launchFileChooser(types: Array<String?>): Result<Uri, FileChooserError> {
        val context = contextRef.get()
            ?: return Result.Failure(FileChooserError.LauncherNotInitialized)
        val dialog = FileChooserDialog(context)
        dialog.show()
        return dialog.waitForResult(types)
    }

    suspend fun FileChooserDialog.waitForResult(
        types: Array<String?>,
    ): Result<Uri, FileChooserError> =
        suspendCoroutine { continuation ->
            if (callback != null) {
                // A pending callback means an earlier request is still waiting, so this one fails
                // with DuplicateRequest and its dialog closes.
                continuation.resume(Result.Failure(FileChooserError.DuplicateRequest))
                dismiss()
            } else {
                setOnCancelListener {
                    continuation.resume(Result.Failure(FileChooserError.Cancelled))
                    callback = null
                }
                listener = object : FileChooserDialog.Listener {
                    override fun capturePhoto() {
                        dismiss()
                        // The callback is set before launching so that the result handler or a
                        // launch failure can find it. It clears itself before resuming, so the
                        // next request is not seen as a duplicate.
                        callback = { result ->
                            callback = null
                            continuation.resume(result)
                        }
                        launchCapturePhoto()
                    }
                    override fun choosePhoto() {
                        dismiss()
                        callback = { result ->
                            callback = null
                            continuation.resume(result)
                        }
                        launchChoosePhoto()
                    }
                    override fun chooseFile() {
                        dismiss()
                        callback = { result ->
                            callback = null
                            continuation.resume(result)
                        }
                        launchChooseFile(types)
                    }
                }
            }
        }

    private fun launchCapturePhoto() {
        // A new file for each capture gives the camera a place to write.
        val fileUri = fileUriProvider.createNewImageFile(".jpg").also {
            currentFileUri = it
        }
        try {
            photoLauncher?.launch(fileUri)
        } catch (e: ActivityNotFoundException) {
            callback?.invoke(Result.Failure(FileChooserError.Cancelled))
        }
    }

    private fun launchChooseFile(types: Array<String?>) {
        try {
            fileLauncher?.launch(types)
        } catch (e: ActivityNotFoundException) {
            callback?.invoke(Result.Failure(FileChooserError.Cancelled))
        }
    }

    private fun launchChoosePhoto() {
        try {
            photoPickerLauncher?.launch(Unit)
        } catch (e: ActivityNotFoundException) {
            callback?.invoke(Result.Failure(FileChooserError.Cancelled))
        }
    }

    fun handlePhotoResult(result: Boolean) {
        // The stored uri is cleared in either case, so a later failed capture cannot return a
        // stale file.
        val uri = if (result) currentFileUri else null
        currentFileUri = null
        handleFileResult(uri)
    }

    /**
     * A null uri maps to Cancelled. With no pending callback, the result is dropped.
     */
    fun handleFileResult(fileUri: Uri?) {
        if (fileUri != null) {
            callback?.invoke(Result.Success(fileUri))
        } else {
            callback?.invoke(Result.Failure(FileChooserError.Cancelled))
        }
    }
}
