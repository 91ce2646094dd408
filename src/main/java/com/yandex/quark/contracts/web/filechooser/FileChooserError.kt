/*
 * The closed set of reasons a file-chooser launch can fail instead of returning a Uri.
 */
package com.yandex.quark.contracts.web.filechooser

sealed interface FileChooserError {
    data object Cancelled : FileChooserError
    data object DuplicateRequest : FileChooserError
    data object LauncherNotInitialized : FileChooserError
}
