package unnamed

import com.yandex.messaging.experiments.ExperimentName

/**
 * How the host app set the messenger SDK up (SdkComponent hands it out): the messenger screen's
 * layout and sign-in needs, logging, and the settings of its screens and features, as the SDK's
 * screens and services read them.
 */
interface MessagingConfiguration {

    /** The messenger screen's newer layout (dark theme, bottom-sheet container). */
    val isNewLayoutEnabled: Boolean

    /** The messenger screen shows as a bottom sheet (no custom splash then). */
    val useBottomSheetMessenger: Boolean

    /** The SDK's logger is switched on once it has started. */
    val isLoggingEnabled: Boolean

    /** Shared-element transitions when a screen opens another activity. */
    val sceneTransitions: SceneTransitions

    /** The messenger's screens leave the window insets to the host (no padding for the bars). */
    fun skipsWindowInsets(): Boolean

    /** The host has already taken the status bar's inset (compose screens pad only the navigation bar). */
    fun areInsetsConsumed(): Boolean

    /** The messenger opens without a signed-in account. */
    fun isAuthNotRequired(): Boolean

    /** The SDK runs embedded in a host app (isolated chats and lists). */
    fun isIsolation(): Boolean

    fun settingsConfig(): SettingsConfig

    fun experimentsConfig(): ExperimentsConfig

    fun voiceMessagesWhitelist(): VoiceMessagesWhitelist

    /** What the host forbids the messenger to do with the user's data (null: nothing); any blocks contacts sync. */
    fun restrictions(): Restrictions?

    fun imageViewerSettings(): ImageViewerSettings

    /** The settings of the messenger's HTTP calls. */
    val httpConfig: HttpConfig

    interface SceneTransitions {
        val isEnabled: Boolean
    }

    /** The settings screen's optional entries. */
    interface SettingsConfig {
        fun isOrganizationsEnabled(): Boolean
        fun isAboutAppEnabled(): Boolean
        fun isDebugPanelEnabled(): Boolean
    }

    /** Names of the experiments the host app turns on (null: none). */
    interface ExperimentsConfig {
        fun experimentNames(): Collection<ExperimentName>?
    }

    /** The host's restrictions on the messenger (no member is read: having any is what counts). */
    interface Restrictions

    /** Where voice messages are allowed beyond the backend's restrictions. */
    interface VoiceMessagesWhitelist {
        /** Namespace kinds of group chats. */
        fun namespaces(): List<Int>

        /** Guids of bots. */
        fun botGuids(): List<String>
    }

    interface ImageViewerSettings {
        /** The image viewer waits for its image before running the enter transition. */
        fun shouldPostponeEnterTransition(): Boolean
    }
}
