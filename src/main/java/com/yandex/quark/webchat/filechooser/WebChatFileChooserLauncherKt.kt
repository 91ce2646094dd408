/*
 * Exposes the internal web chat launcher as a factory on FileChooserLauncher's companion.
 */
@file:JvmName("WebChatFileChooserLauncherKt")

package com.yandex.quark.webchat.filechooser

import com.yandex.quark.contracts.web.filechooser.FileChooserLauncher

fun FileChooserLauncher.Companion.webChatFileChooserLauncher(fileUriProvider: FileUriProvider): FileChooserLauncher =
    WebChatFileChooserLauncher(fileUriProvider)
