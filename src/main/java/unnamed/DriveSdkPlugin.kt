/*
 * A Flutter plugin that, while attached to an engine, forwards touches on the current map window
 * to the location manager controller. Attaching sets up assertion reporting, opens the
 * drive_sdk_pro method channel and subscribes to map window updates; each update attaches
 * MapTouchForwarder to the new window, or detaches it when none is present. Detaching clears the
 * channel handler, disposes the subscription and detaches the forwarder. Every call on the channel
 * is answered as not implemented.
 */
package unnamed

import android.app.Application
import android.view.MotionEvent
import com.yandex.mapkit.map.MapWindow
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ru.yandex.taxi.common.optional.Optional
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.reactivex.disposables.Disposable

class DriveSdkProPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    private lateinit var channel: MethodChannel
    private var subscription: Disposable? = null

    init {
        // Runs on construction, before onAttachedToEngine, registering a RouteRepository with the
        // shared SdkComponents.
        SdkComponents.instance.register(RouteRepository())
    }

    private fun disposeMapListener() {
        subscription?.dispose()
        subscription = null
        MapTouchForwarder.detach()
    }

    private fun subscribeToMap() {
        // Disposing first keeps a repeated attach from leaving an older subscription live.
        subscription?.dispose()
        subscription = LocationManagerController.instance.mapWindowUpdates()
                .subscribe { onMapWindow(it) }
    }

    private fun onMapWindow(mapWindowOptional : Optional<MapWindow>) {
        if (mapWindowOptional.isPresent) {
            MapTouchForwarder.attach(mapWindowOptional.get()) { onMapEvent(it) }
        } else {
            MapTouchForwarder.detach()
        }
    }

    private fun onMapEvent(motionEvent: MotionEvent) {
        LocationManagerController.instance.dispatchTouchEvent(motionEvent)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The drive code's assertions (reportAssertion) go to the drive analytics.
        AssertionSetup.init(binding.applicationContext as Application, { Analytics.reporter.reportError(it, "assertion") }, { throw it })
        channel = MethodChannel(binding.binaryMessenger, "drive_sdk_pro")
        channel.setMethodCallHandler(this)
        subscribeToMap()
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // channel is lateinit, so detaching without a prior attach throws.
        channel.setMethodCallHandler(null)
        disposeMapListener()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result){
        result.notImplemented()
    }
}
