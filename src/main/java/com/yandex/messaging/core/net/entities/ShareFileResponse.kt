package com.yandex.messaging.core.net.entities

/** The answer to ShareFileParams. */
class ShareFileResponse
