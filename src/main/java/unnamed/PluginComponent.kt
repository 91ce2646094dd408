/*
 * Groups the stream handlers for login, phone binding, upgrade status and prolongation-acceptance
 * events with a method call handler, plus attaching an activity binding and disposal.
 */
package unnamed

import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

interface PluginComponent {
    val loginEvents: EventChannel.StreamHandler
    val bindPhoneEvents: EventChannel.StreamHandler
    val upgradeStatusEvents: EventChannel.StreamHandler
    val acceptProlongationEvents: EventChannel.StreamHandler
    val eventChannel: MethodChannel.MethodCallHandler

    fun attachBinding(binding: ActivityPluginBinding?)

    fun dispose()
}
