package com.yandex.messaging.ui.sharing

import unnamed.BackendConfigSource
import unnamed.ChatListFilter

/**
 * The share screen's search filter: the query, whether the forward of the shared messages is on
 * offer, the private chat rules and whether the SDK runs isolated. Chats and users pass as the base
 * filter lets them (saved messages included: a share may go there).
 */
internal class SharingSearchParams(
    query: String,
    val withForwardOption: Boolean,
    val privateChatRules: BackendConfigSource,
    val isIsolation: Boolean,
) : ChatListFilter(query, needMessages = false, excludeReadonlyChats = false, excludeSavedMessages = false)
