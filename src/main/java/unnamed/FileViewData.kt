package unnamed

/** A file a message row shows, as its menus and viewers take it: id, name, extension and source. */
data class FileViewData(
    val fileId: String?,
    val fileName: String?,
    val fileExtension: String?,
    val fileSource: Int?,
)
