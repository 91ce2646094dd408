/*
 * Manages one floating view drawn over other apps. Dart drives it through a method channel that
 * shows or hides the view, and an event channel reports "show" and "hide" back. The view's
 * position is saved to private preferences whenever its offset changes and read back each time the
 * view is added, so it reappears where it was left. getOrCreate keeps one instance per process.
 * setupChannels must run before Dart calls can reach it, and events are delivered only while a
 * listener is attached.
 */
package ru.yandex.taximeter.yx_overlays.reminiscent

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import unnamed.BrandedOverlayView
import unnamed.OverlayPermissionChecker
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.BinaryMessenger

class ReminiscentOverlay private constructor(private val context: Context) {
    /**
     * Created on first use without locking, so first access must not race across threads.
     */
    private val windowManager: WindowManager by lazy(LazyThreadSafetyMode.NONE) { createWindowManager() }
    private val sharedPreferences: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) { createPreferences() }

    private var overlayView: BrandedOverlayView? = null
    private var methodChannel: MethodChannel? = null
    private var eventChannel: EventChannel? = null
    private var eventSink: EventChannel.EventSink? = null

    private fun addViewToWindow() {
        // Without overlay permission nothing is added and overlayView stays null, so showOverlay
        // binds nothing yet still reports success.
        if (!OverlayPermissionChecker.canDrawOverlays(context)) return
        val view = createView(context)
        val params = createLayoutParams()
        // If addView throws, the failure is swallowed, no view is kept and no "show" event is
        // sent. The next show call tries again.
        runCatching {
            windowManager.addView(view, params)
            overlayView = view
            eventSink?.success("show")
        }
    }

    private fun createPreferences(): SharedPreferences {
        return context.getSharedPreferences(
                PREFERENCES_NAME,
                Context.MODE_PRIVATE,
        )
    }

    private fun createWindowManager(): WindowManager {
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    private fun createView(context: Context): BrandedOverlayView {
        return BrandedOverlayView(context).apply {
            setOnClickListener { openApp() }
            setOnOffsetChangeListener(this@ReminiscentOverlay::onOffsetChanged)
        }
    }

    private fun createLayoutParams(): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            this.width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            format = PixelFormat.TRANSLUCENT
            // With top-left gravity, x and y are pixel offsets from the top-left corner. When
            // nothing has been saved, the view starts at 0,0.
            gravity = Gravity.TOP or Gravity.LEFT
            // Not focusable keeps key input with the window below. Not touch modal lets touches
            // outside the view pass through.
            flags = flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            x = sharedPreferences.getInt(PREF_KEY_X, 0)
            y = sharedPreferences.getInt(PREF_KEY_Y, 0)
        }
    }

    private fun onOffsetChanged(offsetX: Int, offsetY: Int) {
        sharedPreferences.edit()
                .putInt(PREF_KEY_X, offsetX)
                .putInt(PREF_KEY_Y, offsetY)
                .apply()
    }

    private fun openApp() {
        val packageManager = context.packageManager
        // Does nothing when the package has no launchable activity. NEW_TASK is needed because the
        // context is the application, not an activity.
        val launchIntent = packageManager.getLaunchIntentForPackage(context.packageName)
        if (launchIntent != null && launchIntent.resolveActivity(packageManager) != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
        }
    }

    fun setupChannels(messenger: BinaryMessenger) {
        methodChannel = MethodChannel(messenger, METHOD_CHANNEL).also {
            it.setMethodCallHandler { call, result -> handleMethodCall(call, result) }
        }
        eventChannel = EventChannel(messenger, EVENT_CHANNEL).apply {
            setStreamHandler(
                    object : EventChannel.StreamHandler {
                        override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
                            // The sink is null whenever no Dart listener is attached, and events
                            // sent then are dropped.
                            eventSink = events
                        }

                        override fun onCancel(arguments: Any?) {
                            eventSink = null
                        }
                    },
            )
        }
    }

    private fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            METHOD_SHOW -> showOverlay(result, call)
            METHOD_HIDE -> hideOverlay(result)
            else -> result.notImplemented()
        }
    }

    private fun showOverlay(result: MethodChannel.Result, call: MethodCall) {
        // Repeated show calls reuse the view already shown and only rebind its content.
        if (overlayView == null) {
            addViewToWindow()
        }
        // Colors arrive as Dart numbers and are narrowed to Int. A missing isHighlighted means
        // false.
        overlayView?.bindContent(
                primaryText = call.argument<CharSequence>("primaryText"),
                primaryTextColor = call.argument<Number>("primaryTextColor")?.toInt(),
                secondaryText = call.argument<CharSequence>("secondaryText"),
                secondaryTextColor = call.argument<Number>("secondaryTextColor")?.toInt(),
                isHighlighted = call.argument<Boolean>("isHighlighted") ?: false,
                brand = call.argument<CharSequence>("brand"),
        )
        result.success(null)
    }

    private fun hideOverlay(result: MethodChannel.Result) {
        hideView()
        result.success(null)
    }

    fun dispose() {
        methodChannel?.setMethodCallHandler(null)
        methodChannel = null
    }

    private fun hideView() {
        overlayView?.let {
            runCatching {
                windowManager.removeView(it)
                eventSink?.success("hide")
            }
        }
        // Cleared even if removeView failed, so a later show adds a fresh view. When no view is
        // shown the call does nothing and sends no event.
        overlayView = null
    }

    companion object {
        private const val METHOD_CHANNEL = "yx/reminiscent_overlay/methods"
        private const val EVENT_CHANNEL = "yx/reminiscent_overlay/events"
        private const val METHOD_SHOW = "show"
        private const val METHOD_HIDE = "hide"
        private const val PREFERENCES_NAME = "reminiscent_overlay"
        private const val PREF_KEY_X = "x"
        private const val PREF_KEY_Y = "y"

        private var instance: ReminiscentOverlay? = null

        fun getOrCreate(context: Context): ReminiscentOverlay {
            if (instance == null) {
                // Only the application context is stored, whatever context the caller passes, so
                // the singleton holds no activity.
                val appContext = context.applicationContext
                instance = ReminiscentOverlay(appContext)
            }
            return requireNotNull(instance)
        }
    }
}
