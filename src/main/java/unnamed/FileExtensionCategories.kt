/*
 * Maps each file category to the extensions that belong to it, each written in lowercase without a
 * leading dot. A caller matching a file name against these lists has to compare in that same form,
 * because entries are plain strings.
 */
package unnamed

/**
 * mapOf keeps declaration order when iterated, so a search that stops at the first list containing
 * an extension checks ARCHIVE_7Z first and ZIP last. For example, "gz" matches ARCHIVE, while
 * "tar.gz" as a whole string matches nothing.
 */
internal val categories = mapOf(
    FileCategory.ARCHIVE_7Z to listOf("7z"),
    FileCategory.VECTOR_AI to listOf("ai"),
    FileCategory.ARCHIVE to listOf("iso", "tar", "gz", "z", "apk", "jar", "war"),
    FileCategory.AUDIO to listOf(
        "mp3",
        "flac",
        "omg",
        "midi",
        "asd",
        "wav",
        "ogg",
        "m4a",
        "aac",
        "opus"
    ),
    FileCategory.EBOOK_LRF to listOf("lrf", "lrx", "pdb", "ibook", "azw", "azw3"),
    FileCategory.STYLESHEET to listOf("css"),
    FileCategory.CODE to listOf(
        "h",
        "c",
        "hpp",
        "cpp",
        "java",
        "kt",
        "py",
        "cs",
        "go",
        "sh",
        "swift",
        "sql"
    ),
    FileCategory.DJVU to listOf("djvu"),
    FileCategory.LIBRARY to listOf("dll"),
    FileCategory.WORD_DOCUMENT to listOf("doc", "docx"),
    FileCategory.EPUB to listOf("epub"),
    FileCategory.EXECUTABLE to listOf("exe"),
    FileCategory.FB2 to listOf("fb2"),
    FileCategory.FONT to listOf("jfproj", "woff", "fnt", "ttf", "fot", "otf", "odttf"),
    FileCategory.HTML to listOf("html"),
    FileCategory.IMAGE to listOf("jpg", "jpeg", "webp", "tiff", "gif", "bmp", "png", "heif", "heic"),
    FileCategory.INI to listOf("ini"),
    FileCategory.SCRIPT to listOf("js"),
    FileCategory.EMAIL to listOf("rmmsg", "emi", "pst", "msf", "dbx", "mso", "email", "rcv", "emix", "mbs", "wdsemi"),
    FileCategory.ODP to listOf("odp"),
    FileCategory.ODS to listOf("ods"),
    FileCategory.ODT to listOf("odt"),
    FileCategory.PDF to listOf("pdf"),
    FileCategory.POWERPOINT to listOf("ppt", "pptx"),
    FileCategory.RAR to listOf("rar"),
    FileCategory.RTF to listOf("rtf"),
    FileCategory.SKETCH to listOf("sketch"),
    FileCategory.TEXT to listOf("txt"),
    FileCategory.CONTACT to listOf("vcf"),
    FileCategory.VIDEO to listOf("webm", "mkv", "flv", "avi", "mov", "mpg", "mpeg", "3gp", "mp4"),
    FileCategory.SPREADSHEET to listOf("xls", "xlsx", "xlsm", "xlsb"),
    FileCategory.XML to listOf("xml"),
    FileCategory.ZIP to listOf("zip")
)
