package unnamed

import android.webkit.MimeTypeMap

/**
 * The MIME type a path or URL's file extension names (the part after the last '.' of its last segment, its query and
 * fragment dropped, lower-cased); null when it has no extension or the map knows none for it.
 */
fun MimeTypeMap.getMimeTypeFromUrl(url: String?): String? {
    if (url.isNullOrBlank()) return null
    val extension = url.substringBefore('#').substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
    return if (extension.isEmpty()) null else getMimeTypeFromExtension(extension.lowercase())
}
