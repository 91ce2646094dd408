/*
 * Extensions on an okio FileSystem. ensureFileExists creates an empty file when none exists.
 * deleteRecursively removes everything under a directory, depth first, but not the directory
 * itself. It keeps going after a failed entry and, at the end, rethrows only the first
 * IOException.
 */
package unnamed

import java.io.FileNotFoundException
import java.io.IOException
import okio.FileSystem
import okio.Path
import okhttp3.internal.closeQuietly

@Throws(IOException::class)
fun FileSystem.ensureFileExists(file: Path) {
  if (!exists(file)) {
    // Opening a sink creates the file and closing it at once leaves it empty; nothing is written.
    sink(file).closeQuietly()
  }
}

fun FileSystem.deleteRecursively(directory: Path) {
    val entries = try {
        list(directory)
    } catch (e: FileNotFoundException) {
        // Return early if the directory does not exist.
        return
    }

    var exception: IOException? = null
    for (entry in entries) {
        // A subdirectory is emptied first so that delete on it can succeed.
        try {
            if (metadata(entry).isDirectory) {
                deleteRecursively(entry)
            }
            delete(entry)
        } catch (e: IOException) {
            // Later failures are dropped, but deleting continues with the remaining entries.
            if (exception == null) {
                exception = e
            }
        }
    }

    // Throw only the first exception.
    if (exception != null) {
        throw exception
    }
}
