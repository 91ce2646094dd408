package unnamed

import android.content.Context
import com.yandex.messaging.TokenType

/** The host app's push token and its kind, and the id of the host app. */
interface TokenProvider {
    fun getToken(): String?

    fun getTokenType(): TokenType

    /** By default the host app is known by its package name. */
    fun getHostId(context: Context): String? = context.packageName
}
