package unnamed

import com.yandex.attachments.base.FileInfo

/**
 * The attachments chooser's selection, shared by the chooser and the gallery on top of it: the
 * picked files in the order they were picked. The chooser clears it when it delivers or collapses.
 */
class SelectionStore private constructor() {
    private val selectedFiles = LinkedHashSet<FileInfo>()

    fun getSelectedFiles(): MutableSet<FileInfo> = selectedFiles

    /** The picked files, in picking order. */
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
