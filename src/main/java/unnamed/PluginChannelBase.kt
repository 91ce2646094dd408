/*
 * Base for a Flutter event stream named under the "flutter_yandex_mapkit/" prefix. The init block
 * installs a stream handler that keeps the current listener's sink and forwards listen and cancel
 * to the subclass. Subclasses push values through emitResult, which drops null and UnitValue and
 * sends thrown errors as stream errors. dispose removes the handler and the sink.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel

abstract class PluginChannelBase(
    binding: FlutterPlugin.FlutterPluginBinding,
    channelName: String?
) {
    /** With no name (a handler the first commit holds no code for) no channel is opened. */
    private val methodChannel = channelName?.let { EventChannel(
        binding.binaryMessenger,
        "flutter_yandex_mapkit/$it"
    ) }
    /**
     * Set only between listen and cancel or dispose; while it is null, emitResult output is
     * dropped.
     */
    private var eventSink: EventChannel.EventSink? = null

    init {
        methodChannel?.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, sink: EventChannel.EventSink?) {
                try {
                    // Stored before onListenStream, so the subclass can emit during it.
                    eventSink = sink
                    onListenStream(arguments)
                } catch (exception: Throwable) {
                    // A failure is rethrown with the formatted throwable as its message.
                    throw RuntimeException(ThrowableFormatter.format(exception))
                }
            }

            override fun onCancel(arguments: Any?) {
                try {
                    // The sink is cleared only after onCancelStream returns; if that call throws,
                    // the sink stays set.
                    onCancelStream(arguments)
                    eventSink = null
                } catch (exception: Throwable) {
                    throw RuntimeException(ThrowableFormatter.format(exception))
                }
            }
        })
    }

    abstract fun onListenStream(arguments: Any?)
    abstract fun onCancelStream(arguments: Any?)

    protected fun emitResult(action: () -> Any?) {
        try {
            val result: Any? = action()
            when (result) {
                null -> Unit
                is UnitValue -> Unit
                else -> {
                    eventSink?.success(result)
                }
            }
        } catch (throwable: Throwable) {
            // The error code is the concrete subclass's simple name.
            eventSink?.error(
                this::class.java.simpleName,
                ThrowableFormatter.format(throwable),
                null
            )
        }
    }

    fun dispose() {
        methodChannel?.setStreamHandler(null)
        eventSink = null
    }
}
