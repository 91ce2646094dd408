package unnamed

import okio.Path

import okio.FileSystem

import java.io.FileNotFoundException
import java.io.IOException

/**
 * Creates the specified [dir] as a directory and all necessary parent directories if they don't
 * yet exist.
 *
 * If [mustCreate] is true and the directory already exists then [IOException] is thrown.
 */
@Throws(IOException::class)
fun FileSystem.createDirectories(dir: Path, mustCreate: Boolean) {
    val directoriesToMake = ArrayDeque<Path>()
    var current: Path? = dir
    // Walks up to the first existing ancestor; addFirst keeps the missing paths ordered parent
    // before child.
    while (current != null && !exists(current)) {
        directoriesToMake.addFirst(current)
        current = current.parent
    }

    // An empty list means dir itself already existed.
    if (mustCreate && directoriesToMake.isEmpty()) {
        throw IOException("$dir already exists.")
    }

    // Parents are created before children, e.g. a/b/c with only a present creates a/b, then a/b/c.
    for (path in directoriesToMake) {
        createDirectory(path)
    }
}

/**
 * Returns true if there is a file at [path] in this file system.
 */
@Throws(IOException::class)
fun FileSystem.existsViaMetadata(path: Path) = metadataOrNull(path) != null

/** Returns metadata for [path], or throws if there was no file at that path. */
@Throws(IOException::class)
fun FileSystem.metadataOrThrow(path: Path) = metadataOrNull(path)
    ?: throw FileNotFoundException("no such file: $path")
