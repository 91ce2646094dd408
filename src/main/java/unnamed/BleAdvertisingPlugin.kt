/*
 * Bridges a Flutter method channel to an AdvertisingSetBeacon built from the application context.
 * onAttachedToEngine creates the channel and the beacon and registers this object as the call
 * handler. onMethodCall sends each method name to the beacon and answers through the Result,
 * either at once or from the beacon's success and error callbacks. Any exception thrown while
 * handling a call is sent back as an ERROR reply.
 */
package unnamed

import android.bluetooth.le.AdvertisingSetCallback
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/** BleAdvertisingPlugin */
class BleAdvertisingPlugin : FlutterPlugin, MethodCallHandler {
    private lateinit var channel: MethodChannel
    private lateinit var advSetBeacon: AdvertisingSetBeacon

    private var advertisingCallback: AdvertisingSetCallback? = null

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPluginBinding) {
        channel =
            MethodChannel(flutterPluginBinding.binaryMessenger, "ru.yandex.ble_advertising/ble_advertising")
        channel.setMethodCallHandler(this)
        advSetBeacon = AdvertisingSetBeacon(flutterPluginBinding.applicationContext)
    }

    override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        try {
            when (call.method) {
                "isBluetoothSupported" -> {
                    result.success(advSetBeacon.hasAdapter())
                }

                "startAdvertising" -> {
                    // A missing or wrongly typed argument makes this cast throw, and the catch
                    // below turns that into an ERROR reply.
                    val bytes = call.argument<Any>("bytes") as ByteArray
                    val serviceUUID = call.argument<Any>("serviceUUID") as String

                    // The reply comes later from whichever callback the beacon invokes, so this
                    // branch returns without answering the call itself.
                    advSetBeacon.startAdvertising(bytes, serviceUUID,
                        { result.success(null) },
                        { e -> result.error("StartError", e, null) }
                    )
                }

                "isAdvertisingSupported"  -> {
                    result.success(advSetBeacon.hasLeSupport())
                }

                "stopAdvertising" -> {
                    advSetBeacon.stopAdvertising(
                        { result.success(null) },
                        { e -> result.error("StartError", e, null) }
                    )
                    advertisingCallback = null
                }

                "updateAdvertisingData" -> {
                    val bytes = call.argument<Any>("bytes") as ByteArray
                    val serviceUUID = call.argument<Any>("serviceUUID") as String

                    advSetBeacon.updateAdvertising(bytes, serviceUUID)
                    // Unlike start and stop, this branch replies with success as soon as
                    // updateAdvertising returns, without waiting for a callback from the beacon.
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        } catch (e: Exception) {
            "Error in method call ${call.method}: ${e.message}"
            // The error code is fixed and the message names the method; the exception's own
            // message goes in the details field.
            result.error("ERROR", "Error executing method ${call.method}", e.message)
        }
    }

    companion object
}
