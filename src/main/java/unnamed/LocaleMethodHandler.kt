package unnamed

import android.content.res.Resources
import io.flutter.embedding.engine.FlutterEngine

class LocaleMethodHandler : MethodChannel.MethodCallHandler {
    fun register(flutterEngine: FlutterEngine) =
        MethodChannel(flutterEngine.j().h(), "yxpro_localization").setMethodCallHandler(this)

    /**
     * Only "currentLocale" is answered, with the system's first locale as a language tag such as
     * "en-US".
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) = if (call.method == "currentLocale") result.success(Resources.getSystem().getConfiguration().getLocales().get(0).toLanguageTag()) else result.notImplemented()
}
