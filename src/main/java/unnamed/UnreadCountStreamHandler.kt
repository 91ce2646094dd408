/*
 * Connects a Flutter event stream to a coroutine that pushes unread message counts into the sink.
 * onListen starts one coroutine with the given sink, and onCancel stops it and removes the channel
 * from YaMessengerPlugin.
 */
package unnamed

import android.content.Context
import io.flutter.plugin.common.EventChannel
import ru.yandex.pro.ya_messenger_platform.logic.chats.OpenChatRequest
import ru.yandex.pro.ya_messenger_platform.logic.exceptions.CoroutineAlreadyStartedException
import ru.yandex.pro.ya_messenger_platform.logic.unread_messages_count.ChatUnreadMessagesCountCoroutine

internal class UnreadCountStreamHandler(
    private val context: Context,
    private val openChatRequest: OpenChatRequest,
    private val eventChannel: EventChannel,
) : EventChannel.StreamHandler {

    private var coroutine: ChatUnreadMessagesCountCoroutine? = null
    private var eventSink: EventChannel.EventSink? = null

    @Throws(CoroutineAlreadyStartedException::class)
    override fun onListen(arguments: Any?, eventSink: EventChannel.EventSink?) {
        // When the sink is null, the method returns early: nothing starts and the stored fields
        // keep their earlier values.
        eventSink ?: return

        val newCoroutine = ChatUnreadMessagesCountCoroutine(
            context,
            eventSink,
            openChatRequest
        )

        // The fields are set only after start() returns, so nothing is stored if start throws.
        newCoroutine.start()
        coroutine = newCoroutine
        this.eventSink = eventSink

    }

    override fun onCancel(arguments: Any?) {
        // The cancel call is skipped when no coroutine was started.
        coroutine?.cancel()
        coroutine = null

        YaMessengerPlugin.removeEventChannel(eventChannel)
    }
}
