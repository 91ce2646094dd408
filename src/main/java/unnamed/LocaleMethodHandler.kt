/*
 * Answers locale queries from Dart over the "yxpro_localization" method channel, and only after
 * register has bound this handler to an engine.
 */
package unnamed

import android.content.res.Resources
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class LocaleMethodHandler : MethodChannel.MethodCallHandler {
    fun register(flutterEngine: FlutterEngine) =
        MethodChannel(flutterEngine.dartExecutor.binaryMessenger, "yxpro_localization").setMethodCallHandler(this)

    /**
     * Returns the first locale of the system configuration as a BCP 47 tag, such as "en-US"; any
     * other method name gets notImplemented.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = if (call.method == "currentLocale") result.success(Resources.getSystem().getConfiguration().getLocales().get(0).toLanguageTag()) else result.notImplemented()
}
