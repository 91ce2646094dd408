package com.yandex.messaging.core.net.entities

import unnamed.ChatEntity2

/** The request for a page of a chat's participants. */
class ChatParticipantsParams(
    @JvmField val chatId: String,
    @JvmField val chatScope: ChatEntity2.ChatSnapshot?,
    @JvmField val offset: String?,
    @JvmField val limit: Int,
    @JvmField val filter: ChatParticipantsReducedParams.Filter,
    @JvmField val withUsers: Boolean,
    @JvmField val withGroups: Boolean,
    @JvmField val withDepartments: Boolean,
    @JvmField val sorting: String?,
)
