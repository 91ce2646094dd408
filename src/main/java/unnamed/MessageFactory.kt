/*
 * Builds one item of type T for each kind of message-list entry: date separators, technical
 * messages, removed and unsupported messages, and ordinary or media messages. Implementations
 * choose T. Media messages default to addMessage, so override addMediaMessage only when media
 * needs different output.
 */
package unnamed

import com.yandex.messaging.internal.entities.MediaMessageData
import com.yandex.messaging.internal.entities.MessageData
import com.yandex.messaging.internal.entities.RemovedMessageData
import com.yandex.messaging.internal.entities.TechBaseMessage
import com.yandex.messaging.internal.entities.UnsupportedMessageData
import java.util.Date

interface MessageFactory<T> {

    fun addDateSeparator(date: Date?): T

    fun addTechBase(date: Date?, data: TechBaseMessage, initiator: String, isOwn: Boolean): T

    fun addRemoved(date: Date?, data: RemovedMessageData): T

    fun addUnsupported(date: Date?, author: String, data: UnsupportedMessageData): T

    fun addMessage(dataWrapper: MessageDataWrapper<out MessageData>, isOwn: Boolean): T

    fun addMediaMessage(dataWrapper: MessageDataWrapper<MediaMessageData>, isOwn: Boolean): T {
        return addMessage(dataWrapper, isOwn)
    }

}
