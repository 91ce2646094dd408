package com.yandex.xplat.common

import java.util.concurrent.Executor
import unnamed.FileResult
import unnamed.Promise

/** A file system failure, naming the path. */
class FileSystemError private constructor(message: String) : YSError(message) {
    companion object {
        fun notFound(path: String) = FileSystemError("File not found: $path")
        fun isDirectory(path: String) = FileSystemError("Is a directory: $path")
        fun alreadyExists(path: String) = FileSystemError("Already exists: $path")
        fun ioError(path: String) = FileSystemError("I/O error: $path")
        fun fromException(path: String, e: Throwable) = FileSystemError("Failed on $path: ${e.message ?: e.javaClass.name}")
    }
}

/** Runs a blocking step on the executor; its result settles the promise (unless the scope was closed). */
fun <T> asyncify(executor: Executor, scope: LangFactory.TaskScope, block: () -> FileResult<T>): Promise<T> {
    val promise = KromiseImpl<T>()
    executor.execute {
        if (scope.isClosed()) {
            promise.reject(YSError("Task scope closed"))
            return@execute
        }
        val result = try {
            block()
        } catch (e: Throwable) {
            FileResult(null, YSError(e.message ?: e.javaClass.name))
        }
        if (result.isError()) promise.reject(result.getError()) else promise.resolve(result.getValue())
    }
    return promise
}

/** The app's directories the cross-platform code keeps files in. */
interface Directories {
    fun baseDirectory(): String
}

/** Joins path parts with the platform's separator. */
class PathUtils {
    fun resolve(parts: List<String>): String = parts.joinToString(java.io.File.separator)
}

/** The file system as the cross-platform code sees it: directories, paths, and the files themselves. */
class FileSystem(val directories: Directories, val path: PathUtils, val files: unnamed.AsyncFileSystem)
