// In the chooser's package: ChooserActionHandler's constructor is package-private.
package com.yandex.attachments.common

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.MimeTypeMap
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.chooser.camera.CaptureConfig
import com.yandex.attachments.chooser.config.ChooserConfig
import com.yandex.attachments.chooser.menu.ChooserMenu
import com.yango.driver.beta.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import unnamed.ActionListener
import unnamed.ActivityResultRouter
import unnamed.AttachLauncher
import unnamed.BaseFileProvider
import unnamed.ChooserIds
import unnamed.EditorMetrics
import unnamed.GalleryIntentFactory
import unnamed.GalleryPickerPresenter
import unnamed.GallerySheetController
import unnamed.SheetStateEvent
import unnamed.ValueCallback

/**
 * Picking from the gallery in the attachments chooser (F5): the menu's gallery row opens the
 * system picker for the chooser's types; the picked picture comes back to the chooser as a file
 * with its name, size, type and bounds. Without a picker app the user is told so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GalleryPickTest {

    /** The gallery app's documents (the system's part): files under its "pictures" root. */
    class GalleryDocuments : BaseFileProvider(mapOf("pictures" to "pictures"))

    /**
     * Picks one PNG through the chooser's gallery row: first with no app that can take the picker
     * intent, then with one registered.
     */
    @Test
    fun aPictureFromTheSystemGalleryComesBackToTheChooser() {
        /**
         * A real activity is needed to start the picker for a result and to show the toast.
         */
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        /**
         * Registers the provider under "gallery.documents", the authority the picked uri uses.
         */
        Robolectric.setupContentProvider(GalleryDocuments::class.java, "gallery.documents")
        /**
         * The shadow MIME table maps png to image/png, the type the returned file must carry.
         */
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("png", "image/png")
        /**
         * The file lives under cacheDir/pictures, the provider's "pictures" root. Its directory is
         * created before writing.
         */
        val picture = File(activity.cacheDir, "pictures/cat.png").apply { parentFile!!.mkdirs() }
        /**
         * A 4 by 3 bitmap written as PNG gives the asserted width 4 and height 3. The file's
         * length is the expected size.
         */
        picture.outputStream().use { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }

        val config = ChooserConfig(ChooserConfig.MediaMode.PHOTO, arrayOf("image/*", "video/*"), arrayOf("*/*"), false)
        /**
         * Each onFilesSelected call, recorded as its event string and files.
         */
        val picked = mutableListOf<Pair<String, List<FileInfo>>>()
        /**
         * Only onFilesSelected records anything; the handler's other callbacks do nothing.
         */
        val handler = object : ChooserActionHandler(activity, config, EditorMetrics(activity), object : ActionListener {
            override fun onAction(actionId: Int) = Unit
        }) {
            override fun onFilePreview(file: FileInfo) = Unit
            override fun onFileEditRequested(file: FileInfo) = Unit
            override fun onFileCaptured(file: FileInfo) = Unit
            override fun onFilesSelected(files: List<FileInfo>, event: String, replaceOldSelection: Boolean, capturedFromCamera: Boolean) {
                picked += event to files
            }
            override fun onDismissed() = Unit
        }
        /**
         * The sheet controller does nothing, so sheet state plays no part here.
         */
        val sheet = object : GallerySheetController {
            override fun requestState(state: Int) = Unit
            override fun setState(state: Int) = Unit
            override fun addStateListener(listener: ValueCallback<SheetStateEvent>) = Unit
            override fun removeStateListener(listener: ValueCallback<SheetStateEvent>?) = Unit
        }
        /**
         * The presenter is given the handler and ActivityResultRouter; the result delivered
         * through the router reaches the handler through it.
         */
        val gallery = GalleryPickerPresenter(activity, View(activity), handler, ActivityResultRouter, sheet, GalleryIntentFactory(), null)
        /**
         * Only openSystemPicker is forwarded to the presenter; camera and gallery launches do
         * nothing.
         */
        handler.setLauncher(object : AttachLauncher {
            override fun openCamera(captureConfig: CaptureConfig) = Unit
            override fun openSystemPicker(mimeTypes: Array<String>, multiple: Boolean, source: String) =
                gallery.openSystemPicker(mimeTypes, multiple, source)
            override fun openGallery() = Unit
        })
        /**
         * A menu item carrying the chooser's gallery id, which is what onMenuItemClicked acts on.
         */
        val galleryRow = ChooserMenu.Item(R.string.messaging_attach_menu_more_files, R.drawable.msg_ic_file, ChooserIds.galleryItem)

        /**
         * No activity resolves the picker intent yet, so nothing is started and the no-gallery
         * toast is shown.
         */
        handler.onMenuItemClicked(galleryRow)
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(activity.getString(R.string.attach_no_gallery_app), ShadowToast.getTextOfLatestToast())

        /**
         * Registers an activity for the exact intent GalleryIntentFactory builds from the gallery
         * types with single selection. This makes the picker resolvable.
         */
        shadowOf(activity.packageManager).addResolveInfoForIntent(
            GalleryIntentFactory().create(config.galleryMimeTypes, false),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "gallery.app"; name = "Picker" } }
        )
        /**
         * The same click now starts the picker for a result.
         */
        handler.onMenuItemClicked(galleryRow)
        val request = shadowOf(activity).nextStartedActivityForResult
        /**
         * The request code the presenter starts with; the result below is delivered under the same
         * code.
         */
        assertEquals(2563, request.requestCode)
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        assertEquals(listOf("image/*", "video/*"), request.intent.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)!!.toList())

        /**
         * The uri points into the provider's "pictures" root at the written file.
         */
        val uri = Uri.parse("content://gallery.documents/pictures/cat.png")
        // The picture's bytes as the gallery app streams them (Robolectric cannot close a provider's file descriptor on JDK 17).
        shadowOf(activity.contentResolver).registerInputStream(uri, picture.inputStream())
        /**
         * Delivering RESULT_OK with the uri as data through the router is what returns the picture
         * to the handler.
         */
        ActivityResultRouter.onActivityResult(2563, Activity.RESULT_OK, Intent().setData(uri))

        /**
         * Exactly one selection event, tagged with the "system gallery" source.
         */
        val (source, files) = picked.single()
        assertEquals("system gallery", source)
        val file = files.single()
        /**
         * The name comes from the uri's last segment. The size is the file's length, the type
         * comes from its extension, and the bounds come from the PNG.
         */
        assertEquals(listOf<Any?>(uri, "cat.png", picture.length(), "image/png", 4, 3), listOf(file.uri, file.name, file.size, file.mimeType, file.width, file.height))
    }
}
