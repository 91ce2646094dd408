package com.yandex.quark.alice

import com.yandex.quark.dialog.DialogId
import com.yandex.quark.dialog.FolderId

/**
 * Object, that contains optional query's options for sending voice request.
 */
data class VoiceRequestOptions(

    /**
     * Dialog ID of the voice request.
     */
    val dialogId: DialogId? = null,

    /**
     * Id of the folder of the dialog.
     */
    val folderId: FolderId? = null,
    val eventSource: EventSource? = null,
    val asrTopic: String? = null,
    val playJingle: Boolean = true,

    /**
     * Request ID of the voice request.
     */
    val requestId: RequestId? = null,
)
