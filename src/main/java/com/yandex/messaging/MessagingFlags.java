/*
 * Declares the messenger's experiment flags as shared static constants, each built from a key
 * string and a default value of long, string, boolean or enum type. Code that needs a setting
 * reads the constant directly, so every caller shares the same flag objects for the life of the
 * class. 82 of the 85 declared flags are also gathered into one fixed list that getExperimentFlags
 * hands out, so a caller can walk every registered flag at once. The three nested enums give the
 * value sets of the three enum flags: lazySyncMode, attachmentsChooserMode and messengerCalls.
 */
package com.yandex.messaging;

import com.yandex.alicekit.core.experiments.BooleanFlag;
import com.yandex.alicekit.core.experiments.EnumFlag;
import com.yandex.alicekit.core.experiments.ExperimentFlag;
import com.yandex.alicekit.core.experiments.LongFlag;
import com.yandex.alicekit.core.experiments.StringFlag;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class MessagingFlags {

    /**
     * The first constructor argument is the flag's key string and the second is its default. Here
     * the default 52428800 is 50 × 1024 × 1024. As a long it has room for values past
     * Integer.MAX_VALUE.
     */
    public static final LongFlag maxAttachFilesSize = new LongFlag("maxAttachFilesSize", 52428800L);
    /**
     * The enum's Class object is passed along with the default FULL, so the flag is tied to
     * LazySyncMode's constants.
     */
    public static final EnumFlag<LazySyncMode> lazySyncMode = new EnumFlag<>("messengerLazySyncMode", LazySyncMode.class, LazySyncMode.FULL);
    public static final StringFlag chatsExperiments = new StringFlag("chats_experiments", "");

    /**
     * The default is CHOOSER_WITH_VIDEO_TRIM, the second of the two AttachmentsChooserMode
     * constants.
     */
    public static final EnumFlag<AttachmentsChooserMode> attachmentsChooserMode = new EnumFlag<>("attachmentsChooserMode", AttachmentsChooserMode.class, AttachmentsChooserMode.CHOOSER_WITH_VIDEO_TRIM);
    public static final StringFlag voiceRecognizerModel = new StringFlag("voiceRecognizerModel", "messenger");
    /**
     * The default "ru-RU" is a language tag with a region, paired with the model name "messenger"
     * above.
     */
    public static final StringFlag voiceRecognizerLanguage = new StringFlag("voiceRecognizerLanguage", "ru-RU");
    public static final StringFlag messengerSearchRanking = new StringFlag("messenger_search_ranking", "");

    /**
     * Unlike the neighbouring string flags, this one starts with the literal "default" rather than
     * a blank value.
     */
    public static final StringFlag rtxVersion = new StringFlag("rtx_version", "default");

    /**
     * These are the values lazySyncMode accepts. Reordering the constants changes their ordinal()
     * values and the order of values().
     */
    public enum LazySyncMode {
        OFF, IF_REQUIRED, FULL
    }

    public enum AttachmentsChooserMode {
        MINI_CHOOSER, CHOOSER_WITH_VIDEO_TRIM
    }

    public final static BooleanFlag messengerCallsTextureVideoView = new BooleanFlag("messengerCallsTextureVideoView", false);
    /**
     * Its default is 6 as a long. No unit is given here.
     */
    public final static LongFlag messengerImportantMessagesShowPeriod = new LongFlag("messengerImportantMessagesShowPeriod", 6L);
    public final static BooleanFlag allowSuspiciousGroupChats = new BooleanFlag("allowSuspiciousGroupChats", false);
    public final static LongFlag messengerPersonalLinksSubsRequired = new LongFlag("messengerPersonalLinksSubsRequired", 100L);
    public final static BooleanFlag messengerCallConfirmationDialog = new BooleanFlag("messengerCallConfirmationDialog", false);

    @Deprecated
    public final static BooleanFlag shortcutAppear = new BooleanFlag("shortcutAppear", false);

    public final static BooleanFlag addFormattingSelectedTextActions = new BooleanFlag("addFormattingSelectedTextActions", true);
    public final static BooleanFlag allowMarkAsReadInNotification = new BooleanFlag("allowMarkAsReadInNotification", true);
    public final static BooleanFlag separateDbThread = new BooleanFlag("separate_db_thread", true);
    public final static BooleanFlag messengerUserPollForwards = new BooleanFlag("messengerUserPollForwards", false);

    /**
     * In this block only eight boolean flags start true: messengerYandexDnsFallback,
     * messengerYaDiskIntegration, messengerTheThreads, messengerMiniapps, allowSwipeToTheRight,
     * allowEnableCompactChatMode, messengerTelemostOutgoingHideByRealJoin and
     * CALL_RINGING_ALERT_ON_NOTIFICATION_UPDATE. messengerCalls starts at ENABLED.
     */
    public static final BooleanFlag xivaSchedulingAwait = new BooleanFlag("xivaSchedulingAwait", false);
    public static final BooleanFlag messengerRtlSupport = new BooleanFlag("messengerRtlSupport", false);
    public static final EnumFlag<MessengerCallFlags> messengerCalls = new EnumFlag<>("messengerCalls", MessengerCallFlags.class, MessengerCallFlags.ENABLED);
    public static final BooleanFlag messengerWorkplaces = new BooleanFlag("messengerWorkplaces", false);
    public static final BooleanFlag messengerContacts = new BooleanFlag("messengerContacts", false);
    public static final BooleanFlag messengerGroups = new BooleanFlag("messengerGroups", false);
    public static final BooleanFlag messengerLinkedGroups = new BooleanFlag("messengerLinkedGroups", false);
    public static final BooleanFlag messengerYandexDnsFallback = new BooleanFlag("messengerYandexDnsFallback", true);
    public static final BooleanFlag messengerOnboarding = new BooleanFlag("messengerOnboarding", false);
    public static final BooleanFlag messengerUpdateChatOrganization = new BooleanFlag("messengerUpdateChatOrganization", false);
    public static final BooleanFlag messengerYaDiskIntegration = new BooleanFlag("messengerYaDiskIntegration", true);
    /**
     * The key string is upper case while the field is camel case. The flag is built from the
     * string, so renaming the field leaves the key untouched, but editing the string does not.
     */
    public static final BooleanFlag yaDiskDozagruzka = new BooleanFlag("YA_DISK_DOZAGRUZKA", false);
    public static final BooleanFlag messengerTheThreads = new BooleanFlag("messengerTheThreads", true);
    public static final BooleanFlag messengerMiniapps = new BooleanFlag("messengerMiniapps", true);
    public static final BooleanFlag allowSwipeToTheRight = new BooleanFlag("allowSwipeToTheRight", true);
    public static final BooleanFlag allowEnableCompactChatMode = new BooleanFlag("allowEnableCompactChatMode", true);
    public static final BooleanFlag messengerTelemostGroupCalls = new BooleanFlag("messengerTelemostGroupCalls", false);
    public static final BooleanFlag messengerTelemostGroupCallChatRights = new BooleanFlag("messengerTelemostGroupCallChatRights", false);
    public static final BooleanFlag messengerTelemostGroupCallsOnboarding = new BooleanFlag("messengerTelemostGroupCallsOnboarding", false);
    public static final BooleanFlag messengerTelemostGroupCallsInviteContacts = new BooleanFlag("messengerTelemostGroupCallsInviteContacts", false);
    public static final BooleanFlag messengerTelemostOutgoingHideByRealJoin = new BooleanFlag("messengerTelemostOutgoingHideByRealJoin", true);
    public static final BooleanFlag incomingCallVoter = new BooleanFlag("INCOMING_CALL_VOTER", false);
    public static final BooleanFlag messengerTelemostMakingCalls = new BooleanFlag("messengerTelemostMakingCalls", false);
    public static final BooleanFlag callRingingAlertOnNotificationUpdate = new BooleanFlag("CALL_RINGING_ALERT_ON_NOTIFICATION_UPDATE", true);

    /**
     * Seven translator flags follow. All of them default to false except
     * TRANSLATOR_ENABLE_FORMATTING and TRANSLATOR_FORCE_TRANSLATE_CHAT, which start true.
     */
    public static final BooleanFlag translatorEnabled = new BooleanFlag("TRANSLATOR_ENABLED", false);
    public static final BooleanFlag translatorMessengerEnabled = new BooleanFlag("TRANSLATOR_MESSENGER_ENABLED", false);
    public static final BooleanFlag translatorIgnoreRights = new BooleanFlag("TRANSLATOR_IGNORE_RIGHTS", false);
    public static final BooleanFlag translatorIgnoreRestrictions = new BooleanFlag("TRANSLATOR_IGNORE_RESTRICTIONS", false);
    public static final BooleanFlag translatorFakeTranslation = new BooleanFlag("TRANSLATOR_FAKE_TRANSLATION", false);
    public static final BooleanFlag translatorEnableFormatting = new BooleanFlag("TRANSLATOR_ENABLE_FORMATTING", true);
    public static final BooleanFlag translatorForceTranslateChat = new BooleanFlag("TRANSLATOR_FORCE_TRANSLATE_CHAT", true);

    public static final BooleanFlag messengerExperiments = new BooleanFlag("messengerExperiments", true);

    // The timeline's row kinds (TimelineCursorAdapter): polls, the technical messages with rows of their own, their second version.
    public static final BooleanFlag messengerPolls = new BooleanFlag("messengerPolls", true);
    public static final BooleanFlag messengerExtendedTechnicalMessages = new BooleanFlag("messengerExtendedTechnicalMessages", true);
    public static final BooleanFlag messengerTechnicalMessagesV2 = new BooleanFlag("messengerTechnicalMessagesV2", false);

    public static final BooleanFlag messengerEncryptedPush = new BooleanFlag("messengerEncryptedPush", false);
    public static final BooleanFlag messengerMiniappsInGroup = new BooleanFlag("messengerMiniappsInGroup", true);
    public static final BooleanFlag skipFeedbackAfterCall = new BooleanFlag("skipFeedbackAfterCall", true);

    /**
     * Of the four 1v1 and call-screen flags here, only messengerTelemost1v1IncomingEnabled starts
     * false.
     */
    public static final BooleanFlag messengerTelemost1v1IncomingEnabled = new BooleanFlag("messengerTelemost1v1IncomingEnabled", false);
    public static final BooleanFlag telemost1v1SendEndMeeting = new BooleanFlag("TELEMOST_1v1_SEND_END_MEETING", true);
    public static final BooleanFlag messengerTelemost1v1Feedback = new BooleanFlag("messengerTelemost1v1Feedback", true);
    public static final BooleanFlag lockScreenOnCall = new BooleanFlag("LOCK_SCREEN_ON_CALL", true);

    public static final BooleanFlag enableRoundedDialogs = new BooleanFlag("enableRoundedDialogs", true);

    public static final BooleanFlag debugBotChatRights = new BooleanFlag("DEBUG_BOT_CHAT_RIGHTS", false);
    /**
     * The key spells SDK in capitals, unlike the field name, so keep the string exactly as written
     * when renaming the field.
     */
    public static final BooleanFlag disableUploadContactsInSdk = new BooleanFlag("disableUploadContactsInSDK", true);
    public static final BooleanFlag statuses = new BooleanFlag("statuses", false);

    public static final BooleanFlag organizationPicker = new BooleanFlag("organization_picker", false);

    public static final BooleanFlag telemost1v1Outgoing = new BooleanFlag("TELEMOST_1v1_OUTGOING", false);

    public static final BooleanFlag newTextEditor = new BooleanFlag("new_text_editor", false);

    public static final BooleanFlag blockingCoroutinePushHandling = new BooleanFlag("blockingCoroutinePushHandling", false);

    public static final BooleanFlag goloomCalls = new BooleanFlag("goloomCalls", false);

    public static final BooleanFlag rustorePush = new BooleanFlag("rustore_push", true);

    public static final BooleanFlag unreadMessages = new BooleanFlag("unread_messages", false);
    public static final BooleanFlag federations = new BooleanFlag("federations", false);
    /**
     * Like its two neighbours, this flag defaults to false.
     */
    public static final BooleanFlag noBootstrap =  new BooleanFlag("noBootstrap", false);

    public static final BooleanFlag textSuggest = new BooleanFlag("TEXT_SUGGEST", false);
    /**
     * TEXT_SUGGEST_FORCE is a separate flag from TEXT_SUGGEST, and both default to false.
     */
    public static final BooleanFlag textSuggestForce = new BooleanFlag("TEXT_SUGGEST_FORCE", false);
    public static final BooleanFlag markdownCommandHighlight = new BooleanFlag("markdown_command_highlight", false);
    public static final BooleanFlag missedCallsRedesign = new BooleanFlag("MISSED_CALLS_REDESIGN", true);

    /**
     * guests and guests_onboarding both default to false. In experimentFlags, blockedUsersRedesign
     * sits between them.
     */
    public static final BooleanFlag guests = new BooleanFlag("guests", false);
    public static final BooleanFlag guestsOnboarding = new BooleanFlag("guests_onboarding", false);

    public static final BooleanFlag blockedUsersRedesign = new BooleanFlag("BLOCKED_USERS_REDESIGN", false);

    public static final BooleanFlag dontUseUsersToTalk = new BooleanFlag("DONT_USE_USERS_TO_TALK", true);

    public static final BooleanFlag inviteLinks = new BooleanFlag("INVITE_LINKS", false);

    public static final BooleanFlag aiBotActions = new BooleanFlag("AI_BOT_ACTIONS", false);

    /**
     * The two flags the Flutter host's configuration (MessengerComponentProvider) always turns on.
     * Their names and keys are lost: the callers name them Q and s0; the keys are chosen here and
     * both are off unless the host or the experiments turn them on.
     */
    public static final BooleanFlag Q = new BooleanFlag("messengerPlatformFlagQ", false);
    /**
     * Like Q, this flag is left out of experimentFlags, so getExperimentFlags returns neither of
     * them.
     */
    public static final BooleanFlag s0 = new BooleanFlag("messengerPlatformFlagS0", false);

    /**
     * Arrays.asList gives a fixed-size list backed by an array, so add or remove throws
     * UnsupportedOperationException. The list must stay below every flag it names: static fields
     * initialize in textual order, and a simple-name forward reference does not compile. A new
     * flag has to be both declared and listed here, or getExperimentFlags will not return it.
     * Order follows this listing, not declaration order; for example,
     * allowMarkAsReadInNotification is fifth here.
     */
    private static final List<ExperimentFlag<?>> experimentFlags = Arrays.asList(
            maxAttachFilesSize,
            lazySyncMode,
            chatsExperiments,
            attachmentsChooserMode,
            allowMarkAsReadInNotification,
            voiceRecognizerModel,
            voiceRecognizerLanguage,
            messengerSearchRanking,
            rtxVersion,
            messengerCallsTextureVideoView,
            messengerImportantMessagesShowPeriod,
            allowSuspiciousGroupChats,
            allowEnableCompactChatMode,
            messengerPersonalLinksSubsRequired,
            messengerCallConfirmationDialog,
            separateDbThread,
            messengerUserPollForwards,
            xivaSchedulingAwait,
            messengerRtlSupport,
            messengerCalls,
            messengerWorkplaces,
            messengerContacts,
            messengerGroups,
            messengerLinkedGroups,
            messengerYandexDnsFallback,
            messengerOnboarding,
            messengerUpdateChatOrganization,
            messengerYaDiskIntegration,
            yaDiskDozagruzka,
            messengerTheThreads,
            messengerMiniapps,
            allowSwipeToTheRight,
            messengerTelemostGroupCalls,
            messengerTelemostGroupCallChatRights,
            messengerTelemostGroupCallsOnboarding,
            incomingCallVoter,
            callRingingAlertOnNotificationUpdate,
            messengerTelemostMakingCalls,
            translatorEnabled,
            translatorMessengerEnabled,
            translatorIgnoreRights,
            translatorIgnoreRestrictions,
            translatorFakeTranslation,
            translatorEnableFormatting,
            translatorForceTranslateChat,
            messengerExperiments,
            messengerPolls,
            messengerExtendedTechnicalMessages,
            messengerTechnicalMessagesV2,
            addFormattingSelectedTextActions,
            messengerTelemostGroupCallsInviteContacts,
            messengerTelemostOutgoingHideByRealJoin,
            messengerEncryptedPush,
            messengerMiniappsInGroup,
            skipFeedbackAfterCall,
            messengerTelemost1v1IncomingEnabled,
            telemost1v1SendEndMeeting,
            messengerTelemost1v1Feedback,
            lockScreenOnCall,
            debugBotChatRights,
            disableUploadContactsInSdk,
            statuses,
            organizationPicker,
            enableRoundedDialogs,
            telemost1v1Outgoing,
            newTextEditor,
            blockingCoroutinePushHandling,
            goloomCalls,
            rustorePush,
            unreadMessages,
            federations,
            noBootstrap,
            textSuggest,
            textSuggestForce,
            markdownCommandHighlight,
            missedCallsRedesign,
            guests,
            blockedUsersRedesign,
            guestsOnboarding,
            dontUseUsersToTalk,
            inviteLinks,
            aiBotActions
    );

    /**
     * Returns the one shared list itself, so every caller gets the same instance in the listing
     * order above. Through the Collection view, add and remove throw
     * UnsupportedOperationException.
     */
    public static Collection<ExperimentFlag<?>> getExperimentFlags() {
        return experimentFlags;
    }

    /**
     * These are the values of the messengerCalls flag, which defaults to ENABLED.
     */
    public enum MessengerCallFlags {
        ENABLED("enabled"), INCOMING_ONLY("incoming_only"), DISABLED("disabled");

        /**
         * This public field is separate from Enum.name(), which returns the constant's identifier.
         * For INCOMING_ONLY, name() gives "INCOMING_ONLY" while this field holds "incoming_only".
         */
        public final String name;

        /**
         * Enum constructors are implicitly private, so only the three constants above ever set
         * this field.
         */
        MessengerCallFlags(String name) {
            this.name = name;
        }
    }
}
