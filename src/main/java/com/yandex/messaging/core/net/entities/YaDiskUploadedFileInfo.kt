package com.yandex.messaging.core.net.entities

/** What the disk says it holds of an upload: the bytes it has taken so far. */
class YaDiskUploadedFileInfo(@JvmField val uploadedBytes: Long)
