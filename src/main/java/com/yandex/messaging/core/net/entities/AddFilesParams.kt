package com.yandex.messaging.core.net.entities

/** The request that adds uploaded files to the user's disk. */
class AddFilesParams
