/*
 * Answers the "yx_phone_call" method channel. getPermissionStatus reports the CALL_PHONE status by
 * name, and callNumber places the call only when that status allows it and reports the status
 * either way. The activity is tracked through the ActivityAware callbacks and is used for the
 * rationale check and to start the call when one is attached; otherwise the application context
 * stands in.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import ru.yandex.phone_call.yx_phone_call.PermissionStatus

/**
 * yx_phone_call: places a phone call when the app holds CALL_PHONE, and otherwise says which
 * [PermissionStatus] stands in the way. The first commit holds only [PermissionStatus]; the channel
 * and method names here are the plugin's own.
 */
class PhoneCallPlugin : FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    private var channel: MethodChannel? = null
    private lateinit var context: Context
    private var activity: Activity? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // context is set before the handler is registered, so onMethodCall never sees the lateinit
        // field unset.
        context = binding.applicationContext
        channel = MethodChannel(binding.binaryMessenger, "yx_phone_call").also { it.setMethodCallHandler(this) }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // Between a configuration-change detach and the reattach the activity is null, and calls
        // made then fall back to the application context.
        activity = binding.activity
    }

    override fun onDetachedFromActivityForConfigChanges() {
        activity = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity
    }

    override fun onDetachedFromActivity() {
        activity = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getPermissionStatus" -> result.success(permissionStatus().name)
            "callNumber" -> {
                val number = call.argument<String>("number")
                // Both a missing argument and a blank one such as "  " are rejected before any
                // permission check.
                if (number.isNullOrBlank()) {
                    result.error("invalid_argument", "'number' must not be empty", null)
                    return
                }
                val status = permissionStatus()
                // Without the permission no call is placed; Dart learns why from the status.
                if (status == PermissionStatus.HAS_PERMISSION) {
                    // ACTION_CALL places the call without showing the dialer first; fromParts
                    // encodes the number as the URI's scheme-specific part.
                    val intent = Intent(Intent.ACTION_CALL, Uri.fromParts("tel", number, null))
                    // Starting an activity from a non-activity context needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    if (activity == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    (activity ?: context).startActivity(intent)
                }
                result.success(status.name)
            }
            else -> result.notImplemented()
        }
    }

    /** Granted; else whether the system would show the rationale (asked before) or not. */
    private fun permissionStatus(): PermissionStatus = when {
        context.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED ->
            PermissionStatus.HAS_PERMISSION
        // With no attached activity the rationale cannot be checked, so the status falls to
        // PERMISSION_DENIED_PREVIOUSLY.
        activity?.shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE) == true ->
            PermissionStatus.PERMISSION_RATIONALE_SHOWN
        else -> PermissionStatus.PERMISSION_DENIED_PREVIOUSLY
    }
}
