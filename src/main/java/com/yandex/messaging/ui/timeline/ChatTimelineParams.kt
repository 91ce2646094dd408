/*
 * Carries the chat screen's arguments through a Bundle in both directions: toBundle writes every
 * field under its private key, and the Bundle constructor reads the same keys back, so the two
 * must keep the same key for each field. The chat request is the only required entry. Any other
 * entry that is absent falls back to its default: null for strings and parcelables, false for
 * booleans. The source goes through MessengerArguments: createBundle starts the written bundle and
 * parseSource reads it back. The sharing data is written and read by SharingDataBundles rather
 * than under a key of its own.
 */
package com.yandex.messaging.ui.timeline

import android.os.Bundle
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.isolated.IsolatedChatConfig
import com.yandex.messaging.navigation.MessengerArguments
import com.yandex.messaging.ui.sharing.SharingData
import com.yandex.messaging.ui.sharing.SharingDataBundles
import unnamed.ChatSource
import unnamed.ParcelableBundles

/**
 * Arguments of the chat (timeline) screen: the chat to open and how to open it: text to put in the
 * input, a message to scroll to, the thread's parent message, the link's context, search or reply
 * mode, the embedding host's chat configuration, and the share the chat was picked for (in the
 * bundle as SharingDataBundles writes it).
 */
data class ChatTimelineParams(
    override val source: ChatSource,
    val chatRequest: ChatRequest,
    val initialText: String? = null,
    val messageRef: ServerMessageRef? = null,
    val parentMessageRef: ServerMessageRef? = null,
    val contextId: String? = null,
    val privateChatContextParam: String? = null,
    val openSearch: Boolean = false,
    val isReplyMode: Boolean = false,
    val isBotThreadMessage: Boolean = false,
    val supportContextJson: String? = null,
    val isolatedChatConfig: IsolatedChatConfig? = null,
    val sharingData: SharingData? = null,
) : MessengerArguments() {
    /**
     * Declared in the body, not the primary constructor, so it takes no part in the data class's
     * equals, hashCode or copy.
     */
    override val key: String = "Messaging.Arguments.Key.ChatOpen"

    /**
     * A bundle without the chat request fails here with IllegalStateException, naming the missing
     * key. Bundle.getBoolean gives false and getString gives null for an absent key, so an entry
     * that was never written reads back as its constructor default.
     */
    constructor(bundle: Bundle) : this(
        source = MessengerArguments.parseSource(bundle),
        chatRequest = checkNotNull(ParcelableBundles.getParcelable(bundle, KEY_CHAT_REQUEST, ChatRequest::class.java)) {
            "missing required key $KEY_CHAT_REQUEST"
        },
        initialText = bundle.getString(KEY_INITIAL_TEXT),
        messageRef = ParcelableBundles.getParcelable(bundle, KEY_MESSAGE_REF, ServerMessageRef::class.java),
        parentMessageRef = ParcelableBundles.getParcelable(bundle, KEY_PARENT_MESSAGE_REF, ServerMessageRef::class.java),
        contextId = bundle.getString(KEY_CONTEXT_ID),
        privateChatContextParam = bundle.getString(KEY_PRIVATE_CHAT_CONTEXT),
        openSearch = bundle.getBoolean(KEY_OPEN_SEARCH),
        isReplyMode = bundle.getBoolean(KEY_REPLY_MODE),
        isBotThreadMessage = bundle.getBoolean(KEY_BOT_THREAD_MESSAGE),
        supportContextJson = bundle.getString(KEY_SUPPORT_CONTEXT),
        isolatedChatConfig = ParcelableBundles.getParcelable(bundle, KEY_ISOLATED_CONFIG, IsolatedChatConfig::class.java),
        sharingData = SharingDataBundles.readSharingData(bundle),
    )

    /**
     * Null values are still written under their keys. Reading such a key back gives null, the same
     * as if it were absent.
     */
    override fun toBundle(): Bundle = createBundle().apply {
        putParcelable(KEY_CHAT_REQUEST, chatRequest)
        putString(KEY_INITIAL_TEXT, initialText)
        putParcelable(KEY_MESSAGE_REF, messageRef)
        putParcelable(KEY_PARENT_MESSAGE_REF, parentMessageRef)
        putString(KEY_CONTEXT_ID, contextId)
        putString(KEY_PRIVATE_CHAT_CONTEXT, privateChatContextParam)
        putBoolean(KEY_OPEN_SEARCH, openSearch)
        putBoolean(KEY_REPLY_MODE, isReplyMode)
        putBoolean(KEY_BOT_THREAD_MESSAGE, isBotThreadMessage)
        putString(KEY_SUPPORT_CONTEXT, supportContextJson)
        putParcelable(KEY_ISOLATED_CONFIG, isolatedChatConfig)
        // Merges the sharing bundle's entries flat into this one. Because it runs last, its keys
        // share one namespace with the keys below.
        putAll(SharingDataBundles.toBundle(sharingData))
    }

    /**
     * Private, so only this class reads or writes these keys. Renaming one makes bundles written
     * under the old name read back as the default.
     */
    private companion object {
        const val KEY_CHAT_REQUEST = "Messaging.Arguments.ChatRequest"
        const val KEY_INITIAL_TEXT = "Messaging.Arguments.InitialText"
        const val KEY_MESSAGE_REF = "Messaging.Arguments.MessageRef"
        const val KEY_PARENT_MESSAGE_REF = "Messaging.Arguments.ParentMessageRef"
        const val KEY_CONTEXT_ID = "Messaging.Arguments.ContextId"
        const val KEY_PRIVATE_CHAT_CONTEXT = "Messaging.Arguments.PrivateChatContextParam"
        const val KEY_OPEN_SEARCH = "Messaging.Arguments.OpenSearch"
        const val KEY_REPLY_MODE = "Messaging.Arguments.ReplyMode"
        const val KEY_BOT_THREAD_MESSAGE = "Messaging.Arguments.BotThreadMessage"
        const val KEY_SUPPORT_CONTEXT = "Messaging.Arguments.SupportContextJson"
        const val KEY_ISOLATED_CONFIG = "Messaging.Arguments.IsolatedChatConfig"
    }
}
