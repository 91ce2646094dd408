package com.yandex.messaging.core.net.entities

/** The request that shares files the backend already holds into a chat, by their ids. */
class ShareFileParams(@JvmField val chatId: String, @JvmField val fileIds: Array<String>)
