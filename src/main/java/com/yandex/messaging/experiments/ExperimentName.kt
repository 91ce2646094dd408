/*
 * Lists the experiments the app knows about, pairing each remote identifier string with a class
 * that must extend LazyJsonModel. Each constant fixes one pair, so looking up an experiment by
 * constant yields both its identifier and its model class. The order of the constants sets their
 * ordinal and the order of values().
 */
package com.yandex.messaging.experiments

import unnamed.BotCommandHighlightFeature
import unnamed.CamAndMicExperimentFlag
import unnamed.ChatOrganizationsInfoToggle
import unnamed.ChatSettingsObserver
import unnamed.DocViewerToggle
import unnamed.EphemeralMessagesToggle
import unnamed.FederationsToggle
import unnamed.FoldersFeature
import unnamed.GoloomSupportToggle
import unnamed.GuestsPartTwoToggle
import unnamed.LazyJsonModel
import unnamed.MdsYandexSsoToggle
import unnamed.MigrationOnboardingExperiment
import unnamed.NoBootstrapToggle
import unnamed.NoClippingBase
import unnamed.OnlineLoggingSettings
import unnamed.OrganizationPickerFlag
import unnamed.PreventGuestsAdminsExperiment
import unnamed.SendingMessagesSettingsToggle
import unnamed.TestChatListToggle
import unnamed.TestExperimentToggle

/**
 * uaasId is the plain string key for the experiment. The bound on toggleClass means only
 * LazyJsonModel subclasses compile as the second argument.
 */
enum class ExperimentName(val uaasId: String, val toggleClass: Class<out LazyJsonModel<*>>) {
    /**
     * Identifiers follow no single prefix rule: some start with "android_", some end with
     * "_android", others have neither. Any code that matches on them has to use the exact strings
     * as written.
     */
    OnlineLogging("tech_logging_online_events", OnlineLoggingSettings::class.java),
    MDSYandexSSO("android_mds_yandex_sso", MdsYandexSsoToggle::class.java),
    GoloomSupport("android_goloom_support", GoloomSupportToggle::class.java),
    Federations("android_federations", FederationsToggle::class.java),
    NoBootstrap("android_no_bootstrap2", NoBootstrapToggle::class.java),
    BotCommandHighlight("android_bot_command_highlight", BotCommandHighlightFeature::class.java),
    ChatOrganizationsInfo("chat_organizations_info", ChatOrganizationsInfoToggle::class.java),
    GuestsPartTwo("android_guests_part_2", GuestsPartTwoToggle::class.java),
    MigrationOnboarding("android_migration_onboarding", MigrationOnboardingExperiment::class.java),
    EphemeralMessages("android_ephemeral_messages", EphemeralMessagesToggle::class.java),
    SendingMessagesSettings("sending_messages_settings_android", SendingMessagesSettingsToggle::class.java),
    CamAndMicDefaultState("android_cam_and_mic_default_state", CamAndMicExperimentFlag::class.java),
    OrganizationPicker("android_organization_picker", OrganizationPickerFlag::class.java),
    PreventGuestsAdmins("prevent_guests_admins", PreventGuestsAdminsExperiment::class.java),
    VideoPlayer("android_videoplayer", ChatSettingsObserver::class.java),
    DocViewer("android_docviewer", DocViewerToggle::class.java),
    Folders("android_folders", FoldersFeature::class.java),
    TestExperiment("test_experiment", TestExperimentToggle::class.java),
    TestChatList("test_chatlist_exp", TestChatListToggle::class.java),
    TestTimeline("test_timeline_exp", NoClippingBase::class.java)
}
