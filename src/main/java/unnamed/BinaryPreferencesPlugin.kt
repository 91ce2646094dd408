/*
 * Bridges a Flutter method channel to a typed preferences store and streams store errors to Dart
 * over an event channel. Attaching to the engine keeps the application context and registers this
 * object as the handler for both channels. Detaching unregisters both handlers and drops the
 * context, sink and store. An "initialize" call must come before any getter, because every getter
 * dereferences the store with !! and casts the call arguments to a String key. Store errors reach
 * Dart only while a listener is subscribed, since the error handler writes to the current sink and
 * skips the write when it is null.
 */
package unnamed

import android.content.Context
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.EventChannel.EventSink
import com.ironz.binaryprefs.exception.ExceptionHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall

internal class BinaryPreferencesPlugin : MethodCallHandler,
    FlutterPlugin,
    EventChannel.StreamHandler {
    private var methodChannel: MethodChannel? = null
    private var errorChannel: EventChannel? = null
    /**
     * Set by onListen and cleared by onCancel or on detach; while it is null, errors from the
     * store are dropped.
     */
    private var errorSink: EventSink? = null

    private var context: Context? = null

    /**
     * Null until "initialize" runs; a further "initialize" call replaces it with a new store.
     */
    private var preferences: TypedPreferences? = null

    // Forwards preference errors to the error event stream, if anyone listens.
    private val errorHandler = ExceptionHandler { exception ->
        errorSink?.success(
            exception.message.orEmpty()
        )
    }

    override fun onAttachedToEngine(binding: FlutterPluginBinding) {
        context = binding.applicationContext
        methodChannel = MethodChannel(
            binding.binaryMessenger, "yx_binary_preferences",
        )
            .apply {
                setMethodCallHandler(this@BinaryPreferencesPlugin)
            }
        errorChannel = EventChannel(
            binding.binaryMessenger,
            "yx_binary_preferences/error_events"
        ).apply {
            setStreamHandler(this@BinaryPreferencesPlugin)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        errorChannel?.setStreamHandler(null)
        errorChannel = null
        errorSink = null

        methodChannel?.setMethodCallHandler(null)
        methodChannel = null

        context = null
        preferences = null
    }

    override fun onListen(
        arguments: Any?,
        events: EventSink?
    ) {
        errorSink = events
    }

    override fun onCancel(arguments: Any?) {
        errorSink = null
    }

    companion object {}

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "initialize" -> result.run {
                // context!! throws if "initialize" arrives before attach or after detach; the
                // configuration is built from the call arguments after passing them through
                // orEmptyMap.
                preferences = TypedPreferences.create(
                    appContext = context!!,
                    configuration = PrefsConfiguration.fromMap(call.arguments.orEmptyMap()),
                    exceptionHandler = errorHandler
                )
                null
            }
            "getBool" -> result.run {
                // Throws a NullPointerException if "initialize" has not run yet, and a
                // ClassCastException if the argument is not a String.
                preferences!!.getBoolean(
                    key = call.arguments as String
                )
            }
            "getString" -> result.run {
                preferences!!.getString(
                    key = call.arguments as String
                )
            }
            "getInt" -> result.run {
                preferences!!.getInt(
                    key = call.arguments as String
                )
            }
            "getLong" -> result.run {
                preferences!!.getLong(
                    key = call.arguments as String
                )
            }
            "getFloat" -> result.run {
                preferences!!.getFloat(
                    key = call.arguments as String
                )
            }
            "getDouble" -> result.run {
                preferences!!.getDouble(
                    key = call.arguments as String
                )
            }
            "getPersistable" -> result.run {
                // The "getPersistable" method name is served by the store's list getter.
                preferences!!.getList(
                    key = call.arguments as String
                )
            }
            else -> result.notImplemented()
        }
    }
}
