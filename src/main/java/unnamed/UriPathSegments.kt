/*
 * Reads file details from a Uri's path segments. The first segment is returned as extension, the
 * last as mimeType, and the rest form the paths. For segments [a, b, c, d], displayName is /b/c,
 * path is /b/c/d and parentPath is c.
 */
package unnamed

import android.net.Uri
import java.io.File

class UriPathSegments: LocalFile {
    private val segments: List<String>
    
    constructor(uri: Uri) {
        this.segments = uri.pathSegments
    }
    
    override val displayName: String
        get() {
            // Needs at least two segments. With exactly [a, b], the range is empty, so displayName
            // is just the separator.
            require(isValid)
            return segments.subList(1 until segments.size).joinToPath()
        }
    
    override val mimeType: String
        get() = segments.last()
    
    override val extension: String
        get() = segments.first()
    
    override val parentPath: String
        get() {
            require(isValid)
            return segments[segments.size - 2]
        }
    
    override val path: String
        get() {
            require(isValid)
            return segments.subList(1..segments.size).joinToPath()
        }
    
    override val isValid: Boolean
        get() = segments.size > 1

    private fun List<String>.joinToPath(): String =
        joinToString(separator = File.separator, prefix = File.separator)

    // Takes the items from range.first up to, but not including, range.last.
    private fun List<String>.subList(range: IntRange): List<String> = subList(range.first, range.last)
}
