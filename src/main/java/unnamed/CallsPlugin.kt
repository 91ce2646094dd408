/*
 * Connects call notification, proximity sensor and screen security handlers to the Flutter engine
 * and to the host activity. Engine attach initializes the reporter on the binary messenger and
 * creates all three handlers. Engine detach disposes or stops them. Activity attach adds the
 * notification handler as an observer of the activity lifecycle and gives the activity to the
 * security handler. Activity detach undoes both, and the config-change callbacks reuse these same
 * two paths.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.FlutterLifecycleAdapter
import ru.yandex.in_app_calls.calls.CallNotificationManagerHandler

class CallsPlugin: FlutterPlugin, ActivityAware {

  private lateinit var callNotificationManagerHandler: CallNotificationManagerHandler
  private lateinit var sensorsHandler: ProximitySensorController
  private lateinit var screenSecurityHandler: ScreenSecurityHandler

  /**
   * Kept from attach to detach so the observer is removed from the same lifecycle it was added to;
   * it is null while no activity is attached.
   */
  private var lifecycle: Lifecycle? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    val context = flutterPluginBinding.applicationContext
    val messenger = flutterPluginBinding.binaryMessenger
    Reporter.initialize(messenger)
    callNotificationManagerHandler = CallNotificationManagerHandler(context, messenger)
    sensorsHandler = ProximitySensorController(context, messenger)

    screenSecurityHandler = ScreenSecurityHandler(context, messenger)
  }

  /**
   * The lateinit handlers must already be set by onAttachedToEngine, or this access throws.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    callNotificationManagerHandler.dispose()
    sensorsHandler.stop()
    screenSecurityHandler.dispose()
  }

  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    lifecycle = FlutterLifecycleAdapter.getActivityLifecycle(binding)
    lifecycle?.addObserver(callNotificationManagerHandler)
    screenSecurityHandler.updateActivity(binding.activity)
  }

  override fun onDetachedFromActivityForConfigChanges() {
    onDetachedFromActivity()
  }

  override fun onDetachedFromActivity() {
    lifecycle?.removeObserver(callNotificationManagerHandler)
    lifecycle = null
    screenSecurityHandler.updateActivity(null)
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    onAttachedToActivity(binding)
  }
}
