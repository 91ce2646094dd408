package unnamed

import ru.brarinor.yandex_passport.provider.NativePassportProviderImpl

class FlutterYandexPassportPlugin : FlutterPlugin, ActivityAware {
    private var controller: PluginComponent? = null
    private val channelRegistry: ChannelRegistry = ChannelRegistry()

    /**
     * Before the engine attaches, controller is null and this call does nothing.
     */
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        controller?.attachBinding(binding)
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        val component = NativePassportProviderImpl.factory.create(binding.applicationContext)

        // Method calls on the controller channel are handled by the component's eventChannel.
        channelRegistry.registerMethodChannel(
            MethodChannel(binding.binaryMessenger, "flutter_yandex_passport/controller"),
            component.eventChannel
        )
        channelRegistry.registerEventChannel(
            EventChannel2(binding.binaryMessenger, "flutter_yandex_passport/login_events"),
            component.loginEvents
        )
        channelRegistry.registerEventChannel(
            EventChannel2(binding.binaryMessenger, "flutter_yandex_passport/bind_phone_events"),
            component.bindPhoneEvents
        )
        channelRegistry.registerEventChannel(
            EventChannel2(
                binding.binaryMessenger,
                "flutter_yandex_passport/upgrade_status_events"
            ),
            component.upgradeStatusEvents
        )
        channelRegistry.registerEventChannel(
            EventChannel2(
                binding.binaryMessenger,
                "flutter_yandex_passport/accept_prolongation_events"
            ),
            component.acceptProlongationEvents
        )

        // Assigned only after every channel is registered.
        controller = component
    }

    /**
     * Passing null drops the activity binding; the component itself stays alive until engine
     * detach.
     */
    override fun onDetachedFromActivity() {
        controller?.attachBinding(null)
    }

    /**
     * A config change also drops the binding; the reattach callback restores it.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        controller?.attachBinding(null)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Channels are cleared before the component is disposed; after this, activity callbacks
        // find no controller.
        channelRegistry.clear()
        controller?.dispose()
        controller = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        controller?.attachBinding(binding)
    }
}
