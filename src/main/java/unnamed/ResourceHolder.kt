/*
 * Closeable base for an open okio source, with its file system and a status.
 */
package unnamed

import java.io.Closeable
import okio.BufferedSource
import okio.FileSystem

sealed class ResourceHolder : Closeable {

    abstract val fileSystem: FileSystem
    abstract val status: Status
    abstract val handle: BufferedSource


    abstract class Status
}
