package com.yandex.messaging.ui.sharing

import android.os.Bundle
import com.yandex.messaging.SendAction
import com.yandex.messaging.internal.ServerMessageRef
import unnamed.ChatSource

/**
 * A share's [SharingData] in an intent's extras (SharingActions): the source, the send action, the forwarded chat
 * and its messages. The analytics params stay behind (their values need not fit a bundle): read back empty.
 */
object SharingDataBundles {
    private const val KEY_SOURCE = "Messaging.Sharing.Source"
    private const val KEY_SEND_ACTION = "Messaging.Sharing.SendAction"
    private const val KEY_CHAT_ID = "Messaging.Sharing.ChatId"
    private const val KEY_MESSAGES = "Messaging.Sharing.Messages"

    /** The share the extras carry; null when they carry none (no source). */
    fun readSharingData(extras: Bundle): SharingData? {
        val source = extras.getString(KEY_SOURCE) ?: return null
        @Suppress("DEPRECATION")
        return SharingData(
            source = ChatSource.fromValue(source),
            sendAction = extras.getString(KEY_SEND_ACTION)?.let { SendAction.valueOf(it) },
            chatId = extras.getString(KEY_CHAT_ID),
            messages = extras.getParcelableArrayList<ServerMessageRef>(KEY_MESSAGES).orEmpty(),
        )
    }

    /** The extras of [sharingData]; empty for none. */
    fun toBundle(sharingData: SharingData?): Bundle = Bundle().apply {
        sharingData ?: return@apply
        putString(KEY_SOURCE, sharingData.source.value)
        putString(KEY_SEND_ACTION, sharingData.sendAction?.name)
        putString(KEY_CHAT_ID, sharingData.chatId)
        putParcelableArrayList(KEY_MESSAGES, ArrayList(sharingData.messages))
    }
}
