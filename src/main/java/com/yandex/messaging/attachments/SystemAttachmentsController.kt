/*
 * Lets a user attach one item captured by a camera app or picked from the gallery through system
 * activities. showAttachmentsChooser runs the flow in a coroutine tied to the activity's
 * lifecycle, suspending first on a bottom sheet choice and then on permission prompts before
 * launching an intent. For a photo, a MediaStore row is inserted beforehand and its uri kept in
 * cameraOutputUri, the one piece of state shared with onActivityResult. The caller must then pass
 * the activity result to onActivityResult, which resolves the uri, reads its name, size and
 * dimensions, and returns a single attachment or Empty.
 */
package com.yandex.messaging.attachments

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.view.View
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yandex.alicekit.core.permissions.Permission
import com.yandex.alicekit.core.permissions.PermissionManager
import com.yandex.dsl.views.onClick
import com.yandex.messaging.files.ImageFileInfo
import javax.inject.Provider
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import unnamed.AttachmentsShowData
import unnamed.ContentProjections
import unnamed.ContentResolverHelper
import unnamed.CoroutineScopeFactory
import unnamed.CursorUtils
import unnamed.Logger
import unnamed.MediaFileUtils
import unnamed.PermissionUtils
import unnamed.StringResources
import unnamed.Styles

class SystemAttachmentsController(
    private val activity: Activity,
    private val coroutineScopes: CoroutineScopeFactory,
    private val selectionUiProvider: Provider<SystemAttachmentsSelectionUi>,
    private val permissionManager: PermissionManager
) : AttachmentsController {

    /**
     * Set only when a photo capture is prepared, and cleared by the next result. It is the
     * fallback when the result intent carries no data uri; a cancelled result deletes its entry.
     */
    private var cameraOutputUri: Uri? = null

    /** Returns null when inserting the output uri is not permitted. */
    private fun buildCaptureIntent(intent: Intent, type: ChooserType): Intent? {
        try {
            return putOutputUri(intent, type)
        } catch (e: SecurityException) {
            Logger.d(LOG_TAG, "Unexpected exception", e)
            Toast.makeText(activity, StringResources.unexpectedError, Toast.LENGTH_LONG).show()
        }
        return null
    }

    /**
     * Inserts a MediaStore row holding only a mime type, stores its uri in cameraOutputUri, and
     * asks the camera app to write there; the grant flags let that app read and write the uri. If
     * insert throws SecurityException, the assignment never happens and the exception reaches
     * buildCaptureIntent.
     */
    private fun putOutputUri(intent: Intent, type: ChooserType): Intent {
        val values = ContentValues(1)
        if (type === ChooserType.PHOTO) {
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        } else {
            values.put(MediaStore.Images.Media.MIME_TYPE, "video/mp4")
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        cameraOutputUri = activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        return intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraOutputUri)
    }

    /**
     * Dimensions come from reading the image itself, and name and size from a ContentResolver
     * query; when the query yields no row, only the uri is kept through fromUri. The use block
     * closes the cursor on every return path.
     */
    private fun readImageFileInfo(context: Context, imageUri: Uri, mimeType: String?): ImageFileInfo {
        val wh = MediaFileUtils.getImageSize(context, imageUri)
        val width = wh.x
        val height = wh.y
        context.contentResolver.query(imageUri, ContentProjections.fileInfo(), null, null, null, null).use { cursor ->
            if (cursor == null || !cursor.moveToFirst()) {
                return ImageFileInfo.fromUri(imageUri.toString())
            }

            val name = CursorUtils.getString(cursor, DocumentsContract.Document.COLUMN_DISPLAY_NAME, "")
            // The -2L default is compared right below to tell that no size was read from the
            // cursor.
            var size = CursorUtils.getLong(cursor, OpenableColumns.SIZE, -2L)

            // Fall back to the file itself when the cursor gave no size.
            if (size == -2L) {
                size = MediaFileUtils.getFileSize(context, imageUri)
            }

            return ImageFileInfo(size, width to height, imageUri.toString(), mimeType, name)
        }
    }

    /**
     * Only camera captures ask for permissions; gallery picking and a dismissed sheet go on
     * without prompts.
     */
    private suspend fun checkPermissionsFor(type: ChooserType): Boolean = when (type) {
        SystemAttachmentsController.ChooserType.PHOTO, SystemAttachmentsController.ChooserType.VIDEO -> requestCameraPermissions()
        SystemAttachmentsController.ChooserType.GALLERY, SystemAttachmentsController.ChooserType.NOTHING -> true
    }

    /**
     * Prompts run in order, camera first, each suspending until answered; from Android R on the
     * storage request is skipped and counted as granted. The result is true only if both are
     * GRANTED, and a denied camera prompt still goes on to ask for storage.
     */
    private suspend fun requestCameraPermissions(): Boolean {
        val cameraGranted = PermissionUtils.checkOrRequestPermission(permissionManager, Permission.CAMERA, REQUEST_CODE_CAMERA, StringResources.cameraPermissionRationale)

        val storageGranted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            com.yandex.messaging.contacts.PermissionState.GRANTED
        } else {
            PermissionUtils.checkOrRequestPermission(permissionManager, Permission.WRITE_EXTERNAL_STORAGE, REQUEST_CODE_STORAGE, StringResources.storagePermissionRationale)
        }

        return cameraGranted == com.yandex.messaging.contacts.PermissionState.GRANTED && storageGranted == com.yandex.messaging.contacts.PermissionState.GRANTED
    }

    /**
     * Turns the callback-based bottom sheet into a suspend call: each button dismisses the sheet
     * and completes the deferred with its choice, while back or an outside tap completes it with
     * NOTHING. CompletableDeferred accepts only its first completion, so any later callback cannot
     * change the answer.
     */
    private suspend fun showTypeSelection(showData: AttachmentsShowData): ChooserType {
        val deferred = CompletableDeferred<ChooserType>()

        val ui = selectionUiProvider.get()

        val dialog = BottomSheetDialog(activity, Styles.bottomSheetDialogTheme)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener { deferred.complete(ChooserType.NOTHING) }
        dialog.setContentView(ui.root)

        ui.takePhotoButton.onClick {
            dialog.dismiss()
            deferred.complete(ChooserType.PHOTO)
        }

        // The video button appears only when all file types are allowed; when hidden it never
        // completes the deferred.
        if (showData.fileTypes == AttachmentsFileTypes.ALL) {
            ui.captureVideoButton.visibility = View.VISIBLE
            ui.captureVideoButton.onClick {
                dialog.dismiss()
                deferred.complete(ChooserType.VIDEO)
            }
        } else {
            ui.captureVideoButton.visibility = View.GONE
        }

        ui.openGalleryButton.onClick {
            dialog.dismiss()
            deferred.complete(ChooserType.GALLERY)
        }

        ui.cancelButton.onClick {
            dialog.dismiss()
            deferred.complete(ChooserType.NOTHING)
        }

        dialog.show()
        return deferred.await()
    }

    /**
     * Results for other request codes are ignored. A non-OK result deletes the pending MediaStore
     * row, so a cancelled capture leaves no empty entry, and clears the field.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): AttachmentsResult {
        if (requestCode != REQUEST_CODE) return AttachmentsResult.Empty
        if (resultCode != Activity.RESULT_OK) {
            cameraOutputUri?.let { activity.contentResolver.delete(it, null, null) }
            cameraOutputUri = null
            return AttachmentsResult.Empty
        }

        // The picked uri in the result wins. Otherwise the pending camera uri is used once; it is
        // cleared either way, and with neither the result is Empty.
        val uri: Uri = data?.data ?: cameraOutputUri ?: return AttachmentsResult.Empty
        cameraOutputUri = null

        val mime = ContentResolverHelper.getMimeType(activity, uri)
        val info = readImageFileInfo(activity, uri, mime)
        return AttachmentsResult.Single(false, info)
    }

    /**
     * Returns at once while the flow continues in the coroutine. It stops without launching on
     * NOTHING, a denied permission, or a null capture intent; otherwise it calls
     * startActivityForResult with REQUEST_CODE, which onActivityResult later matches. Launch
     * failures are logged and shown as a toast instead of being thrown.
     */
    override fun showAttachmentsChooser(showData: AttachmentsShowData, startActivityForResult: (Intent, Int) -> Unit) {
        // The cast requires the activity to be a LifecycleOwner; any other activity fails here
        // with ClassCastException.
        coroutineScopes.createScope(activity as LifecycleOwner).launch {
            val type = showTypeSelection(showData)

            if (!checkPermissionsFor(type)) {
                return@launch
            }

            val intent: Intent? = when (type) {
                SystemAttachmentsController.ChooserType.PHOTO -> buildCaptureIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE), type)
                // Only the photo path inserts an output uri; the video intent carries none, so its
                // result depends on the uri returned in the result data.
                ChooserType.VIDEO -> Intent(MediaStore.ACTION_VIDEO_CAPTURE)
                SystemAttachmentsController.ChooserType.GALLERY -> Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                SystemAttachmentsController.ChooserType.NOTHING -> return@launch
            }

            // Null comes only from buildCaptureIntent, which has already shown an error toast.
            if (intent == null) {
                return@launch
            }

            try {
                startActivityForResult.invoke(intent, REQUEST_CODE)
            } catch (e: ActivityNotFoundException) {
                Logger.d(LOG_TAG, "Unexpected ActivityNotFoundException", e)
                Toast.makeText(activity, StringResources.noAppToHandle, Toast.LENGTH_LONG).show()
            } catch (e: SecurityException) {
                Logger.d(LOG_TAG, "Unexpected SecurityException", e)
                Toast.makeText(activity, StringResources.unexpectedError, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * NOTHING stands for a cancelled or dismissed sheet and ends the flow without launching
     * anything.
     */
    private enum class ChooserType { PHOTO, VIDEO, GALLERY, NOTHING }

    companion object {
        /**
         * REQUEST_CODE tags the chooser's own activity result; the camera and storage codes are
         * passed to the permission requests.
         */
        private const val REQUEST_CODE = 666
        private const val REQUEST_CODE_CAMERA = 13
        private const val REQUEST_CODE_STORAGE = 42
        private const val LOG_TAG = "SystemAttachmentsController"
    }
}
