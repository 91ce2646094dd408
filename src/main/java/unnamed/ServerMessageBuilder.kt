package unnamed

import com.yandex.messaging.core.net.entities.proto.message.PlainMessage
import com.yandex.messaging.core.net.entities.proto.message.ServerMessage
import com.yandex.messaging.internal.entities.FileMessageData
import com.yandex.messaging.internal.entities.ImageMessageData
import com.yandex.messaging.internal.entities.Message
import com.yandex.messaging.internal.entities.ReplyData
import com.yandex.messaging.internal.entities.TextMessageData

/**
 * The MessageBuilder of a user's graph: a server message that carries a plain message becomes the
 * cached message of the plain message's chat, at the server's timestamp after the chat's previous one, from its sender, with its text
 * (a plain message of a single image or file: that image or file; one carrying a poll: the poll). The messages its refs
 * name: one of its own chat is the message it replies to, one of another chat the message it forwards. The server's star
 * mark (the user's) goes with it.
 */
class ServerMessageBuilder : MessageBuilder {

    override fun build(message: ServerMessage): Message? =
        message.clientMessage.plain?.let { buildMessage(message, it) }

    override fun buildMessage(serverMessage: ServerMessage, plain: PlainMessage): Message {
        val info = serverMessage.serverMessageInfo
        return Message(plain.chatId, info.timestamp).apply {
            senderId = info.from.userId
            sender = info.from
            prevTimestamp = info.prevTimestamp
            val item = plain.items?.singleOrNull()
            payload = plain.poll ?: item?.image?.let(::imageData) ?: item?.file?.let(::fileData) ?: TextMessageData().also { it.text = plain.text }
            val refs = plain.messageRefs.orEmpty()
            reply = refs.firstOrNull { it.chatId == plain.chatId }?.let { ref -> ReplyData().also { it.timestamp = ref.timestamp } }
            forwarded = refs.firstOrNull { it.chatId != plain.chatId }
            forwardedAuthor = serverMessage.forwardedAuthor?.userId
            isStarred = serverMessage.starred
        }
    }

    private fun fileData(file: PlainMessage.FileInfo) = FileMessageData(file.name, file.size).also {
        it.fileId = file.id2
        it.fileSource = file.source
    }

    private fun imageData(image: PlainMessage.Image) = ImageMessageData(image.fileInfo.name).also {
        it.fileId = image.fileInfo.id2
        it.fileSize = image.fileInfo.size
        it.fileSource = image.fileInfo.source
        it.width = image.width
        it.height = image.height
        it.animated = image.animated
    }
}
