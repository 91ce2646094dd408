/*
 * Flutter plugin with one method channel and one event channel. The lifecycle source is resolved
 * once at engine attach and decides where start/stop callbacks go: on the Application for the
 * engine's lifetime, or on each attached activity between attach and detach. Foreground and
 * background changes reach a shared AppLifecycleListener, which also serves the event stream.
 * Method calls read its state, ask the keyguard to dismiss through the attached activity, or
 * report whether the active network offers internet.
 */
package ru.yandex.yx_platform_api

import android.app.Activity
import android.app.Application
import android.app.KeyguardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * yx_platform_api: the app's foreground/background stream (from the activity, or app-wide when
 * the "attach to engine lifecycle" flag is set), keyguard dismissal and network reachability.
 * The first commit holds only the helpers; the channel names here are the plugin's own.
 */
class PlatformApiPlugin : FlutterPlugin, ActivityAware, MethodChannel.MethodCallHandler {
    private var methodChannel: MethodChannel? = null
    private var lifecycleChannel: EventChannel? = null
    private val lifecycleListener = AppLifecycleListener()
    /**
     * Both are assigned in onAttachedToEngine; activity attach reads source, so it relies on
     * engine attach having run first.
     */
    private lateinit var context: Context
    private lateinit var source: AppLifecycleSource
    private var activity: Activity? = null

    /** Forwards start/stop to the listener: of the one activity, or of the app as a whole. */
    private inner class StartStopCallbacks(private val appWide: Boolean) : Application.ActivityLifecycleCallbacks {
        /**
         * When appWide, this counts started activities, and the app is foreground from the first
         * start to the last stop: A starts 0→1 (foreground), B starts 1→2, A stops 2→1, B stops
         * 1→0 (background). Without appWide every start and stop is forwarded.
         */
        private var started = 0
        override fun onActivityStarted(activity: Activity) {
            if (!appWide || started++ == 0) lifecycleListener.onAppForegrounded()
        }
        override fun onActivityStopped(activity: Activity) {
            if (!appWide || --started == 0) lifecycleListener.onAppBackgrounded()
        }
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    private var engineCallbacks: StartStopCallbacks? = null
    private var activityCallbacks: StartStopCallbacks? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        source = AppLifecycleListener.resolveLifecycleSource(context)
        methodChannel = MethodChannel(binding.binaryMessenger, "yx_platform_api").also {
            it.setMethodCallHandler(this)
        }
        lifecycleChannel = EventChannel(binding.binaryMessenger, "yx_platform_api/app_lifecycle").also {
            it.setStreamHandler(lifecycleListener)
        }
        // When the application context is not an Application, nothing is registered, yet
        // engineCallbacks is still set.
        if (source == AppLifecycleSource.Engine) {
            engineCallbacks = StartStopCallbacks(appWide = true).also {
                (context as? Application)?.registerActivityLifecycleCallbacks(it)
            }
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
        lifecycleChannel?.setStreamHandler(null)
        lifecycleChannel = null
        engineCallbacks?.let { (context as? Application)?.unregisterActivityLifecycleCallbacks(it) }
        engineCallbacks = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activity = binding.activity
        // Activity.registerActivityLifecycleCallbacks reports only that activity's own events, so
        // appWide is off and no counting is needed.
        if (source == AppLifecycleSource.Activity) {
            activityCallbacks = StartStopCallbacks(appWide = false).also {
                binding.activity.registerActivityLifecycleCallbacks(it)
            }
        }
    }

    /**
     * A configuration change is handled as a full detach and reattach, so the callbacks move from
     * the old activity to the new one.
     */
    override fun onDetachedFromActivityForConfigChanges() = onDetachedFromActivity()

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) = onAttachedToActivity(binding)

    override fun onDetachedFromActivity() {
        // Unregistering uses the stored activity, so it has to happen before activity is cleared.
        activityCallbacks?.let { activity?.unregisterActivityLifecycleCallbacks(it) }
        activityCallbacks = null
        activity = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "getAppLifecycleState" -> result.success(lifecycleListener.getState())
            "dismissKeyguard" -> {
                // Without an activity the call ends with a NO_ACTIVITY error; otherwise the result
                // is passed on to DismissCallback instead of being answered here.
                val activity = activity ?: return result.error("NO_ACTIVITY", "No activity attached", null)
                val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                keyguardManager.requestDismissKeyguard(activity, DismissCallback(result))
            }
            "getNetworkReachability" -> result.success(networkReachability().name)
            else -> result.notImplemented()
        }
    }

    /**
     * Gives REACHABLE only when the active network reports the INTERNET capability. A missing
     * service, no active network or no capabilities all give UNREACHABLE, and Dart receives the
     * enum name.
     */
    private fun networkReachability(): NetworkReachabilityStatus {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val capabilities = manager?.activeNetwork?.let { manager.getNetworkCapabilities(it) }
        return if (capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            NetworkReachabilityStatus.REACHABLE
        } else {
            NetworkReachabilityStatus.UNREACHABLE
        }
    }
}
