package com.yandex.messaging.core.net.entities

/** The request to move a chat to another organization. */
class UpdateChatOrganizationsParams(@JvmField val chatId: String, @JvmField val organizationId: Long)
