package com.yandex.quark.configuration

import android.content.Context

/**
 * [paths] provides two separated directory paths: [temporaryDirectoryPath] taken from the application cache
 * directory and [workingDirectoryPath] taken from the application files directory
 *
 * @property workingDirectoryPath an application data directory
 * @property temporaryDirectoryPath an application cache directory
 */
data class Paths(
    val workingDirectoryPath: String,
    val temporaryDirectoryPath: String,
)

/**
 * Android creates both directories on access if absent. Cache contents may be deleted by the
 * system when storage runs low.
 */
fun paths(context: Context): Paths {
    return Paths(
        workingDirectoryPath = context.filesDir.path,
        temporaryDirectoryPath = context.cacheDir.path,
    )
}
