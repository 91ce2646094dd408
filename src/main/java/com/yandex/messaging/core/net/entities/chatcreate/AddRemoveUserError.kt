package com.yandex.messaging.core.net.entities.chatcreate

/** A user the backend did not add to (or remove from) a chat: the user's guid. */
class AddRemoveUserError(@JvmField var guid: String = "")
