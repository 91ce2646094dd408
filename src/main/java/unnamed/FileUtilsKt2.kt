/*
 * Creates any missing parent directories of a path; a path with no parent throws on the !! check.
 */
package unnamed

import java.io.File

internal fun ensureParentDirectory(path: String) {
    if (!File(path).parentFile!!.exists()) {
        File(path).parentFile!!.mkdirs()
    }
}
