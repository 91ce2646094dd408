/*
 * Serves Flutter map texture calls over a method channel. createTexture builds a MapPlatformView,
 * stores it in mapWrapperHolder and replies with its texture id. resizeTexture and onTouch then
 * act on the stored view. createTexture must therefore run before the other two, since they cast
 * the holder's value to MapPlatformView.
 */
package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.embedding.engine.plugins.FlutterPlugin

class MapTextureHandler(
    private val binding: FlutterPlugin.FlutterPluginBinding,
    private val lifecycle: LifecycleHub,
    private val mapWrapperHolder: TypedHolder,
) : FlutterMethodChannelPlugin(
    binding = binding,
    channelName = "map_texture",
) {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "createTexture" -> call.createTexture(result)
            "resizeTexture" -> call.resizeTexture(result)
            "onTouch" -> call.handleTouch(result)
            else -> result.notImplemented()
        }
    }

    private fun MethodCall.createTexture(result: MethodChannel.Result) {
        // Width and height may arrive as any Number type, so they are read as Number and converted
        // to Int; a missing argument throws.
        val width = argument<Number>("width")!!.toInt()
        val height = argument<Number>("height")!!.toInt()

        val mapWrapper = MapPlatformView(
            binding = binding,
            lifecycle = lifecycle,
        )

        // The reply is sent from the initialize callback, so the call is answered only once the
        // texture id is known.
        mapWrapper.initialize(width, height) { textureId -> result.reportTextureId(textureId) }

        mapWrapperHolder.set(mapWrapper)
    }

    private fun MethodChannel.Result.reportTextureId(textureId: Long) {
        success(textureId)
    }

    private fun MethodCall.handleTouch(result: MethodChannel.Result) {
        val arg = ConverterHolder.parseTouchEvent(
            map = this.arguments as Map<String, Any>,
        )
        val metrics = binding.applicationContext.resources.displayMetrics
        val event = arg.toMotionEvent(metrics)

        val mapWrapper = mapWrapperHolder.get() as MapPlatformView

        // A null event is skipped; otherwise it is recycled after being dispatched.
        event?.apply {
            mapWrapper.onTouchEvent(this)
            this.recycle()
        }

        result.success(null)
    }

    private fun MethodCall.resizeTexture(result: MethodChannel.Result) {
        val width = argument<Number>("width")!!.toInt()
        val height = argument<Number>("height")!!.toInt()

        val mapWrapper = mapWrapperHolder.get() as MapPlatformView
        mapWrapper.resize(width, height)

        result.success(null)
    }
}
