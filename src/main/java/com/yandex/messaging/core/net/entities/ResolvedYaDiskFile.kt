package com.yandex.messaging.core.net.entities

/** Where a chat file goes on the user's disk: the upload's id and the url it is sent to. */
class ResolvedYaDiskFile(@JvmField val uploadId: String, @JvmField val uploadUrl: String)
