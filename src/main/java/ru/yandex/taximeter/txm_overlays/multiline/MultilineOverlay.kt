/*
 * Shows and hides a draggable floating window in response to show and hide calls on the
 * txm/multiline_overlay method channel, using one instance per process tied to the application
 * context. show parses OverlayData and adds the view through WindowManager only when overlay
 * permission is granted. Drags save the position to shared preferences, later adds read it back,
 * and taps launch this app. attach must run before calls arrive.
 */
package ru.yandex.taximeter.txm_overlays.multiline

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import io.flutter.plugin.common.BinaryMessenger
import unnamed.DraggableMultilineOverlay
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import unnamed.OverlayPermissionChecker

internal class MultilineOverlay private constructor(private val context: Context) {

    companion object {
        private var instance: MultilineOverlay? = null

        fun getOrCreate(context: Context): MultilineOverlay {
            if (instance == null)
                // The application context is kept so the long-lived instance does not hold on to
                // an activity.
                instance = MultilineOverlay(context.applicationContext)
            return requireNotNull(instance)
        }
    }

    private val windowManager: WindowManager by lazy(LazyThreadSafetyMode.NONE) {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    private val preferences: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        context.getSharedPreferences("multiline_overlay", Context.MODE_PRIVATE)
    }

    private var isRtl: Boolean = false
    private var overlayView: DraggableMultilineOverlay? = null
    private var channel: MethodChannel? = null

    private fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "show" -> show(result, call)
            "hide" -> hide(result)
            else -> result.notImplemented()
        }
    }

    private fun show(result: MethodChannel.Result, call: MethodCall) {
        val data: Map<String, Any>? = call.argument("overlay_data")
        if (data != null) {
            val overlayData = OverlayData.fromMap(data)
            // A null is_rtl counts as false; e.g. a view built RTL that meets data with is_rtl
            // null is removed and rebuilt, as direction is fixed when the view is created.
            if (isRtl != (overlayData.isRtl ?: false)) {
                removeView()
                isRtl = overlayData.isRtl ?: false
            }
            // Also re-adds after hide, after the removal above, or after a failed earlier add.
            if (overlayView == null)
                addView()
            // Without permission addView leaves overlayView null, so the data is dropped yet the
            // call still reports success.
            overlayView?.setOverlayData(overlayData)
            result.success(null)
        } else {
            result.error(
                "txm/multiline_overlay",
                "Couldn't find 'overlay_data' key",
                null
            )
        }
    }

    private fun hide(result: MethodChannel.Result) {
        removeView()
        result.success(null)
    }

    private fun createLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        params.apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            format = PixelFormat.TRANSLUCENT
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            gravity = Gravity.LEFT or Gravity.TOP
            // Not focusable and not touch-modal, so key input and touches outside the window go to
            // whatever is below.
            flags = flags or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            // The last saved drag position, or 0,0 on first use.
            x = preferences.getInt("x", 0)
            y = preferences.getInt("y", 0)
        }
        return params
    }

    @SuppressLint("RtlHardcoded")
    private fun createView(context: Context) = DraggableMultilineOverlay(context, isRtl).apply {
        setOnClickListener { launchApp() }
        setOnOffsetChangeListener(::onOffsetChanged)
    }

    private fun addView() {
        if (!OverlayPermissionChecker.canDrawOverlays(context)) return
        val newView = createView(context)
        val params = createLayoutParams()
        try {
            windowManager.addView(newView, params)
            overlayView = newView
        } catch (e: Throwable) {
            // overlayView stays null, so the next show tries to add the view again
        }
    }

    private fun removeView() {
        overlayView?.let {
            try {
                windowManager.removeView(it)
            } catch (e: Throwable) {
                // ignored, overlayView is cleared either way
            } finally {
                // finally clears the reference even if removal throws, so a later show starts from
                // a fresh view.
                overlayView = null
            }
        }
    }

    private fun onOffsetChanged(x: Int, y: Int) {
        // apply writes asynchronously, so each drag update does not block the calling thread.
        preferences.edit()
            .putInt("x", x)
            .putInt("y", y)
            .apply()
    }

    private fun launchApp() {
        val pm = context.packageManager
        val launchIntent = pm.getLaunchIntentForPackage(context.packageName)
        if (launchIntent != null && launchIntent.resolveActivity(pm) != null) {
            // NEW_TASK is needed because the start comes from the application context, not an
            // activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(launchIntent)
        }
    }

    fun attach(messenger: BinaryMessenger) {
        val channel = MethodChannel(messenger, "txm/multiline_overlay")
        channel.setMethodCallHandler(::onMethodCall)
        this.channel = channel
    }

    fun detach() {
        // Only removes the handler; a visible overlay stays on screen.
        channel?.setMethodCallHandler(null)
        channel = null
    }
}
