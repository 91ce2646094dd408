package com.yandex.messaging.core.net.entities

/** The answer to AddFilesParams. */
class AddFilesResponse
