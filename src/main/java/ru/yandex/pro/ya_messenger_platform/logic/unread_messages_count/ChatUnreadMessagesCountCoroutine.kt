package ru.yandex.pro.ya_messenger_platform.logic.unread_messages_count

import android.content.Context
import io.flutter.plugin.common.EventChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import ru.yandex.pro.ya_messenger_platform.logic.chats.OpenChatRequest
import ru.yandex.pro.ya_messenger_platform.logic.exceptions.CoroutineAlreadyStartedException
import unnamed.MessengerLauncher

/**
 * M4: one chat's unread count for Dart. Once started it follows the launcher's count for the chat
 * and sends each value to the event sink (a map of `unread` and `total`) on the main thread, until
 * cancelled. It starts once: a second start fails.
 */
internal class ChatUnreadMessagesCountCoroutine(
    private val context: Context,
    private val eventSink: EventChannel.EventSink,
    private val openChatRequest: OpenChatRequest
) {
    private var job: Job? = null

    @Throws(CoroutineAlreadyStartedException::class)
    fun start() {
        if (job != null) throw CoroutineAlreadyStartedException()
        job = CoroutineScope(Dispatchers.Main).launch {
            MessengerLauncher(context).getChatUnreadCount(openChatRequest.chatRequest).collect { count ->
                eventSink.success(mapOf("unread" to count.unread, "total" to count.total))
            }
        }
    }

    fun cancel() {
        job?.cancel()
    }
}
