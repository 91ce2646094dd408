package com.yandex.messaging.core.net.entities

/** The answer to ShareFileParams: the shared copies' ids, in the request's order. */
class ShareFileResponse(@JvmField val fileIds: Array<String>)
