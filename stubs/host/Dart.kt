// Stand-in for the Dart side of the app (the program's other host): calls platform channels as Dart's
// MethodChannel/EventChannel would, through the engine's messenger, and answers platform calls to Dart.
// Used by the start console and by tests.
package host

import android.os.Looper
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.FlutterException
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodCodec
import io.flutter.plugin.common.StandardMethodCodec
import org.robolectric.Shadows.shadowOf

class Dart(engine: FlutterEngine, private val codec: MethodCodec = StandardMethodCodec.INSTANCE) {
    private val messenger: BinaryMessenger = engine.dartExecutor.dartSide

    /** A method call's outcome as Dart sees it. */
    sealed class Reply {
        data class Success(val value: Any?) : Reply()
        data class Error(val code: String, val message: String?, val details: Any?) : Reply()
        /** No handler answered (Dart throws MissingPluginException). */
        object NotImplemented : Reply()
    }

    /** One event of a stream as Dart sees it. */
    sealed class Event {
        data class Success(val value: Any?) : Event()
        data class Error(val code: String, val message: String?, val details: Any?) : Event()
        object EndOfStream : Event()
    }

    /** Sends a method call and hands over the reply when it comes. */
    fun invoke(channel: String, method: String, arguments: Any? = null, onReply: (Reply) -> Unit) {
        messenger.send(channel, codec.encodeMethodCall(MethodCall(method, arguments))) { reply ->
            onReply(decodeReply(reply))
        }
    }

    /** Sends a method call and lets the main looper (and background work) run until the reply comes. */
    fun call(channel: String, method: String, arguments: Any? = null, timeoutMs: Long = 15_000): Reply? {
        var result: Reply? = null
        invoke(channel, method, arguments) { result = it }
        runUntil(timeoutMs) { result != null }
        return result
    }

    /** Subscribes to an event channel: each event goes to onEvent; the reply is the listen call's. */
    fun listen(channel: String, arguments: Any? = null, onEvent: (Event) -> Unit): Reply? {
        messenger.setMessageHandler(channel) { message, reply ->
            onEvent(decodeEvent(message))
            reply.reply(null)
        }
        return call(channel, "listen", arguments)
    }

    /** Ends a subscription made by listen. */
    fun cancel(channel: String, arguments: Any? = null): Reply? {
        val reply = call(channel, "cancel", arguments)
        messenger.setMessageHandler(channel, null)
        return reply
    }

    /** Answers the platform's invokeMethod calls on a channel, as a Dart-side handler would. */
    fun setMethodCallHandler(channel: String, handler: ((MethodCall) -> Reply)?) {
        if (handler == null) {
            messenger.setMessageHandler(channel, null)
            return
        }
        messenger.setMessageHandler(channel) { message, reply ->
            val call = codec.decodeMethodCall(message)
            when (val answer = handler(call)) {
                is Reply.Success -> reply.reply(codec.encodeSuccessEnvelope(answer.value))
                is Reply.Error -> reply.reply(codec.encodeErrorEnvelope(answer.code, answer.message, answer.details))
                Reply.NotImplemented -> reply.reply(null)
            }
        }
    }

    private fun decodeReply(reply: java.nio.ByteBuffer?): Reply {
        if (reply == null) return Reply.NotImplemented
        return try {
            Reply.Success(codec.decodeEnvelope(reply))
        } catch (e: FlutterException) {
            Reply.Error(e.code, e.message, e.details)
        }
    }

    private fun decodeEvent(message: java.nio.ByteBuffer?): Event {
        if (message == null) return Event.EndOfStream
        return try {
            Event.Success(codec.decodeEnvelope(message))
        } catch (e: FlutterException) {
            Event.Error(e.code, e.message, e.details)
        }
    }

    companion object {
        /** Runs the main looper, letting background threads post to it, until done() or the timeout. */
        fun runUntil(timeoutMs: Long, done: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            val looper = shadowOf(Looper.getMainLooper())
            while (true) {
                looper.idle()
                if (done() || System.currentTimeMillis() >= end) return
                Thread.sleep(5)
            }
        }
    }
}
