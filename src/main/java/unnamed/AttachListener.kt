package unnamed

import android.view.View
import com.yandex.attachments.base.FileInfo
import com.yandex.attachments.chooser.menu.ChooserMenu

/** The chooser's actions, as its host handles them (ChooserActionHandler and the chooser's own subclass). */
interface AttachListener {
    fun setLauncher(launcher: AttachLauncher?)

    fun onGalleryClicked()

    fun onCameraButtonClicked(id: View)

    fun onCameraRequested()

    fun onMenuItemClicked(item: ChooserMenu.Item)

    fun onFilePreview(file: FileInfo)

    fun onFileEditRequested(file: FileInfo)

    fun onFileCaptured(file: FileInfo)

    fun onFilesSelected(files: List<FileInfo>, event: String, replaceOldSelection: Boolean, capturedFromCamera: Boolean)

    fun onDismissed()
}
