package com.yandex.messaging.internal.view.timeline

import unnamed.UploadErrorHint

/**
 * A message row's upload errors (a file the disk had no room for): bound to the row's attachment,
 * shown on a tap of the error status. Rows without uploads take NoOp.
 */
interface YaDiskErrorHelper {
    fun bind(chatId: String, attachmentId: String)

    fun reset()

    fun showError(hint: UploadErrorHint)

    object NoOp : YaDiskErrorHelper {
        override fun bind(chatId: String, attachmentId: String) = Unit

        override fun reset() = Unit

        override fun showError(hint: UploadErrorHint) = Unit
    }
}
