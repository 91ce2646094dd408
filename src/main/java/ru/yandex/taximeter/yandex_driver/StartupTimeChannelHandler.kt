/*
 * Serves the "startup_time_service" method channel for startup timing. Dart sends onFrame markers:
 * firstFrame stores its time and tells the listener, and fullyDrawn tells the listener and returns
 * durations measured from Application.startTimestamp. confirmMVIReporting forwards suffixes to the
 * listener only while mviReportingEnabled is true and otherwise answers with an error.
 * getTimestamp returns the Unix timestamp passed to the constructor.
 */
package ru.yandex.taximeter.yandex_driver

import io.appmetrica.analytics.MviTimestamp
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class StartupTimeChannelHandler(
    private val unixTimestamp: Long
) : MethodChannel.MethodCallHandler {

    private var channel: MethodChannel? = null
    var mviReportingEnabled: Boolean = false

    var firstView: Boolean = true
    /**
     * Dart receives -1 here until some caller assigns a value.
     */
    var applicationToViewDiff: Long = -1
    /**
     * Kept so fullyDrawn can report the time to first frame; if no firstFrame marker came first,
     * that diff is sent as 0.
     */
    private var firstFrameTimestamp: MviTimestamp? = null

    var listener: StartupTimeListener? = null

    fun attach(flutterEngine: FlutterEngine) {
        val channel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "startup_time_service")
        this.channel = channel
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "onFrame" -> handleFrameMarker(call.argument("what")!!, result)
            "confirmMVIReporting" -> {
                if (mviReportingEnabled) {
                    // The !! likewise makes a missing "suffixes" argument throw before any reply.
                    listener?.onMviConfirmed(call.argument("suffixes")!!)
                    result.success(null)
                } else {
                    result.error("startup_time_service", "MVI confirmation was disabled", null)
                }
            }
            "getTimestamp" -> {
                // message only, not logged
                "Called native timestamp: $unixTimestamp"
                result.success(unixTimestamp)
            }
            else -> result.notImplemented()
        }
    }

    private fun handleFrameMarker(what: String, result: MethodChannel.Result) {
        val timestamp = MviTimestamp.now()
        if (what == "firstFrame") {
            firstFrameTimestamp = timestamp
            listener?.onFirstFrame(timestamp)
            result.success(null)
        } else if (what == "fullyDrawn") {
            listener?.onFullyDrawn(timestamp)
            // Example: first frame 800 ms after Application.startTimestamp and fully drawn at 1500
            // ms gives appInitToFirstFrameDiff 800 and appInitToFullyDrawnDiff 1500.
            result.success(mapOf(
                "applicationToViewDiff" to applicationToViewDiff,
                "isFirstView" to firstView,
                "appInitToFirstFrameDiff" to (firstFrameTimestamp?.millisSince(Application.startTimestamp) ?: 0L),
                "appInitToFullyDrawnDiff" to timestamp.millisSince(Application.startTimestamp)
            ))
        }
    }

    interface StartupTimeListener {

        fun onFirstFrame(timestamp: MviTimestamp)

        fun onMviConfirmed(suffixes: List<String>)

        fun onFullyDrawn(timestamp: MviTimestamp)
    }
}
