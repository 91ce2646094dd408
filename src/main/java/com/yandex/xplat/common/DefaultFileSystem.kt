/*
 * Implements an asynchronous file system over java.io on Android, with the app's files directory
 * as its base. Each public operation wraps a private synchronous helper in asyncify, using the
 * shared executor and task scope, and returns a Promise. The helpers catch any Throwable from
 * their file work and return a FileResult that holds either a value or a FileSystemError naming
 * the affected path. The move helper calls createParentDirectories to prepare the destination's
 * parent before it renames or copies.
 */
package com.yandex.xplat.common

import android.content.Context
import android.util.Base64
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import LangFactory.ExecutorFactory
import LangFactory.TaskScope
import unnamed.AsyncFileSystem
import unnamed.ByteRange
import unnamed.FileResult
import unnamed.Labeled
import unnamed.LimitedInputStream
import unnamed.MakeDirectoryParameters
import unnamed.Promise
import unnamed.WriteOptions
import unnamed.WriteParameters
import unnamed.toCharset

class DefaultFileSystem(context: Context): AsyncFileSystem, Labeled, Directories {
    private val filesPath = context.filesDir.absolutePath

    /** The app's files directory holds the cross-platform code's files. */
    override fun baseDirectory(): String = filesPath
    private val cachePath = context.cacheDir.absolutePath

    /**
     * One executor and one scope are shared by every public operation and are passed to each
     * asyncify call.
     */
    private val executor = ExecutorFactory.create("FileSystemExecutor")
    private val scope = TaskScope()

    /**
     * Any exception, such as a SecurityException from File.exists, is reported as false rather
     * than as an error.
     */
    private fun fileExists(path: String): Boolean {
        return try {
            File(path).exists()
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Returns null on success or the error to report. A path with no parent, such as "a.txt",
     * needs nothing and yields null. An existing parent that is not a directory gives ioError. A
     * missing parent is created, with all missing ancestors, only when createIntermediates is set;
     * otherwise the result is notFound.
     */
    private fun createParentDirectories(path: String, createIntermediates: Boolean): YSError? {
        val parent = File(path).getParentFile() ?: return null
        try {
            if (parent.exists()) {
                return if (parent.isDirectory)
                    null
                else
                    FileSystemError.ioError(parent.absolutePath)
            }

            if (createIntermediates) {
                return if (parent.mkdirs())
                    null
                else
                    FileSystemError.ioError(parent.absolutePath)
            }

            return FileSystemError.notFound(parent.absolutePath)
        } catch (e: Throwable) {
            return FileSystemError.fromException(parent.absolutePath, e)
        }
    }

    private fun readAsStringWithParams(path: String, parameters: ByteRange): FileResult<String> {
        val file = File(path)
        val encoding = parameters.encoding
        try {
            if (!file.exists()) {
                return FileResult(null, FileSystemError.notFound(path))
            }

            if (file.isDirectory) {
                return FileResult(null, FileSystemError.isDirectory(path))
            }

            // The position bytes are skipped first, and the length cap is applied afterwards, so
            // it counts from that position. For example, position 10 and length 5 read bytes 10
            // through 14.
            var stream: InputStream = FileInputStream(file)
            parameters.position?.let { skip ->
                stream.skip(skip)
            }

            parameters.length?.let {
                stream = LimitedInputStream(stream, it)
            }

            val contents = when (encoding) {
                Encoding.Base64 -> {
                    // Base64 returns the raw bytes encoded with NO_WRAP, so the result has no line
                    // breaks. Other encodings decode text with the mapped charset, or with UTF-8
                    // when toCharset returns null.
                    stream.buffered().use {
                        val bytes = it.readBytes()
                        Base64.encodeToString(bytes, Base64.NO_WRAP)
                    }
                }
                else -> {
                    val charset = encoding.toCharset() ?: StandardCharsets.UTF_8
                    BufferedReader(InputStreamReader(stream, charset)).use {
                        it.readText()
                    }
                }
            }

            return FileResult(contents, null)
        } catch (e: Throwable) {
            return FileResult(null, FileSystemError.fromException(path, e))
        }
    }

    /**
     * An existing regular file is replaced only when overwrite is set. An existing directory
     * always gives alreadyExists, even with overwrite. Parent directories are not created, so a
     * missing parent surfaces as an exception that fromException maps.
     */
    private fun writeAsStringWithParams(
        path: String,
        contents: String,
        parameters: WriteParameters
    ): FileResult<Unit> {
        val file = File(path)
        val encoding = parameters.encoding
        try {
            if (file.exists()) {
                if (file.isFile && parameters.overwrite) {
                    if (!file.delete()) {
                        return FileResult(null, FileSystemError.ioError(path))
                    }
                } else {
                    return FileResult(null, FileSystemError.alreadyExists(path))
                }
            }

            when (encoding) {
                Encoding.Base64 -> {
                    // Malformed Base64 input makes decode throw IllegalArgumentException, which
                    // the catch below turns into an error before any file is opened.
                    val bytes = Base64.decode(contents, Base64.DEFAULT)
                    BufferedOutputStream(FileOutputStream(file)).use {
                        it.write(bytes)
                    }
                }
                else -> {
                    val charset = encoding.toCharset() ?: StandardCharsets.UTF_8
                    BufferedWriter(OutputStreamWriter(FileOutputStream(file), charset)).use {
                        it.write(contents)
                    }
                }
            }

            return FileResult(Unit, null)
        } catch (e: Throwable) {
            return FileResult(null, FileSystemError.fromException(path, e))
        }
    }

    /**
     * Any existing path, whether a file or a directory, fails with alreadyExists. Without
     * createIntermediates, mkdir fails unless the parent already exists.
     */
    private fun makeDirectoryWithParams(path: String, parameters: MakeDirectoryParameters): FileResult<Unit> {
        val dir = File(path)

        try {
            if (dir.exists()) {
                return FileResult(null, FileSystemError.alreadyExists(path))
            }

            val result = if (parameters.createIntermediates) {
                dir.mkdirs()
            } else {
                dir.mkdir()
            }

            if (result) {
                return FileResult(Unit, null)
            }

            return FileResult(null, FileSystemError.ioError(path))
        } catch (e: Throwable) {
            return FileResult(null, FileSystemError.fromException(path, e))
        }
    }

    /**
     * The steps run in this order: check the source, clear the destination, prepare its parent,
     * try a rename, then fall back to a copy followed by deleting the source.
     */
    private fun moveWithParams(source: String, destination: String, parameters: WriteOptions): FileResult<Unit> {
        val sourceFile = File(source)
        val destFile = File(destination)
        try {
            if (!sourceFile.exists()) {
                return FileResult(null, FileSystemError.notFound(source))
            }

            if (destFile.exists()) {
                if (parameters.isOverwrite) {
                    // File.delete returns false for a non-empty directory, so overwriting such a
                    // destination yields ioError.
                    if (!destFile.delete()) {
                        return FileResult(null, FileSystemError.ioError(destination))
                    }
                } else {
                    return FileResult(null, FileSystemError.alreadyExists(destination))
                }
            }

            createParentDirectories(destination, parameters.isCreateIntermediates)?.let {
                return FileResult(null, it)
            }

            if (sourceFile.renameTo(destFile)) {
                return FileResult(Unit, null)
            }

            // A rename can fail, for example across file systems, so the source is copied and then
            // deleted. If the copy succeeds but deleting the source fails, the result is an
            // ioError for the source path.
            if (sourceFile.copyRecursively(destFile)) {
                if (sourceFile.deleteRecursively()) {
                    return FileResult(Unit, null)
                }
            }

            return FileResult(null, FileSystemError.ioError(source))
        } catch (e: Throwable) {
            try {
                // Removes any partial copy at the destination. Failures during this cleanup are
                // ignored so that the original exception is the one reported.
                destFile.deleteRecursively()
            } catch (cleanup: Throwable) {
                // ignore
            }

            return FileResult(null, FileSystemError.fromException(destination, e))
        }
    }

    /**
     * Uses the same files directory path that baseDirectory returns.
     */
    override val label: String
        get() = filesPath

    override fun exists(path: String): Promise<Boolean> {
        return asyncify(executor, scope) {
            // Always completes with a value, because fileExists turns any error into false.
            FileResult(fileExists(path), null)
        }
    }

    override fun readAsString(path: String, parameters: ByteRange): Promise<String> {
        return asyncify(executor, scope) {
            readAsStringWithParams(path, parameters)
        }
    }

    override fun writeAsString(path: String, contents: String, parameters: WriteParameters): Promise<Unit> {
        return asyncify(executor, scope) {
            writeAsStringWithParams(path, contents, parameters)
        }
    }

    override fun makeDirectory(path: String, parameters: MakeDirectoryParameters): Promise<Unit> {
        return asyncify(executor, scope) {
            makeDirectoryWithParams(path, parameters)
        }
    }

    override fun move(source: String, destination: String, parameters: WriteOptions): Promise<Unit> {
        return asyncify(executor, scope) {
            moveWithParams(source, destination, parameters)
        }
    }
}
