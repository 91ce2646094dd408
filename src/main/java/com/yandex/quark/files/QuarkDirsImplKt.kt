/*
 * Builds the default QuarkDirs from the paths derived from an Android Context.
 */
@file:JvmName("QuarkDirsImplKt")

package com.yandex.quark.files

import android.content.Context
import com.yandex.quark.configuration.paths

fun quarkDirs(context: Context): QuarkDirs {
    return QuarkDirsImpl(paths(context))
}
