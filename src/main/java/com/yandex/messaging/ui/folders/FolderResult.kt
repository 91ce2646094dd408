/*
 * Outcome of the folder screen, where saving the folder is the only case.
 */
package com.yandex.messaging.ui.folders

sealed class FolderResult {
    data object FolderSaved : FolderResult()
}
