package unnamed

import com.yandex.attachments.base.FileInfo

/**
 * The attachments chooser's selection, one for the process: the chooser, its gallery and editor
 * share it; the chooser clears it when the sheet collapses or a selection is delivered.
 */
class SelectionStore private constructor() {

    /** In the order the files were picked. */
    private val selectedFiles: MutableSet<FileInfo> = LinkedHashSet()

    fun getSelectedFiles(): MutableSet<FileInfo> = selectedFiles

    fun getItems(): List<FileInfo> = selectedFiles.toList()

    fun getFiles(): List<FileInfo> = getItems()

    companion object {
        private val instance = SelectionStore()

        @JvmStatic
        fun getInstance(): SelectionStore = instance

        @JvmStatic
        fun countImages(files: Collection<FileInfo>): Int = files.count { it.isImage() }

        @JvmStatic
        fun countVideos(files: Collection<FileInfo>): Int = files.count { it.isVideo() }
    }
}
