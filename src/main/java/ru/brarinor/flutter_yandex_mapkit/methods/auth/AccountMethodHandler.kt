package ru.brarinor.flutter_yandex_mapkit.methods.auth

import com.yandex.runtime.auth.Account
import com.yandex.runtime.auth.TokenListener
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodChannel
import ru.brarinor.flutter_yandex_mapkit.ReferenceType
import unnamed.ReferencesCache

/**
 * The account handed to the map SDK. When the SDK asks for a token, the listener is kept in the
 * references cache and Dart is asked on the owner's channel; Dart answers through the
 * "token_listener" channel with the listener's id.
 */
class AccountMethodHandler(
    binding: FlutterPlugin.FlutterPluginBinding,
    channelName: String,
    private val referencesCache: ReferencesCache,
) : Account {
    private var channel: MethodChannel? =
        MethodChannel(binding.binaryMessenger, "flutter_yandex_mapkit/$channelName")
    private var uid: String = ""

    fun updateAccount(account: String) {
        uid = account
    }

    override fun uid(): String = uid

    override fun requestToken(tokenListener: TokenListener) {
        val listenerId = referencesCache.register(ReferenceType.TOKEN_LISTENER, tokenListener)
        channel?.invokeMethod("requestToken", mapOf("uid" to uid, "listenerId" to listenerId))
    }

    override fun invalidateToken(token: String) {
        channel?.invokeMethod("invalidateToken", mapOf("uid" to uid, "token" to token))
    }

    fun dispose() {
        channel = null
    }
}
