// In the handler's package: its constructor is package-private.
package com.yandex.attachments.common

import android.app.Activity
import android.view.View
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.chooser.camera.CaptureConfig
import com.yandex.attachments.chooser.config.ChooserConfig
import com.yandex.attachments.chooser.menu.ChooserMenu
import com.yango.driver.beta.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ActionListener
import unnamed.AttachLauncher
import unnamed.ChooserIds
import unnamed.EditorMetrics

/**
 * The attachments chooser's actions (F5): its menu's gallery and files rows open the system picker
 * for the configured types, any other row (the messenger's "more files") goes to the host, and the
 * camera opens in the configured mode unless a mode button says otherwise.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChooserActionsTest {

    @Test
    fun menuRowsAndCameraButtonsReachTheLauncherOrTheHost() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val config = ChooserConfig(ChooserConfig.MediaMode.VIDEO, arrayOf("image/*", "video/*"), arrayOf("*/*"), true)
        // Launcher calls are recorded as text in call order, so one assertion checks both where
        // each click went and the sequence.
        val opened = mutableListOf<String>()
        val hostActions = mutableListOf<Int>()
        // The file callbacks are no-ops because this test only watches where clicks are routed.
        val handler = object : ChooserActionHandler(activity, config, EditorMetrics(activity), object : ActionListener { override fun onAction(actionId: Int) { hostActions += actionId } }) {
            override fun onFilePreview(file: FileInfo) = Unit
            override fun onFileEditRequested(file: FileInfo) = Unit
            override fun onFileCaptured(file: FileInfo) = Unit
            override fun onFilesSelected(files: List<FileInfo>, event: String, replaceOldSelection: Boolean, capturedFromCamera: Boolean) = Unit
            override fun onDismissed() = Unit
        }
        handler.setLauncher(object : AttachLauncher {
            override fun openCamera(captureConfig: CaptureConfig) { opened += "camera ${captureConfig.mode}" }
            override fun openSystemPicker(mimeTypes: Array<String>, multiple: Boolean, source: String) {
                opened += "$source ${mimeTypes.joinToString()} $multiple"
            }
            override fun openGallery() { opened += "gallery" }
        })

        // All three rows share one title and icon; only the id differs, so routing depends on the
        // id alone.
        handler.onMenuItemClicked(ChooserMenu.Item(R.string.messaging_attach_menu_more_files, R.drawable.msg_ic_file, ChooserIds.galleryItem))
        handler.onMenuItemClicked(ChooserMenu.Item(R.string.messaging_attach_menu_more_files, R.drawable.msg_ic_file, ChooserIds.filesItem))
        // This id is neither the gallery id nor the files id, so it goes to the host's listener
        // rather than the launcher.
        handler.onMenuItemClicked(ChooserMenu.Item(R.string.messaging_attach_menu_more_files, R.drawable.msg_ic_file, R.id.menu_item_attachments))
        // With no mode chosen, the camera opens in the config's VIDEO mode.
        handler.onCameraRequested()
        // A view carrying the photoMode id overrides the configured mode, giving PHOTO.
        handler.onCameraButtonClicked(View(activity).apply { id = ChooserIds.photoMode })

        // "gallery" is absent, so openGallery is never called: the gallery row goes through the
        // system picker.
        assertEquals(
            listOf("system gallery image/*, video/* true", "system files */* true", "camera VIDEO", "camera PHOTO"),
            opened
        )
        // Only the third row reached the host.
        assertEquals(listOf(R.id.menu_item_attachments), hostActions)
    }
}
