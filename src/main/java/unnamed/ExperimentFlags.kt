package unnamed

import com.yandex.alicekit.core.experiments.BooleanFlag
import com.yandex.messaging.MessagingFlags

/**
 * The messenger's feature checks over the experiment config, each reading the MessagingFlags flag
 * it is named for. (Checks whose flag the first commit does not name have
 * keys chosen here.)
 */
object ExperimentFlags {
    /** The messenger's chat translation (the chat's language and its translated rows). */
    @JvmStatic
    fun isChatTranslationEnabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.translatorMessengerEnabled)

    /** A chat is translated by default into the configured language unless the user chose one. */
    @JvmStatic
    fun isDefaultTranslationEnabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.translatorForceTranslateChat)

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

    /** Text suggest in every chat, whatever the chat's own events flag says. */
    @JvmStatic
    fun isInlineSuggestAvailable(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.textSuggestForce)

    @JvmStatic
    fun isInviteLinkEnabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.inviteLinks)

    @JvmStatic
    fun isGuestFieldsEnabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.guests)

    @JvmStatic
    fun isCompactModeEnabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.allowEnableCompactChatMode)

    @JvmStatic
    fun isCompactChatListEnabled(config: ExperimentConfig): Boolean = isCompactModeEnabled(config)

    /** The chat list marks a row whose last message is an ended personal meeting (its icon, a missed call). */
    @JvmStatic
    fun isPersonalMeetingIconEnabled(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.missedCallsRedesign)

    @JvmStatic
    fun isThreadsFeature(config: ExperimentConfig): Boolean = config.isEnabled(MessagingFlags.messengerTheThreads)

    /*
     * Checks the user list and contact screens call whose flags the first commit does not hold:
     * their keys are chosen here, off unless the experiments turn them on.
     */
    private val searchOnEmptyQuery = BooleanFlag("searchOnEmptyQuery", false)
    private val businessSearch = BooleanFlag("businessSearch", false)
    private val userInteractionsControl = BooleanFlag("userInteractionsControl", false)
    private val messageWrapper = BooleanFlag("messageWrapper", false)
    private val chatRightsCheck = BooleanFlag("chatRightsCheck", false)
    private val pollActions = BooleanFlag("pollActions", false)
    private val messageSharing = BooleanFlag("messageSharing", false)
    private val organizationRights = BooleanFlag("organizationRights", false)
    private val limitedPassportAllowed = BooleanFlag("limitedPassportAllowed", false)
    private val blockedUsersCompose = BooleanFlag("blockedUsersCompose", false)
    private val imageErrorState = BooleanFlag("imageErrorState", false)
    private val employeeAdmins = BooleanFlag("employeeAdmins", false)
    private val defaultOrganizationBanner = BooleanFlag("defaultOrganizationBanner", false)
    private val chatMenuUserActions = BooleanFlag("chatMenuUserActions", false)
    private val textRenderer = BooleanFlag("textRenderer", false)
    private val chatEdit = BooleanFlag("chatEdit", false)
    private val channelsDiscoveryDisabled = BooleanFlag("channelsDiscoveryDisabled", false)
    private val organizationChatListBanner = BooleanFlag("organizationChatListBanner", false)
    private val createChatRightCheck = BooleanFlag("createChatRightCheck", false)

    /** A picture's failed load may show as an error (MessageImageLoader); else as a retry. */
    @JvmStatic
    fun isImageErrorStateEnabled(config: ExperimentConfig): Boolean = config.isEnabled(imageErrorState)

    /** The user list searches for an empty query too, in place of the local contacts. */
    @JvmStatic
    fun isSearchOnEmptyQueryEnabled(config: ExperimentConfig): Boolean = config.isEnabled(searchOnEmptyQuery)

    /** The user list searches the organization's users, groups and departments. */
    @JvmStatic
    fun isBusinessSearchEnabled(config: ExperimentConfig): Boolean = config.isEnabled(businessSearch)

    /** The contact screen shows its actions only where the user may start a chat with the contact. */
    @JvmStatic
    fun isUserInteractionsControlEnabled(config: ExperimentConfig): Boolean = config.isEnabled(userInteractionsControl)

    /** Incoming message rows sit in a wrapper that gives the translation overlay the row's free width. */
    @JvmStatic
    fun isMessageWrapperEnabled(config: ExperimentConfig): Boolean = config.isEnabled(messageWrapper)

    /** The chat's rights decide what its screens let the user do (else everything is allowed). */
    @JvmStatic
    fun isChatRightsCheckEnabled(config: ExperimentConfig): Boolean = config.isEnabled(chatRightsCheck)

    /** A poll row offers the message's actions (its server ref); else it has none. */
    @JvmStatic
    fun isPollActionsEnabled(config: ExperimentConfig): Boolean = config.isEnabled(pollActions)

    /** A message's menu offers sharing it to a chat and opening it online. */
    @JvmStatic
    fun isMessageSharingEnabled(config: ExperimentConfig): Boolean = config.isEnabled(messageSharing)

    /** The user's rights in the selected organization decide whether settings offer saved messages (else always). */
    @JvmStatic
    fun isOrganizationRightsEnabled(config: ExperimentConfig): Boolean = config.isEnabled(organizationRights)

    /** A limited sign-in-SDK account counts as signed in to the messenger screen. */
    @JvmStatic
    fun isLimitedPassportAllowed(config: ExperimentConfig): Boolean = config.isEnabled(limitedPassportAllowed)

    /** The blocked users screen is the Compose one. */
    @JvmStatic
    fun isBlockedUsersComposeEnabled(config: ExperimentConfig): Boolean = config.isEnabled(blockedUsersCompose)

    /** An employee's admin flag is shown (EmployeeController). */
    @JvmStatic
    fun isExperimentEnabled(config: ExperimentConfig): Boolean = config.isEnabled(employeeAdmins)

    /** A member of the default organization may see the profile banner (ProfileBannerController). */
    @JvmStatic
    fun isDefaultOrganizationBannerEnabled(config: ExperimentConfig): Boolean = config.isEnabled(defaultOrganizationBanner)

    /** The chat list menu offers reporting the user and turning notifications on. */
    @JvmStatic
    fun isEnabled(config: ExperimentConfig): Boolean = config.isEnabled(chatMenuUserActions)

    /** An organization's chat list shows its banner (write to colleagues, waiting to be added, the empty folder). */
    @JvmStatic
    fun isEnabledFor(config: ExperimentConfig): Boolean = config.isEnabled(organizationChatListBanner)

    /** Creating an organization's chat takes the user's CanCreateChat right (else anyone may). */
    @JvmStatic
    fun isCreateChatAllowed(config: ExperimentConfig): Boolean = config.isEnabled(createChatRightCheck)

    /** Text rows draw their laid-out text over the bubble themselves (their text view keeps its place unseen). */
    @JvmStatic
    fun isTextRendererEnabled(config: ExperimentConfig): Boolean = config.isEnabled(textRenderer)

    /** The open chat's menu offers editing the chat (to a user with the change right). */
    @JvmStatic
    fun isChatEditEnabled(config: ExperimentConfig): Boolean = config.isEnabled(chatEdit)

    /** The chat list shows no recommended channels (GetChannelsDiscoveryUseCase). */
    @JvmStatic
    fun isChannelsDiscoveryDisabled(config: ExperimentConfig): Boolean = config.isEnabled(channelsDiscoveryDisabled)
}
