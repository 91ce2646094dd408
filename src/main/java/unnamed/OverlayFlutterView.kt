/*
 * Hosts a Flutter UI inside an Android FrameLayout overlay. startOverlay creates a fresh Flutter
 * engine that runs a named Dart entrypoint, attaches it to the embedded FlutterView and wires a
 * method channel to OverlayManager. stopOverlay tears these down and destroys the engine, so each
 * start should be matched by a stop. The view takes focus so it can intercept the back key and
 * pass a completed press to a settable callback.
 */
package unnamed

import android.content.Context
import android.view.KeyEvent
import android.widget.FrameLayout
import io.flutter.FlutterInjector
import io.flutter.embedding.android.FlutterSurfaceView
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

internal class OverlayFlutterView(context: Context) : FrameLayout(context) {
    /**
     * The second FlutterSurfaceView argument requests transparent rendering, so content beneath
     * the overlay stays visible.
     */
    private val flutterView = FlutterView(context, FlutterSurfaceView(context, true))

    private var channel: MethodChannel? = null
    private var engine: FlutterEngine? = null
    private var onBackPressedCallback: (() -> Unit)? = null

    init {
        this.addView(flutterView)
        // Focus is required for this view to receive the key events that dispatchKeyEvent
        // inspects.
        isFocusable = true
        isFocusableInTouchMode = true
    }

    fun startOverlay(name: String) {
        // A new engine is created on every call, and the previous one is not released here.
        val engine = FlutterEngine(context)

        val appBundlePath: String = FlutterInjector.instance().flutterLoader().findAppBundlePath()
        val entrypoint = DartExecutor.DartEntrypoint(appBundlePath, name)

        engine.dartExecutor.executeDartEntrypoint(entrypoint)
        flutterView.attachToFlutterEngine(engine)

        val methodChannel = MethodChannel(engine.dartExecutor.binaryMessenger, "yx/flutter_overlay")
        // Method calls from the Dart side on this channel are handled by the shared
        // OverlayManager.
        methodChannel.setMethodCallHandler(OverlayManager.getOrCreate(context))
        channel = methodChannel

        // Marks the app resumed so the engine starts producing frames.
        engine.lifecycleChannel.appIsResumed()

        this.engine = engine
    }

    fun stopOverlay() {
        // The handler is removed first so no Dart calls reach OverlayManager while the engine is
        // shut down.
        channel?.setMethodCallHandler(null)
        channel = null

        engine?.let {
            // The lifecycle is moved through inactive and then paused before the view is detached
            // and the engine destroyed.
            it.lifecycleChannel.appIsInactive()
            it.lifecycleChannel.appIsPaused()
        }

        flutterView.detachFromFlutterEngine()

        engine?.destroy()
        engine = null
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0) {
                // Only the first down press starts tracking; repeats fall through to the default
                // dispatch.
                keyDispatcherState.startTracking(event, this)
                return true
            } else if (event.action == KeyEvent.ACTION_UP) {
                keyDispatcherState.handleUpEvent(event)
                // A press counts only if it was tracked from its down event and not cancelled; it
                // is consumed even when no callback is set.
                if (event.isTracking && !event.isCanceled) {
                    onBackPressedCallback?.invoke()
                    return true
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    fun setOnBackPressedCallback(callback: (() -> Unit)?) {
        onBackPressedCallback = callback
    }
}
