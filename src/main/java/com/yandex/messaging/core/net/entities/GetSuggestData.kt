package com.yandex.messaging.core.net.entities

/** The answer to a suggest request: users and chats matching the text. */
class GetSuggestData(@JvmField var users: Array<UserData>? = null)
