/*
 * Exposes the operatorName of an OperatorNameProvider, built from the application context, to
 * Flutter over the "carrier_info" method channel. Each incoming call is dispatched by method name,
 * and only getCarrierName is answered.
 */
package unnamed

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodCall

class CarrierInfoPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
  private lateinit var channel: MethodChannel
  private lateinit var carrierInfo: OperatorNameProvider

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "carrier_info")
    carrierInfo = OperatorNameProvider(flutterPluginBinding.applicationContext)
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    try {
      result.success(invokeMethod(call.method))
    } catch (e: NotImplementedError) {
      result.notImplemented()
    } catch (e: Throwable) {
      result.error(e.toString(), null, null)
    }
  }

  private fun invokeMethod(method: String): Any? {
    return when (method) {
      "getCarrierName" -> carrierInfo.operatorName
      else -> throw NotImplementedError()
    }
  }
}
