package com.yandex.messaging.core.net.entities

/** A page of a chat's media messages. */
class MediaMessageListData
