/*
 * Holds the state Dart sets up for one messenger session. init fills it from the parsed
 * parameters, and reset returns each field to its starting value. A non-null hostInfo is what
 * marks the session as initialized. Fields are volatile, so a write on one thread is visible to
 * reads on others.
 */
package unnamed

import android.content.Context
import ru.yandex.pro.ya_messenger_platform.logic.models.ChatStyle
import ru.yandex.pro.ya_messenger_platform.logic.models.CloudToken
import ru.yandex.pro.ya_messenger_platform.logic.models.InitMessengerParams
import ru.yandex.pro.ya_messenger_platform.logic.models.PassportParams
import ru.yandex.pro.ya_messenger_platform.logic.models.ResolvedChatStyle
import ru.yandex.pro.ya_messenger_platform.logic.models.Theme
import java.util.Locale

/** What Dart set up for the messenger: host, locale, account, push token, theme, chat style. */
class MessengerSession {
    @Volatile var hostInfo: HostInfo? = null
        private set
    @Volatile var locale: Locale = Locale.getDefault()
        private set
    @Volatile var passportParams: PassportParams? = null
        private set
    @Volatile var cloudToken: CloudToken? = null
        private set
    /**
     * Unlike most fields, theme and headers can be set from outside, and init never fills headers.
     */
    @Volatile var theme: Theme? = null
    @Volatile var translatorConfig: List<String> = emptyList()
        private set
    @Volatile var headers: Map<String, String> = emptyMap()

    @Volatile var chatStyle: ChatStyle? = null
        private set
    @Volatile var resolvedChatStyle: ResolvedChatStyle? = null
        private set

    /** The chat shown in a Flutter platform view, if any. */
    @Volatile var attachedChat: Any? = null
        private set

    val isInitialized: Boolean get() = hostInfo != null

    /**
     * Chat style, headers and the attached chat are left as they were.
     */
    fun init(params: InitMessengerParams) {
        hostInfo = params.hostInfo
        // Tags use hyphens: for example, "ru-RU" gives language ru and country RU.
        locale = Locale.forLanguageTag(params.locale)
        passportParams = params.passportParams
        cloudToken = params.cloudToken
        theme = params.theme
        translatorConfig = params.translatorUnsupportedLanguages
    }

    /** Resolves a chat's style against the app's resources; no style clears the previous one. */
    fun applyChatStyle(style: ChatStyle?, context: Context) {
        chatStyle = style
        resolvedChatStyle = style?.let { ResolvedChatStyle.create(it, context) }
    }

    fun attachChat(chat: Any) {
        attachedChat = chat
    }

    /**
     * Compares by identity, so detaching an older chat after a newer one was attached keeps the
     * newer one. Null clears whatever is attached.
     */
    fun detachChat(chat: Any?) {
        if (chat == null || attachedChat === chat) attachedChat = null
    }

    /**
     * Locale goes back to the device default as it stands at the time of the reset.
     */
    fun reset() {
        hostInfo = null
        passportParams = null
        cloudToken = null
        theme = null
        chatStyle = null
        resolvedChatStyle = null
        attachedChat = null
        translatorConfig = emptyList()
        headers = emptyMap()
        locale = Locale.getDefault()
    }
}
