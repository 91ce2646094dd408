/*
 * Decides whether a chat may load Yadisk content: the integration flag must be on, the user
 * authorized, the account neither team nor business, the chat not with a support bot, the
 * namespace in ALLOWED_NAMESPACES, and isAllowedByOrganization false. Stub chats are refused, and
 * an analytics event records when a stub chat would otherwise have passed.
 */
package unnamed

import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.internal.storage.UserProfile

class YadiskLoadingPolicy(
    private val experimentConfig: ExperimentConfig,
    private val analytics: MessengerAnalytics,
    private val mdsYandexFeatureToggle: LazyProvider<MdsYandexSsoToggle>
) {
    fun canLoadYadisk(
        personalInfo: UserProfile?,
        chatId: String,
        isStubChat: Boolean,
        isChatWithSupportBot: Boolean,
        isBusiness: Boolean,
        namespace: Int,
        isTeamAccount: Boolean,
        isAuthorized: Boolean
    ): Boolean {
        val allow =
            experimentConfig.isEnabled(MessagingFlags.messengerYaDiskIntegration)
                && !isTeamAccount
                && !isChatWithSupportBot
                && !isBusiness
                && !isAllowedByOrganization(personalInfo, namespace)
                && isAuthorized
                && ALLOWED_NAMESPACES.contains(namespace)
        if (allow && isStubChat) {
            analytics.reportEvent(
                "tech_prevented_yadisk_loading_into_stub", mapOf(
                    "chatId" to chatId,
                    "namespace" to namespace
                )
            )
        }
        return allow && !isStubChat
    }

    private fun isAllowedByOrganization(userProfile: UserProfile?, namespace: Int): Boolean {
        val isEnabled = mdsYandexFeatureToggle.get().isEnabled()
        if (!isEnabled) {
            return false
        }
        // A null profile or organization list gives an empty list, so the result is false.
        val orgs = userProfile?.organizations?.map { it.organizationId } ?: emptyList()
        // Only members of organization 7566151 in namespace 22
        val isQualityOrg = orgs.contains(7566151L)
        return isQualityOrg && namespace == 22
    }

    companion object {
        /**
         * contains boxes the Int; any namespace other than -1, 0 or 22 makes canLoadYadisk return
         * false.
         */
        private val ALLOWED_NAMESPACES = arrayOf(
            -1,
            0,
            22
        )
    }
}
