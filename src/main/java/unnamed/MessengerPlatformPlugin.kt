/*
 * Bridges Dart and the native messenger over Flutter channels. The method channel handles session
 * setup, opening the chat list, unread-count registration and disposal. The shared event channel
 * hands its sink to YaMessengerPlugin. Attaching to the engine supplies the context and binary
 * messenger the handlers need, and attaching to an activity supplies the host that launches the
 * chat list. Calls answer with success, or with a coded error for the exception kinds that
 * onMethodCall catches. Calls that need a session fail as not initialized until initMessenger has
 * run.
 */
package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONException
import org.json.JSONObject
import ru.yandex.pro.ya_messenger_platform.logic.chats.OpenChatsListRequest
import ru.yandex.pro.ya_messenger_platform.logic.exceptions.CoroutineAlreadyStartedException
import ru.yandex.pro.ya_messenger_platform.logic.exceptions.ExceptionCode
import ru.yandex.pro.ya_messenger_platform.logic.exceptions.MessengerException
import ru.yandex.pro.ya_messenger_platform.logic.exceptions.NoActivityFoundException
import ru.yandex.pro.ya_messenger_platform.logic.exceptions.NotInitializedException
import ru.yandex.pro.ya_messenger_platform.logic.models.ChatUnreadMessagesCountRegistration
import ru.yandex.pro.ya_messenger_platform.logic.models.InitMessengerParams

/**
 * The messenger platform plugin (ya_messenger_platform): Dart starts the messenger session, opens the
 * chat list, and listens to the messenger's events. Arguments are JSON strings, parsed by the models.
 * A chat's unread count streams on its own event channel, named by the registration's postfix.
 */
class MessengerPlatformPlugin : FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

    private var channel: MethodChannel? = null
    private var events: EventChannel? = null
    /**
     * Set in onAttachedToEngine and cleared in onDetachedFromEngine, which also unregisters the
     * method handler. The !! uses below depend on calls arriving inside that window.
     */
    private var messenger: BinaryMessenger? = null
    private var context: Context? = null
    /**
     * Null between a detach for config changes and the reattach, and after the activity detaches.
     * openChatsList then throws NoActivityFoundException.
     */
    private var activity: Activity? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        messenger = binding.binaryMessenger
        channel = MethodChannel(binding.binaryMessenger, METHOD_CHANNEL).also { it.setMethodCallHandler(this) }
        events = EventChannel(binding.binaryMessenger, EVENT_CHANNEL).also { it.setStreamHandler(this) }
    }

    /**
     * Unregisters both handlers, drops the shared sink and passes each registered unread-count
     * channel to removeEventChannel, then clears the references.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        events?.setStreamHandler(null)
        YaMessengerPlugin.setEventSink(null)
        YaMessengerPlugin.eventChannels().values.forEach(YaMessengerPlugin::removeEventChannel)
        channel = null
        events = null
        messenger = null
        context = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    /**
     * The events parameter is the sink and shadows the channel field. It stays in
     * YaMessengerPlugin until onCancel or engine detach sets it back to null.
     */
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        YaMessengerPlugin.setEventSink(events)
    }

    override fun onCancel(arguments: Any?) {
        YaMessengerPlugin.setEventSink(null)
    }

    /**
     * Arguments must be a JSON string. A non-string fails the cast and answers Internal with a
     * fixed message, and malformed JSON answers Internal with the parser's message.
     * MessengerException keeps its own code, and ActivityNotFoundException from starting the chat
     * list answers NoActivityFound. Any other exception is not caught here.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            when (call.method) {
                "initMessenger" -> {
                    val params = InitMessengerParams.parse(JSONObject(call.arguments as String))
                    YaMessengerPlugin.session.init(params)
                    // The passport's account goes to the SDK's profile, as the host's account change does.
                    MessengerLauncher(context!!).onAccountChanged(params.passportParams?.let { AuthUid(it.environment, it.uid) })
                    result.success(null)
                }
                "isInitialized" -> result.success(YaMessengerPlugin.session.isInitialized)
                "openChatsList" -> {
                    val request = OpenChatsListRequest.parse(JSONObject(call.arguments as String))
                    openChatsList(request)
                    result.success(null)
                }
                "registerChatUnreadMessagesCount" -> {
                    registerUnreadCount(ChatUnreadMessagesCountRegistration(JSONObject(call.arguments as String)))
                    result.success(null)
                }
                "dispose" -> {
                    // Only the session is reset: registered unread-count channels and the event
                    // sink stay until engine detach.
                    YaMessengerPlugin.session.reset()
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        } catch (e: MessengerException) {
            result.error(e.exceptionCodeString, e.message, null)
        } catch (e: JSONException) {
            result.error(ExceptionCode.Internal.string, e.message, null)
        } catch (e: ClassCastException) {
            result.error(ExceptionCode.Internal.string, "Arguments must be a JSON string", null)
        } catch (e: ActivityNotFoundException) {
            result.error(ExceptionCode.NoActivityFound.string, e.message, null)
        }
    }

    private fun openChatsList(request: OpenChatsListRequest) {
        // Checked before the activity, so an uninitialized session reports NotInitialized even
        // when no activity is attached.
        if (!YaMessengerPlugin.session.isInitialized) throw NotInitializedException()
        val host = activity ?: throw NoActivityFoundException()
        // The activity is named by class, so it must be declared in the app, or startActivity
        // throws ActivityNotFoundException. The request rides as an extra under
        // OPEN_CHAT_LIST_REQUEST.
        val intent = Intent().setClassName(host, CHAT_LIST_ACTIVITY).putExtra(OPEN_CHAT_LIST_REQUEST, request)
        host.startActivity(intent)
    }

    /** One stream per postfix: a postfix already streaming is refused. */
    private fun registerUnreadCount(registration: ChatUnreadMessagesCountRegistration) {
        if (!YaMessengerPlugin.session.isInitialized) throw NotInitializedException()
        // Each postfix gets its own channel name: for example, postfix 42 gives
        // ya_messenger/platform/unread_messages_count/42.
        val channel = EventChannel(messenger!!, UNREAD_COUNT_CHANNEL + registration.postfix)
        // The stream handler is set only after the postfix is accepted. A refused duplicate
        // therefore leaves the channel already streaming untouched.
        if (!YaMessengerPlugin.addEventChannel(registration.postfix, channel)) throw CoroutineAlreadyStartedException()
        channel.setStreamHandler(UnreadCountStreamHandler(context!!, registration.openChatRequest, channel))
    }

    companion object {
        /**
         * Dart must use these same names. The unread-count prefix ends in a slash so the postfix
         * forms the last segment.
         */
        const val METHOD_CHANNEL = "ya_messenger/platform"
        const val EVENT_CHANNEL = "ya_messenger/platform/events"
        private const val CHAT_LIST_ACTIVITY = "ru.yandex.pro.ya_messenger_platform.ui.MessengerListActivity"
        const val OPEN_CHAT_LIST_REQUEST = "open_chats_list_request"
        const val UNREAD_COUNT_CHANNEL = "ya_messenger/platform/unread_messages_count/"
    }
}
