package unnamed

import android.net.Uri
import android.os.Handler
import android.os.Looper
import io.flutter.plugin.common.EventChannel

/**
 * The messenger platform's state shared with the SDK side: the session Dart set up, and the event
 * stream back to Dart (errors, events, URIs to open, chat opened, chat list closed).
 * MessengerPlatformPlugin attaches the stream.
 */
object YaMessengerPlugin {
    @JvmStatic
    val session = MessengerSession()

    /** The backend hosts the SDK is configured with (none set: the SDK's defaults). */
    @JvmStatic
    val hosts = HostUrlProvider()

    private val mainHandler = Handler(Looper.getMainLooper())
    private var eventSink: EventChannel.EventSink? = null
    private val unreadChannels = mutableMapOf<String, EventChannel>()

    internal fun setEventSink(sink: EventChannel.EventSink?) {
        eventSink = sink
    }

    internal fun addEventChannel(postfix: String, channel: EventChannel): Boolean {
        if (unreadChannels.containsKey(postfix)) return false
        unreadChannels[postfix] = channel
        return true
    }

    internal fun eventChannels(): Map<String, EventChannel> = unreadChannels.toMap()

    fun removeEventChannel(channel: EventChannel) {
        val postfix = unreadChannels.entries.firstOrNull { it.value === channel }?.key ?: return
        unreadChannels.remove(postfix)
        mainHandler.post { channel.setStreamHandler(null) }
    }

    private fun send(message: Map<String, Any?>) {
        val sink = eventSink ?: return
        if (Looper.myLooper() == Looper.getMainLooper()) sink.success(message) else mainHandler.post { sink.success(message) }
    }

    fun emitEvent(event: String, payload: Map<String, Any?>) =
        send(mapOf("type" to "event", "event" to event, "payload" to payload))

    fun emitError(event: String, e: Throwable?) =
        send(mapOf("type" to "error", "event" to event, "message" to e?.toString()))

    fun emitOpenUri(uri: Uri) = send(mapOf("type" to "open_uri", "uri" to uri.toString()))

    fun notifyCallbackOpenChat(chatId: String) = send(mapOf("type" to "chat_opened", "chat_id" to chatId))

    fun setChatsListClosed(finishRequested: Boolean) =
        send(mapOf("type" to "chat_list_closed", "finish_requested" to finishRequested))
}
