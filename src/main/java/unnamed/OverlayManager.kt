/*
 * Shows and hides full-screen Flutter overlay windows on request over the "yx/flutter_overlay"
 * method channel. A single process-wide instance holds the application context, the channel and a
 * name-keyed map of live OverlayFlutterView windows. attach registers it as the call handler and
 * detach unregisters it. "show" adds a window only when the name is absent and overlay permission
 * is granted. "hide" or a back press on the view removes the window again. Both calls reply
 * success(null) whatever the outcome.
 */
package unnamed

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class OverlayManager private constructor(
    private val context: Context,
) : MethodChannel.MethodCallHandler {

    companion object {

        private var instance: OverlayManager? = null

        /**
         * Stores the application context, not the passed one, so a caller's Activity is not kept
         * alive; created without synchronization.
         */
        fun getOrCreate(context: Context): OverlayManager {
            if (instance == null) {
                instance = OverlayManager(context.applicationContext)
            }
            return requireNotNull(instance)
        }
    }

    /**
     * A name is put here only after its view was added to the window manager, so the map lists
     * exactly the windows to remove.
     */
    private val overlays = mutableMapOf<String, OverlayFlutterView>()

    private var channel: MethodChannel? = null

    private val windowManager by lazy(LazyThreadSafetyMode.NONE) {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun attach(messenger: BinaryMessenger) {
        channel = MethodChannel(messenger, "yx/flutter_overlay").apply {
            setMethodCallHandler(this@OverlayManager)
        }
    }

    fun detach() {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    /**
     * Without permission it returns silently. The view is started before addView and stopped, not
     * recorded, if adding fails.
     */
    private fun showOverlay(name: String) {
        if (!OverlayPermissionChecker.canDrawOverlays(context)) return
        val view = createOverlayView(context, name)
        val params = createLayoutParams()
        runCatching { windowManager.addView(view, params) }
            .onSuccess { overlays[name] = view }
            .onFailure { view.stopOverlay() }
    }

    private fun createOverlayView(
        context: Context,
        name: String,
    ): OverlayFlutterView {
        return OverlayFlutterView(context).apply {
            // A back press removes this overlay by name, the same path as a "hide" call.
            setOnBackPressedCallback { removeOverlay(name) }
            startOverlay(name)
        }
    }

    private fun createLayoutParams(): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        // Starts as WRAP_CONTENT, then is replaced by MATCH_PARENT below
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // This window type needs the draw-overlays permission checked in showOverlay.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        params.format = PixelFormat.TRANSLUCENT
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.LEFT or Gravity.TOP
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        return params
    }

    /**
     * Unknown names are a no-op. The view is stopped before removal, and a failing removeView is
     * ignored.
     */
    private fun removeOverlay(name: String) {
        val overlay = overlays.remove(name) ?: return
        overlay.stopOverlay()
        runCatching { windowManager.removeView(overlay) }
    }

    private fun handleHide(result: MethodChannel.Result, call: MethodCall) {
        // A missing argument throws from requireNotNull, so no result is sent for that call.
        val name = requireNotNull(call.arguments<String>())
        removeOverlay(name)
        result.success(null)
    }

    private fun handleShow(result: MethodChannel.Result, call: MethodCall) {
        val name = requireNotNull(call.arguments<String>())
        // A repeated "show" for a live name is ignored rather than stacking a second window.
        if (overlays[name] == null) {
            showOverlay(name)
        }
        result.success(null)
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "show" -> handleShow(result, call)
            "hide" -> handleHide(result, call)
            else -> result.notImplemented()
        }
    }
}
