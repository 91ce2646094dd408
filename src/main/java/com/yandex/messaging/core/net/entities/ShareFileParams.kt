package com.yandex.messaging.core.net.entities

/** The request that shares a file. */
class ShareFileParams
