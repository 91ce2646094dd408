/*
 * Flutter plugin that, on engine attach, creates the native component from the application context
 * and connects it to one method channel and four event channels, all kept in a registry. Activity
 * attach and reattach pass the binding to the component, and both activity detach callbacks pass
 * null. Engine detach closes every registered channel, disposes the component and clears it.
 * Activity callbacks that arrive while no component is held do nothing.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel
import ru.brarinor.yandex_passport.provider.NativePassportProviderImpl

class PassportPlugin : FlutterPlugin, ActivityAware {
    private var controller: PluginComponent? = null
    private val channelRegistry: ChannelRegistry = ChannelRegistry()

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        controller?.attachBinding(binding)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Each channel reaches the Dart side by its name, so renaming one here cuts it off from
        // the Dart side.
        val component = NativePassportProviderImpl.create(binding.applicationContext)

        channelRegistry.addMethodChannel(
            MethodChannel(binding.binaryMessenger, "flutter_yandex_passport/controller").also { it.setMethodCallHandler(component.eventChannel) }
        )
        channelRegistry.addEventChannel(
            EventChannel(binding.binaryMessenger, "flutter_yandex_passport/login_events").also { it.setStreamHandler(component.loginEvents) }
        )
        channelRegistry.addEventChannel(
            EventChannel(binding.binaryMessenger, "flutter_yandex_passport/bind_phone_events").also { it.setStreamHandler(component.bindPhoneEvents) }
        )
        channelRegistry.addEventChannel(
            EventChannel(binding.binaryMessenger, "flutter_yandex_passport/upgrade_status_events").also { it.setStreamHandler(component.upgradeStatusEvents) }
        )
        channelRegistry.addEventChannel(
            EventChannel(binding.binaryMessenger, "flutter_yandex_passport/accept_prolongation_events").also { it.setStreamHandler(component.acceptProlongationEvents) }
        )

        // Set only after every channel has been registered.
        controller = component
    }

    override fun onDetachedFromActivity() {
        controller?.attachBinding(null)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        controller?.attachBinding(null)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channelRegistry.closeAll()
        controller?.dispose()
        controller = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        controller?.attachBinding(binding)
    }
}
