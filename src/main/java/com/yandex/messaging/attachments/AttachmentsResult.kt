/*
 * Outcomes of an attachments chooser result: handled elsewhere, nothing chosen, or one or several
 * files with an aux-button flag.
 */
package com.yandex.messaging.attachments

import com.yandex.messaging.files.ImageFileInfo

sealed interface AttachmentsResult {
    object Handled: AttachmentsResult
    object Empty: AttachmentsResult

    data class Single(val isAux: Boolean, val data: ImageFileInfo): AttachmentsResult
    data class Multiple(val isAux: Boolean, val data: List<ImageFileInfo>): AttachmentsResult
}
