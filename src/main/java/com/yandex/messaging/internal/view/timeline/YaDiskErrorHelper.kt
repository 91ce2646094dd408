package com.yandex.messaging.internal.view.timeline

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ChatRequests
import unnamed.UploadErrorHint
import unnamed.YaDiskSpaceError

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

    /**
     * A file row's: follows the disk-space error of the bound attachment in the row's [scope]; a tap
     * on the error status opens the disk-space dialog for it (nothing while no error came).
     */
    class Default(private val dependencies: TimelineDependencies, private val scope: CoroutineScope) : YaDiskErrorHelper {
        private var chatId: String? = null
        private var error: YaDiskSpaceError? = null
        private var job: Job? = null

        override fun bind(chatId: String, attachmentId: String) {
            reset()
            this.chatId = chatId
            job = scope.launch {
                dependencies.yaDiskSpaceErrorInteractor
                    .getErrorFlow(ChatRequests.createExistingChat(chatId), attachmentId)
                    .collect { error = it }
            }
        }

        override fun reset() {
            job?.cancel()
            job = null
            chatId = null
            error = null
        }

        override fun showError(hint: UploadErrorHint) {
            val chatId = chatId ?: return
            val error = error ?: return
            dependencies.askDiskSpaceDialog.show(ChatRequests.createExistingChat(chatId), error, hint)
        }
    }
}
