/*
 * Adds to ChatRequest the data for a new group chat, which visitCreateGroupChat receives.
 */
package com.yandex.messaging

import com.yandex.messaging.files.ImageFileInfo

/** A group chat to create. */
interface CreateGroupChatRequest : ChatRequest {
    fun requestKey(): String
    fun name(): String
    fun description(): String
    fun members(): Array<String>
    fun avatar(): ImageFileInfo?
    fun isPublic(): Boolean
}
