/*
 * Connects a Flutter method channel and an event channel to a payment kit manager.
 * onAttachedToEngine must run first, because it creates the manager, both channels and the stream
 * handler they share. The activity callbacks then pass the current binding to the manager, or null
 * when the activity goes away. onMethodCall maps each channel method name to a call on the
 * manager. onDetachedFromEngine clears both channel handlers and disposes of the manager.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ru.yandex.yx_payment.api.YxPaymentKitManagerImpl

class PaymentPlugin : FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    private lateinit var eventChannel: EventChannel
    /**
     * This is lateinit, so any callback that arrives before onAttachedToEngine throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentKitManager: ChannelCallHandler

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        paymentKitManager.attach(binding)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The same handler instance is given to the manager and set on the event channel, which
        // links the two.
        val streamHandler = EventStreamHandler()
        paymentKitManager = YxPaymentKitManagerImpl(
            binding.applicationContext, streamHandler
        )
        channel = MethodChannel(
            binding.binaryMessenger,
            "flutter_yx_payment/handler"
        ).also { it.setMethodCallHandler(this) }

        eventChannel = EventChannel(
            binding.binaryMessenger,
            "flutter_yx_payment/preselect_payment_method"
        ).also { it.setStreamHandler(streamHandler) }
    }

    /**
     * Both detach paths clear the manager's binding. A config-change reattach restores it through
     * onReattachedToActivityForConfigChanges.
     */
    override fun onDetachedFromActivity() {
        paymentKitManager.attach(null)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        paymentKitManager.attach(null)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The handlers are cleared before dispose so that no channel call reaches a manager that
        // has been disposed.
        channel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)

        paymentKitManager.dispose()
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // For every known method except dismissal, result is passed to the manager and the reply
        // is left to it. Unknown names get notImplemented.
        when (call.method) {
            "init_sdk" -> paymentKitManager.disconnect(call.arguments, result)
            "present_payment_controller" -> paymentKitManager.configure(call.arguments, result)
            "present_select_and_pay_controller" -> paymentKitManager.writeData(call.arguments, result)
            "present_select_controller" -> paymentKitManager.getDevices(result)
            "present_bind_sbp_payment_controller" -> paymentKitManager.connect(call.arguments, result)
            "present_card_bind_with_verify_controller" -> paymentKitManager.requestState(result)
            "get_payment_methods" -> paymentKitManager.startScan(result)
            "continue_payment" -> paymentKitManager.readData(call.arguments, result)
            "unbind_card" -> paymentKitManager.sendCommand(call.arguments, result)
            "dismiss_payment_interface" -> {
                // This is the only branch that replies itself: after stop it sends success with a
                // null value.
                paymentKitManager.stop()
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        paymentKitManager.attach(binding)
    }

    private companion object
}
