/*
 * States of an attachment upload; Success carries the resulting files, and Failed carries nothing.
 */
package com.yandex.messaging.chat.attachments

import unnamed.UploadedFile

sealed interface UploadResult {
    object Idle : UploadResult
    object Loading : UploadResult
    object Canceled : UploadResult

    data class Success(val files: List<UploadedFile>) : UploadResult
    object Failed : UploadResult
}
