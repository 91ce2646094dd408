/*
 * Adds to ChatRequest the data for a new channel, which visitCreateChannel receives.
 */
package com.yandex.messaging

import com.yandex.messaging.files.ImageFileInfo

/** A channel to create. */
interface CreateChannelRequest : ChatRequest {
    fun requestKey(): String
    fun name(): String
    fun description(): String
    fun members(): Array<String>
    fun avatar(): ImageFileInfo?
    fun isPublicChannel(): Boolean
}
