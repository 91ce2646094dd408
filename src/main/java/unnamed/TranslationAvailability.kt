/*
 * Decides whether chat translation is permitted by combining experiment flags with restrictions
 * from the current backend config. Each check rereads the backend config per call, unless an
 * ignoring flag short-circuits it.
 */
package unnamed

import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge

public class TranslationAvailability(
    private val backendConfigBridge: BackendConfigBridge,
    private val experimentConfig: ExperimentConfig,
) {
    /**
     * Checks only the restrictions for a persistent chat; chat rights are not consulted here,
     * unlike isChatTranslatable.
     */
    public fun isTranslationAllowed(persistentChat: PersistentChat): Boolean {
        return experimentConfig.ignoresTranslationRestrictions() ||
            backendConfigBridge.currentConfig().translationsConfig.restrictions.allowsTranslation(persistentChat)
    }

    /**
     * A chat is translatable only if both its rights and the translation restrictions allow it;
     * experiment flags can override either check.
     */
    public fun isChatTranslatable(chatInfo: ChatInfo): Boolean {
        val rightsAllow = experimentConfig.ignoresTranslationRights() ||
                ChatRights.from(chatInfo.rights).canTranslate()
        val restrictionsAllow = experimentConfig.ignoresTranslationRestrictions() ||
                backendConfigBridge.currentConfig().translationsConfig.restrictions.allowsChatTranslation(chatInfo)
        return rightsAllow && restrictionsAllow
    }

    /**
     * This flag and the one below come straight from the experiment config, without backend input.
     */
    public fun isAutoTranslateEnabled(): Boolean {
        return experimentConfig.isAutoTranslateEnabled()
    }

    public fun isTranslationRestricted(): Boolean {
        return experimentConfig.isTranslationRestricted()
    }
}
