package unnamed

import com.yandex.messaging.MessagingFlags

/**
 * The messenger's feature checks over the experiment config, each reading the MessagingFlags flag
 * it is named for. (The callers also use checks whose flag the first commit does not name, e.g. a
 * bare isEnabled(config); those are not here.)
 */
object ExperimentFlags {
    /** The chat notification's extra action (mark as read). */
    @JvmStatic
    fun isNotificationActionEnabled(config: ExperimentConfig): Boolean =
        config.isEnabled(MessagingFlags.allowMarkAsReadInNotification)

    @JvmStatic
    fun isContactsEnabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.messengerContacts)

    @JvmStatic
    fun isContactsUploadDisabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.disableUploadContactsInSdk)

    @JvmStatic
    fun isOnboardingEnabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.messengerOnboarding)

    @JvmStatic
    fun isOrganizationUpdateEnabled(config: ExperimentConfig): Boolean =
        config.isEnabled(MessagingFlags.messengerUpdateChatOrganization)

    @JvmStatic
    fun isMiniappEnabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.messengerMiniapps)

    @JvmStatic
    fun isTextSuggestEnabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.textSuggest)

    @JvmStatic
    fun isInviteLinkEnabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.inviteLinks)

    @JvmStatic
    fun isGuestFieldsEnabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.guests)

    @JvmStatic
    fun isCompactModeEnabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.allowEnableCompactChatMode)

    @JvmStatic
    fun isCompactChatListEnabled(config: ExperimentConfig): Boolean = isCompactModeEnabled(config)

    @JvmStatic
    fun isThreadsFeature(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.messengerTheThreads)
}
